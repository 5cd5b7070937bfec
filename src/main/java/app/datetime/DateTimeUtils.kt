package app.datetime

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Converts the app's epoch-millisecond timestamps. Trip and event times are wall-clock times at
 * their place, stored as if they were in UTC: the local date and time are read back in UTC, so
 * they do not move with the device's time zone.
 */
object DateTimeUtils {

    /** The date of the wall-clock timestamp. */
    @JvmStatic
    fun parseLocalDate(timestamp: Long): LocalDate = parseLocalDateTime(timestamp).toLocalDate()

    /** The date and time of the wall-clock timestamp. */
    @JvmStatic
    fun parseLocalDateTime(timestamp: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)

    /** The time of day of the wall-clock timestamp. */
    @JvmStatic
    fun parseLocalTime(timestamp: Long): LocalTime = parseLocalDateTime(timestamp).toLocalTime()

    /**
     * The instant of the timestamp in the zone with the given id, or in UTC when the id is null,
     * so a wall-clock timestamp keeps its local date and time.
     */
    @JvmStatic
    @JvmOverloads
    fun parseZonedDateTime(timestamp: Long, zoneId: String? = null): ZonedDateTime =
        Instant.ofEpochMilli(timestamp).atZone(zoneOf(zoneId))

    /** The instant of the timestamp in the given zone. */
    @JvmStatic
    fun parseZonedDateTime(timestamp: Long, zone: ZoneId): ZonedDateTime = Instant.ofEpochMilli(timestamp).atZone(zone)

    /** Like [parseZonedDateTime], for a timestamp in seconds. */
    @JvmStatic
    @JvmOverloads
    fun parseZonedDateTimeFromEpochSeconds(epochSeconds: Long, zoneId: String? = null): ZonedDateTime =
        Instant.ofEpochSecond(epochSeconds).atZone(zoneOf(zoneId))

    /** The wall-clock timestamp of the time of day on the epoch day, 1970-01-01. */
    @JvmStatic
    fun getTimestamp(hourOfDay: Int, minute: Int): Long =
        LocalTime.of(hourOfDay, minute).toSecondOfDay() * 1000L

    /** The wall-clock timestamp formatted with the pattern, e.g. "MMM d, yyyy". */
    @JvmStatic
    fun format(timestamp: Long, pattern: String): String =
        DateTimeFormatter.ofPattern(pattern).format(parseZonedDateTime(timestamp))

    private fun zoneOf(zoneId: String?): ZoneId = if (zoneId == null) ZoneOffset.UTC else ZoneId.of(zoneId)
}
