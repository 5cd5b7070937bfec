package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * TypeAdapter for Gson which reads a DateTime value represented as Long and parses it into a LocalDateTime.
 * The date-time value represents a UTC value down to millisecond precision.
 */
class LocalDateTimeAsLongTypeAdapter : TypeAdapter<LocalDateTime?>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDateTime? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }

        // The number is epoch milliseconds taken as UTC wall-clock time, e.g. 0 becomes
        // 1970-01-01T00:00.
        return Instant.ofEpochMilli(jsonReader.nextLong())
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Converted back with the same UTC offset, so a read-write round trip keeps the value.
            // Precision below a millisecond is dropped.
            out.value(value.toInstant(ZoneOffset.UTC).toEpochMilli())
        }
    }
}
