package com.pelratra.android.core.io

import android.graphics.Color
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * TypeAdapter for Gson which reads a color value represented as a string in a format which can
 * be parsed by <code>Color.parseColor</code>.  The resulting value is parsed as a Color int.
 */
class ColorIntTypeAdapter : TypeAdapter<Int>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Int? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        val colorString = jsonReader.nextString()
        // parseColor throws IllegalArgumentException for unparseable text. It is rethrown as
        // IOException so Gson reports a read failure.
        try {
            return Color.parseColor(colorString)
        } catch (ex: IllegalArgumentException) {
            throw IOException("Invalid color: $colorString", ex)
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Int?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Eight uppercase hex digits including alpha, e.g. opaque red 0xFFFF0000 is written as
            // "#FFFF0000", which parseColor reads back.
            val colorString = String.format("#%08X", value)
            out.value(colorString)
        }
    }
}
