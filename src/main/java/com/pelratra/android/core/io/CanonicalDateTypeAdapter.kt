/*
 * Reads a JSON string into a LocalDate through CanonicalDateFormats.fromString and writes a
 * LocalDate back as the string from CanonicalDateFormats.toString. JSON null maps to null in both
 * directions.
 */
package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.core.util.CanonicalDateFormats
import java.io.IOException
import java.time.LocalDate

/**
 * TypeAdapter for Gson which reads a Date value represented as a string and parses it into a LocalDate.
 */
class CanonicalDateTypeAdapter : TypeAdapter<LocalDate?>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDate? {
        // nextNull must consume the null token so that the reader moves on to the next value.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        return CanonicalDateFormats.fromString(jsonReader.nextString())
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(CanonicalDateFormats.toString(value))
        }
    }
}
