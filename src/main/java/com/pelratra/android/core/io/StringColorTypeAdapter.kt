/*
 * Converts color ints to and from JSON hex strings, and JSON null maps to null both ways. When
 * Color.parseColor rejects the string, reading returns null instead of failing.
 */
package com.pelratra.android.core.io

import android.graphics.Color
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class StringColorTypeAdapter : TypeAdapter<Int?>() {

    @Throws(IOException::class)
    override fun read(json: JsonReader): Int? {
        if (json.peek() == JsonToken.NULL) {
            json.skipValue()
            return null
        }
        return try {
            Color.parseColor(json.nextString())
        } catch (e: Exception) {
            null
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, color: Int?) {
        if (color != null) {
            // Writes eight lowercase hex digits with alpha first, so opaque red 0xFFFF0000 becomes
            // #ffff0000.
            out.value("#%08x".format(color))
        } else {
            out.nullValue()
        }
    }
}
