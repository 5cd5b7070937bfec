/*
 * Gson adapter that stores a LocalDate as epoch milliseconds at UTC midnight and reads such
 * numbers back as the UTC calendar day, with JSON null mapping to null in both directions.
 */
package com.pelratra.android.elvavo.model.flight

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset

class LocalDateToMillisecondsTypeAdapter : TypeAdapter<LocalDate?>() {

    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // A LocalDate carries no instant; write the start of that day in UTC, matching read()
        val mills = value.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        out.value(mills)
    }

    override fun read(jsonReader: JsonReader): LocalDate? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // Any time of day is dropped: midnight plus five hours (18_000_000 ms) still reads as the
        // epoch day, and -1 ms reads as the day before it.
        val timeStamp = jsonReader.nextLong()
        val localDateTime = LocalDateTime.ofInstant(
            Instant.ofEpochMilli(timeStamp),
            ZoneOffset.UTC
        )
        return localDateTime.toLocalDate()
    }
}
