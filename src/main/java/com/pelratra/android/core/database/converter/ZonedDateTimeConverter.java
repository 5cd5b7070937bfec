/*
 * Lets Room store ZonedDateTime values as text through one shared pattern that carries
 * milliseconds and a numeric offset; null maps to null both ways.
 */
package com.pelratra.android.core.database.converter;

import androidx.room.TypeConverter;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeConverter {

    /**
     * The pattern keeps only the offset, so a region zone comes back as a fixed offset, and any
     * digits finer than milliseconds are cut.
     */
    private static final DateTimeFormatter TIME_STAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXXXX");

    private ZonedDateTimeConverter() {
        throw new UnsupportedOperationException("Only static methods in this class");
    }

    @TypeConverter
    public static String fromZonedDateTime(final ZonedDateTime stamp) {
        if (stamp == null) {
            return null;
        }
        return TIME_STAMP_FORMATTER.format(stamp);
    }

    @TypeConverter
    public static ZonedDateTime toZonedDateTime(final String stamp) {
        if (stamp == null) {
            return null;
        }
        // Text that does not match the pattern throws DateTimeParseException.
        return ZonedDateTime.parse(stamp, TIME_STAMP_FORMATTER);
    }
}
