package app.datetime

import android.content.Context
import android.text.format.DateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * Formats dates and times for display, following the device's 12- or 24-hour setting, and finds
 * the current time in a place's time zone.
 */
object TimeFormatter {

    private const val PATTERN_24_HOUR = "HH:mm"
    private const val PATTERN_12_HOUR = "h:mma"
    private const val PATTERN_12_HOUR_WITH_SPACE = "h:mm a"
    private const val PATTERN_WEEKDAY = "EEE "

    /** Whole days from [start] to [end], negative when [end] is before [start]. */
    @JvmStatic
    fun daysBetween(start: LocalDate, end: LocalDate): Int = ChronoUnit.DAYS.between(start, end).toInt()

    /**
     * The time of day in the compact form of lists and cards, e.g. "14:05" or "2:05PM"; with
     * [forAccessibility] the 12-hour form is spaced ("2:05 PM") so screen readers read it well.
     * "" for null.
     */
    @JvmStatic
    @JvmOverloads
    fun formatTimeComponent(context: Context, time: TemporalAccessor?, forAccessibility: Boolean? = false): String {
        time ?: return ""
        val pattern = when {
            DateFormat.is24HourFormat(context) -> PATTERN_24_HOUR
            forAccessibility == true -> PATTERN_12_HOUR_WITH_SPACE
            else -> PATTERN_12_HOUR
        }
        return format(pattern, time)
    }

    /** The time of day in full, e.g. "14:05" or "2:05 PM"; "" for null. */
    @JvmStatic
    fun realFormatTimeComponent(context: Context, time: TemporalAccessor?): String {
        time ?: return ""
        return format(if (DateFormat.is24HourFormat(context)) PATTERN_24_HOUR else PATTERN_12_HOUR_WITH_SPACE, time)
    }

    /** The weekday and time of day, e.g. "Mon 14:05" or "Mon 2:05PM"; see [formatTimeComponent]. */
    @JvmStatic
    fun formatTimeWithWeekdayBasedOn24HourSetting(context: Context, dateTime: LocalDateTime?, forAccessibility: Boolean): String {
        dateTime ?: return ""
        return format(PATTERN_WEEKDAY, dateTime) + formatTimeComponent(context, dateTime, forAccessibility)
    }

    /** The date in the device locale's medium form, e.g. "Jan 31, 2000"; "" for null. */
    @JvmStatic
    fun formatSimpleDate(context: Context, date: LocalDate?): String {
        date ?: return ""
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()).format(date)
    }

    /** The date and the time of day, e.g. "Jan 31, 2000 2:05 PM"; "" for null. */
    @JvmStatic
    fun formatDateAndTime(context: Context, dateTime: LocalDateTime?): String {
        dateTime ?: return ""
        return formatSimpleDate(context, dateTime.toLocalDate()) + " " + realFormatTimeComponent(context, dateTime)
    }

    /** The zone with the given id; the device's zone when the id is null or not a known zone. */
    @JvmStatic
    fun getTimeZoneId(zoneId: String?): ZoneId =
        zoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()

    /** The current time in the zone with the given id; see [getTimeZoneId]. */
    @JvmStatic
    fun getZonedDateTime(zoneId: String?): ZonedDateTime = ZonedDateTime.now(getTimeZoneId(zoneId))

    /** The current wall-clock time in the zone with the given id; see [getTimeZoneId]. */
    @JvmStatic
    fun getZonedLocalDateTime(zoneId: String?): LocalDateTime = LocalDateTime.now(getTimeZoneId(zoneId))

    private fun format(pattern: String, time: TemporalAccessor): String =
        DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(time)
}
