package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * TypeAdapter for Gson which reads a Time value represented as a string and parses it into a LocalTime.
 *
 * Supports several time formats:
 *
 *   HH:MM:SS (09:30:15)
 *   HH:MM    (09:30  )
 *   HHMM     (0930   )
 *   HMM      (930    )
 *   MM       (30     )
 *
 * Numeric strings of length 3 and 2 are padded with leading zeros so that the hour is
 * interpreted correctly.
 */
class LocalTimeTypeAdapter : TypeAdapter<LocalTime?>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): LocalTime? {
        if (input.peek() == JsonToken.NULL) {
            // skipValue consumes the null token so the reader moves past it.
            input.skipValue()
            return null
        }
        val strRawDatetime = input.nextString()
        var strDatetime = strRawDatetime

        // For example, "815" becomes "0815" (08:15) and "30" becomes "0030" (00:30). Four-digit
        // and colon forms pass through unchanged.
        when {
            // time formatted as HMM (e.g. 815) and the hours are in the morning
            strRawDatetime.matches(SHORT_TIME_REGEX) -> strDatetime = "0$strRawDatetime"
            // higher order is 0 instead of null
            strRawDatetime.matches(SHORTEST_TIME_REGEX) -> strDatetime = "00$strRawDatetime"
        }

        return try {
            // The pattern needs two-digit hours and minutes, with the colon and seconds optional,
            // so "0930", "09:30" and "09:30:15" all parse.
            LocalTime.parse(strDatetime, PARSER_FORMATTER)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Error parsing time: $strRawDatetime", e)
        }
    }

    @Throws(IOException::class)
    override fun write(output: JsonWriter, value: LocalTime?) {
        // The early return skips nullValue, so exactly one value is written.
        value?.run {
            // Optional sections are printed when formatting because LocalTime has every field, so
            // 09:30 is written as "09:30:00".
            output.value(PARSER_FORMATTER.format(value))
            return
        }

        output.nullValue()
    }

    companion object {
        private val PARSER_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH[:]mm[:ss]")
        private val SHORT_TIME_REGEX = Regex("[0-9]{3}")
        /**
         * Regex.matches needs the whole string to match, so "0930" matches neither pattern.
         */
        private val SHORTEST_TIME_REGEX = Regex("[0-9]{2}")
    }
}
