package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * TypeAdapter for Gson which reads a price value represented as a string and parses it as a BigDecimal.
 *
 * The price can appear either as a simple string or be wrapped in a JSON object.  For example,
 *
 * {"numericPrice": "123.45"} will be parsed as 123.45.
 * "123.45" will also be parsed as 123.45.
 */
class IrisSearchPriceTypeAdapter : TypeAdapter<BigDecimal?>() {
    private fun readObject(reader: JsonReader): BigDecimal {
        // Starts at zero, so an object with neither "price" nor "numericPrice" reads as 0. When
        // both are present, the later key wins.
        var result: BigDecimal = BigDecimal.ZERO
        reader.beginObject()
        while (reader.peek() != JsonToken.END_OBJECT) {
            when (reader.nextName()) {
                "price",
                "numericPrice" -> result = readBigDecimal(reader)
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        return result
    }

    /**
     * Rounds to two decimals away from zero, e.g. "123.451" becomes 123.46. Non-numeric text
     * throws NumberFormatException.
     */
    private fun readBigDecimal(reader: JsonReader): BigDecimal =
        BigDecimal(reader.nextString()).setScale(ROUNDING_DIGITS, RoundingMode.UP)

    override fun read(reader: JsonReader): BigDecimal? {
        // Returns null without consuming anything when no value remains.
        if (!reader.hasNext()) {
            return null
        }
        return if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            readObject(reader)
        } else if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            readBigDecimal(reader)
        }
    }

    override fun write(writer: JsonWriter, value: BigDecimal?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Written as a number with its fraction kept, so 123.45 reads back as 123.45.
            writer.value(value)
        }
    }

    private companion object {
        /**
         * Decimals to which the final values will be rounded
         */
        private const val ROUNDING_DIGITS: Int = 2
    }
}
