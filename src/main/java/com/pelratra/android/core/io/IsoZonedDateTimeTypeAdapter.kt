/*
 * Converts ZonedDateTime values to and from ISO-8601 offset strings for Gson, and passes JSON null
 * through in both directions.
 */
package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * TypeAdapter for Gson which reads and writes a ZonedDateTime as an ISO-8601 string with its
 * offset, e.g. "2026-03-01T10:15:30+01:00".
 */
class IsoZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime?>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): ZonedDateTime? {
        // The null token must be consumed here, because nextString on a NULL token throws instead
        // of returning null.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        return ZonedDateTime.parse(jsonReader.nextString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Only the offset is written, not a region zone id, so a value read back always
            // carries a fixed ZoneOffset as its zone.
            out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
        }
    }
}
