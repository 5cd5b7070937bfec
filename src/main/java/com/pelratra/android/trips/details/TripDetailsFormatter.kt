package com.pelratra.android.trips.details

import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.trips.util.TripDateFormatter
import app.datetime.DateRangeFormatter
import app.datetime.DurationFormatter
import app.datetime.toLocalDateTime
import java.time.ZoneOffset

/**
 * Formats durations, dates and times for the trip details screens.
 */
class TripDetailsFormatter(
    private val dateFormatter: DateRangeFormatter,
    private val durationFormatter: DurationFormatter,
    private val i18NUtils: I18NUtils,
) {

    fun formatHoursMinutes(totalMinutes: Int): String {
        return durationFormatter.duration(totalMinutes)
    }

    fun formatMonthDayYear(timestamp: Long?): String? {
        return TripDateFormatter.monthDayYear(timestamp)
    }

    fun formatWeekdayMonthDay(timestamp: Long?): String? {
        return TripDateFormatter.tripsWeekdayMonthDay(timestamp)
    }

    fun formatCheckoutBy(timestamp: Long): String {
        // The formatted event time is inserted into the localized string resource.
        return i18NUtils.getString(R.string.TRIPS_CHECKOUT_BY, formatEventTime(timestamp))
    }

    fun formatCheckinBy(timestamp: Long): String {
        return i18NUtils.getString(R.string.TRIPS_CHECKIN_AFTER, formatEventTime(timestamp))
    }

    fun formatEventTime(timestamp: Long): CharSequence {
        // Converting at UTC keeps the timestamp's UTC wall-clock fields with no device-zone shift,
        // e.g. timestamp 0 is shown as 00:00.
        return dateFormatter.formatHourMinuteTimeWithAmPm(timestamp.toLocalDateTime(ZoneOffset.UTC))
    }

    fun formatLayoverDuration(totalMinutes: Int): String {
        return durationFormatter.durationWithFillZeros(totalMinutes)
    }
}
