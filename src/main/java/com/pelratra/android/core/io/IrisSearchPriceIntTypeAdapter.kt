package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * TypeAdapter for Gson which reads a price value represented as a string and parses it as an Int.
 *
 * The price can appear either as a simple string or be wrapped in a JSON object.  For example,
 *
 * {"price": "123"} or {"totalPrice": "123"} will be parsed as 123.
 * "123" will also be parsed as 123.
 */
class IrisSearchPriceIntTypeAdapter : TypeAdapter<Int?>() {
    private fun readObject(reader: JsonReader): Int {
        reader.beginObject()
        var result = 0
        while (reader.peek() != JsonToken.END_OBJECT) {
            // "totalPrice" and "price" both set the result, and the later one in the object wins.
            // With neither key, the result is 0.
            when (reader.nextName()) {
                "totalPrice",
                "price" -> {
                    result = readInt(reader)
                }

                else -> {
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return result
    }

    private fun readInt(reader: JsonReader): Int {
        val prices = reader.nextString()
        // Fractional text such as "123.45" throws NumberFormatException rather than being
        // truncated.
        return prices.toInt()
    }

    override fun read(reader: JsonReader): Int? {
        // Returns null without consuming anything when no value remains, so a missing entry maps
        // to null.
        if (!reader.hasNext()) {
            return null
        }
        return if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            readObject(reader)
        } else if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            readInt(reader)
        }
    }

    override fun write(writer: JsonWriter, value: Int?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Written as a bare number. read accepts it because nextString takes number tokens.
            writer.value(value)
        }
    }
}
