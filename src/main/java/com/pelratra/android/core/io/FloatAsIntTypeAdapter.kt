/*
 * Reads any JSON number into an Int and writes Ints back as floating-point numbers, passing null
 * through unchanged.
 */
package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * TypeAdapter for Gson which reads a float value and assigns it to an int field.
 */
class FloatAsIntTypeAdapter : TypeAdapter<Int>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Int? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // toInt truncates toward zero, so 3.9 becomes 3 and -2.7 becomes -2.
        return jsonReader.nextDouble().toInt()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Written as a Float, so 5 comes out as 5.0.
            out.value(value.toFloat())
        }
    }
}
