/*
 * Converts LocalDate to and from a JSON number of epoch seconds, and JSON null maps to null both
 * ways. Writing stores noon UTC of the date, and reading keeps only the UTC date, so a written
 * value reads back unchanged.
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

class NoonUTCDateTypeAdapter : TypeAdapter<LocalDate?>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDate? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        return Instant.ofEpochSecond(jsonReader.nextLong()).atOffset(ZoneOffset.UTC).toLocalDate()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
        } else {
            // The day's UTC start plus 12 hours, so epoch day zero is written as 43200.
            out.value(Instant.from(value.atStartOfDay(ZoneOffset.UTC).plusHours(TWELVE_HOURS)).epochSecond)
        }
    }

    companion object {

        private const val TWELVE_HOURS = 12L
    }
}
