package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * TypeAdapter for Gson which reads a price value represented as a string and parses it as a BigDecimal.
 */
class BigDecimalPriceTypeAdapter : TypeAdapter<BigDecimal>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): BigDecimal? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // Rounds to two decimals away from zero: "12.341" becomes 12.35 and "-12.341" becomes
        // -12.35. Non-numeric text throws NumberFormatException.
        return BigDecimal(jsonReader.nextString()).setScale(ROUNDING_DIGITS, RoundingMode.UP)
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: BigDecimal?) {
        if (value == null) {
            out.nullValue()
        } else {
            // toPlainString avoids exponent notation, so 1E+3 is written as "1000".
            out.value(value.toPlainString())
        }
    }

    companion object {

        /**
         * Decimals to which the final values will be rounded
         */
        private const val ROUNDING_DIGITS = 2
    }
}
