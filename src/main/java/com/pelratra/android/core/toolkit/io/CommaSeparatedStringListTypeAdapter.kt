/*
 * Gson adapter that writes a string list as one comma-joined JSON string and splits it back, with
 * a JSON null read as a null list and a null list written as JSON null.
 */
package com.pelratra.android.core.toolkit.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/** Reads and writes a list of strings as one comma-separated JSON string, e.g. ["a", "b"] as "a,b". */
class CommaSeparatedStringListTypeAdapter : TypeAdapter<List<String>?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): List<String>? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // Pieces are trimmed and blanks dropped, so " a, ,b " reads as [a, b] and an empty string
        // reads as an empty list.
        return jsonReader.nextString().split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: List<String>?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.joinToString(","))
        }
    }
}
