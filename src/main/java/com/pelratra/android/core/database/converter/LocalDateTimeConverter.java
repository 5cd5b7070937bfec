/*
 * Lets Room store LocalDateTime values as whole epoch seconds, treating the date-time as UTC in
 * both directions so a round trip gives the same wall-clock time; null passes through as null both
 * ways.
 */
package com.pelratra.android.core.database.converter;

import androidx.room.TypeConverter;

import java.time.LocalDateTime;
import java.time.ZoneOffset;

public class LocalDateTimeConverter {

    private LocalDateTimeConverter() {
        throw new UnsupportedOperationException("Only static methods in this class");
    }

    @TypeConverter
    public static Long fromLocalDateTime(final LocalDateTime stamp) {
        if (stamp == null) {
            return null;
        }
        // Fractions of a second are dropped, so 10:15:30.750 is read back as 10:15:30.
        return stamp.toEpochSecond(ZoneOffset.UTC);
    }

    @TypeConverter
    public static LocalDateTime toLocalDateTime(final Long seconds) {
        if (seconds == null) {
            return null;
        }
        return LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.UTC);
    }
}
