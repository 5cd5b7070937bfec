package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.core.util.CanonicalDateFormats
import java.io.IOException
import java.time.LocalDateTime

/**
 * TypeAdapter for Gson which reads a Date and Time value represented as a string and parses it into a LocalDateTime
 */
class CanonicalLocalDateTimeTypeAdapter : TypeAdapter<LocalDateTime?>() {
    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): LocalDateTime? {
        // The null token must be consumed with nextNull, otherwise the reader stays positioned on
        // it.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        return CanonicalDateFormats.fromDateTimeString(jsonReader.nextString())
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Uses the same CanonicalDateFormats helper that read parses with.
            out.value(CanonicalDateFormats.toDateTimeString(value))
        }
    }
}
