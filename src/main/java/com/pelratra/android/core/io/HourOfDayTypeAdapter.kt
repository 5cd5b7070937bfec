package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalTime

/**
 * TypeAdapter for Gson which reads an int value representing the hour of the day to LocalTime.
 */
class HourOfDayTypeAdapter : TypeAdapter<LocalTime?>() {
    override fun read(jsonReader: JsonReader): LocalTime? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }

        // Minutes are always zero. An hour outside 0..23 makes LocalTime.of throw
        // DateTimeException.
        return LocalTime.of(jsonReader.nextInt(), 0)
    }

    override fun write(out: JsonWriter, value: LocalTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            // Only the hour is written, so 09:45 is written as 9.
            out.value(value.hour)
        }
    }
}
