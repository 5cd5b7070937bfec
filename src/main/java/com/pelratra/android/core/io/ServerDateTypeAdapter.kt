/*
 * Converts LocalDate to and from a JSON string of year, month and day digits with no separators,
 * and JSON null maps to null both ways. One formatter in the companion object serves every
 * instance.
 */
package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ServerDateTypeAdapter : TypeAdapter<LocalDate?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDate? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // Strings that don't match the pattern make LocalDate.parse throw, and the exception isn't
        // caught here.
        return LocalDate.parse(jsonReader.nextString(), formatter)
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(formatter.format(value))
        }
    }

    companion object {

        private val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    }
}
