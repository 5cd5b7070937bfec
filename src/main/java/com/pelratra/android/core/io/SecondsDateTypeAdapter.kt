/*
 * Converts LocalDate to and from a JSON number of epoch seconds, and JSON null maps to null both
 * ways. Writing stores the date's midnight in UTC, and reading keeps only the UTC date of any
 * second.
 */
package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

class SecondsDateTypeAdapter : TypeAdapter<LocalDate?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDate? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // So 86399 reads as epoch day zero, and 86400 as the next day.
        return Instant.ofEpochSecond(jsonReader.nextLong()).atOffset(ZoneOffset.UTC).toLocalDate()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(Instant.from(value.atStartOfDay(ZoneOffset.UTC)).epochSecond)
        }
    }
}
