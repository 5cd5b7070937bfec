package app.datetime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * A wrapper class for time related methods.
 */
class DateTimeProvider {
    /**
     * @return The current system time in milliseconds since January 1, 1970 00:00:00.0 UTC.
     */
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * @return the current value of the high-resolution timer source
     */
    fun nanoTime(): Long {
        // Only the difference between two values is meaningful; this is not wall-clock time.
        return System.nanoTime()
    }

    /**
     * @return The current date in the default time zone.
     */
    fun getCurrentDate(): LocalDate {
        return LocalDate.now()
    }

    /**
     * @return The current date-time in the default time zone.
     */
    fun getCurrentDateTime(): LocalDateTime {
        return LocalDateTime.now()
    }

    /**
     * Throws DateTimeException unless seconds is within 0..86399.
     */
    fun ofSecondOfDay(seconds: Long): LocalTime = LocalTime.ofSecondOfDay(seconds)

    /**
     * Wall-clock time in UTC, not in the device zone.
     */
    fun currentUtcDateTime(): LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)

    fun currentUtcZonedDateTime(): ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)

    fun appendMidnightTime(date: LocalDate): LocalDateTime = LocalDateTime.of(
        date, LocalTime.MIDNIGHT
    )

    /**
     * Same instant as now, shown in the zone that TimeFormatter.getTimeZoneId gives for the id.
     */
    fun getZonedDateTime(timeZoneId: String?): ZonedDateTime = ZonedDateTime.now()
        .withZoneSameInstant(TimeFormatter.getTimeZoneId(timeZoneId))


}
