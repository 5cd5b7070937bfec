package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * TypeAdapter for Gson which reads a price value represented as a string and parses it as a Double.
 *
 * The price can appear either as a simple string or be wrapped in a JSON object.  For example,
 *
 * {"price": "123.45"} will be parsed as 123.45.
 * "123.45" will also be parsed as 123.45.
 */
class IrisSearchPriceDoubleTypeAdapter : TypeAdapter<Double>() {
    private fun readObject(reader: JsonReader): Double {
        reader.beginObject()
        // Stays 0.0 when the object has no "price" key. If the key repeats, the last one wins.
        var result = 0.0
        while (reader.peek() != JsonToken.END_OBJECT) {
            val name = reader.nextName()
            if ("price" == name) {
                result = readDouble(reader)
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return result
    }

    private fun readDouble(reader: JsonReader): Double {
        val prices = reader.nextString()
        return prices.toDouble()
    }

    override fun read(reader: JsonReader): Double? {
        if (!reader.hasNext()) {
            // Treat instances of missing keys as Kotlin nullable attributes
            return null
        }
        // An object is unwrapped through its "price" field. Any other token, string or number, is
        // parsed directly.
        return if (reader.peek() == JsonToken.BEGIN_OBJECT) {
            readObject(reader)
        } else if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else {
            readDouble(reader)
        }
    }

    override fun write(writer: JsonWriter, value: Double?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // Written as a bare number. read still accepts it because nextString takes number
            // tokens.
            writer.value(value)
        }
    }
}
