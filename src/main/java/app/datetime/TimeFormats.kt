/*
 * Turns timestamps, documented as UTC milliseconds, into hour, weekday and combined date-time text
 * using patterns from string resources. Where a time appears, the public methods pick the 24-hour
 * or 12-hour pattern from the device setting. They then pass the pattern to getFormattedTime,
 * which prints in UTC. getShortTimeZoneName differs because it prints a zone name for a given zone
 * id.
 */
package app.datetime

import android.content.Context
import android.text.format.DateFormat
import app.resources.R
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle

object TimeFormats {
    @JvmStatic
    private fun getFormattedTime(zoneOffset: ZoneOffset, dateTimePattern: String, timestamp: Long): String {
        // withZone(UTC) makes the formatter convert a value carrying an instant to UTC before
        // printing, so the output does not follow the device zone.
        val formatter = DateTimeFormatter.ofPattern(dateTimePattern).withZone(zoneOffset)
        return formatter.format(DateTimeUtils.parseZonedDateTime(timestamp))
    }

    /**
     * @param timestamp utc milliseconds
     */
    @JvmStatic
    fun getHourDisplay(context: Context, timestamp: Long): String {
        return getFormattedTime(ZoneOffset.UTC, getHourFormat(context), timestamp)
    }

    @JvmStatic
    fun getHourFormat(context: Context): String {
        // Returns the pattern itself, not formatted text. The 12-hour choice is the spaced
        // variant, unlike getHourFormatNoSpaceBeforePeriod.
        return if (DateFormat.is24HourFormat(context)) {
            context.getString(R.string.TWENTY_FOUR_HOUR_TIME)
        } else {
            context.getString(R.string.TWELVE_HOUR_TIME_WITH_SPACE)
        }
    }

    @JvmStatic
    fun getHourFormatNoSpaceBeforePeriod(context: Context): String {
        return if (DateFormat.is24HourFormat(context)) {
            context.getString(R.string.TWENTY_FOUR_HOUR_TIME)
        } else {
            context.getString(R.string.TWELVE_HOUR_TIME)
        }
    }

    @JvmStatic
    fun getShortTimeZoneName(timezoneId: String, instant: Long): String {
        // The zone comes from timezoneId rather than UTC, and only the short zone text from the
        // TextStyle.SHORT formatter is returned.
        val time = DateTimeUtils.parseZonedDateTime(instant, timezoneId)
        return TimeZoneFormatters.ofTimeZoneStyle(TextStyle.SHORT).format(time)
    }

    /**
     * @param timestamp utc milliseconds
     */
    @JvmStatic
    fun weekday(context: Context, timestamp: Long): String {
        val dateFormat = context.getString(R.string.SHORT_DAY_OF_WEEK)
        return getFormattedTime(ZoneOffset.UTC, dateFormat, timestamp)
    }

    /**
     * @param timestamp utc milliseconds
     */
    @JvmStatic
    fun weekdayDayMonthYearTime(context: Context, timestamp: Long): String {
        // The chosen time pattern is placed inside the date-time template first, giving one
        // combined pattern that getFormattedTime applies.
        val dateFormat = if (DateFormat.is24HourFormat(context)) {
            context.getString(R.string.WEEKDAY_MONTH_DAY_YEAR_TIME, context.getString(R.string.TWENTY_FOUR_HOUR_TIME))
        } else {
            context.getString(R.string.WEEKDAY_MONTH_DAY_YEAR_TIME, context.getString(R.string.TWELVE_HOUR_TIME_WITH_SPACE))
        }
        return getFormattedTime(ZoneOffset.UTC, dateFormat, timestamp)
    }

    /**
     * @param timestamp utc milliseconds
     */
    @JvmStatic
    fun weekdayMonthDayTime(context: Context, timestamp: Long): String {
        // Same steps as weekdayDayMonthYearTime but with the template lacking a year.
        val dateFormat = if (DateFormat.is24HourFormat(context)) {
            context.getString(R.string.WEEKDAY_MONTH_DAY_TIME, context.getString(R.string.TWENTY_FOUR_HOUR_TIME))
        } else {
            context.getString(R.string.WEEKDAY_MONTH_DAY_TIME, context.getString(R.string.TWELVE_HOUR_TIME_WITH_SPACE))
        }
        return getFormattedTime(ZoneOffset.UTC, dateFormat, timestamp)
    }
}
