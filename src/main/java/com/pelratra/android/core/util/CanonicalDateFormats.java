package com.pelratra.android.core.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class CanonicalDateFormats {

    private static final String MOTOROLA_BUG_DATE = "0000-00-00";
    private static final String MOTOROLA_BUG_WORKAROUND_FORMAT = "%04d-%02d-%02d";

    /**
     * We will always standardize the canonical date format as ISO 8601 Date YYYY-MM-DD.  Using the ISO standard
     * will ensure that data can be sorted lexicographically.
     */
    //CHECKSTYLE IGNORE ConstantName FOR 1 LINE
    public static final DateTimeFormatter CANONICAL_DATE_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE;

    //CHECKSTYLE IGNORE ConstantName FOR 1 LINE
    private static final DateTimeFormatter CANONICAL_DATE_TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    //CHECKSTYLE IGNORE ConstantName FOR 1 LINE
    private static final DateTimeFormatter CANONICAL_TIME_FORMATTER = DateTimeFormatter.ISO_LOCAL_TIME;

    private CanonicalDateFormats() {
        // Defeat instantiation.
    }

    /**
     * Expects ISO yyyy-MM-dd. Malformed text throws DateTimeParseException and null throws.
     */
    public static LocalDate fromString(final String date) {
        return LocalDate.parse(date, CANONICAL_DATE_FORMATTER);
    }

    public static LocalDateTime fromDateTimeString(final String dateTime) {
        return LocalDateTime.parse(dateTime, CANONICAL_DATE_TIME_FORMATTER);
    }

    public static LocalTime fromTimeString(final String time) {
        // ISO_LOCAL_TIME accepts "09:30" as well as "09:30:00" and fractional seconds.
        return LocalTime.parse(time, CANONICAL_TIME_FORMATTER);
    }

    public static String toString(final LocalDate date) {
        final String format = date.format(CANONICAL_DATE_FORMATTER);
        // If the formatter yields the all-zero date, the string is rebuilt from the fields, so
        // year 5, month 3, day 7 gives "0005-03-07".
        if (MOTOROLA_BUG_DATE.equals(format)) {
            // The formatter produced an invalid date, so build the string from the date's fields instead.
            return String.format(Locale.getDefault(), MOTOROLA_BUG_WORKAROUND_FORMAT, date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        } else {
            return format;
        }
    }

    public static String toDateTimeString(final LocalDate date) {
        // The date is taken at midnight. ISO_LOCAL_DATE_TIME omits zero seconds, so the output
        // ends in "T00:00".
        return date.atStartOfDay().format(CANONICAL_DATE_TIME_FORMATTER);
    }

    public static String toString(final LocalDateTime dateTime) {
        // Only the date part is written and the time of day is dropped.
        final String format = dateTime.format(CANONICAL_DATE_FORMATTER);
        if (MOTOROLA_BUG_DATE.equals(format)) {
            return String.format(Locale.getDefault(), MOTOROLA_BUG_WORKAROUND_FORMAT, dateTime.getYear(), dateTime.getMonthValue(), dateTime.getDayOfMonth());
        } else {
            return format;
        }
    }

    public static String toDateTimeString(final LocalDateTime dateTime) {
        return dateTime.format(CANONICAL_DATE_TIME_FORMATTER);
    }

    public static String toTimeString(final LocalTime time) {
        // Zero seconds are omitted, so 09:30:00 becomes "09:30".
        return time.format(CANONICAL_TIME_FORMATTER);
    }

}
