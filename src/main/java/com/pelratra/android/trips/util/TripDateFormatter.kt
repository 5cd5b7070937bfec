/*
 * Formats trip timestamps into localized date, time, range and duration strings for display. Each
 * pattern comes from a string resource read through a Context fetched from Koin, and the private
 * print helper applies it with DateTimeFormatter. Null timestamps yield null or an empty string.
 * Range builders pick a shorter layout when start and end share a day, month or year, then fill a
 * localized range template through I18NUtils.
 */
package com.pelratra.android.trips.util

import android.content.Context
import android.text.format.DateFormat
import app.datetime.DateComparisons
import app.datetime.DateTimeUtils
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.tripsbase.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.time.format.DateTimeFormatter
import java.util.Locale

object TripDateFormatter : KoinComponent {

    private const val ONE_QUARTER = "\u00BC"
    private const val ONE_HALF = "\u00BD"
    private const val THREE_QUARTERS = "\u00BE"

    /**
     * Resolved once when the object is first used, so Koin must already be started before any
     * formatter call.
     */
    private val i18Utils: I18NUtils = get()

    @JvmStatic
    fun tripDates(summary: TripSummary): String {
        return tripDates(summary.startTimestamp, summary.endTimestamp)
    }

    @JvmStatic
    fun tripDates(start: Long, end: Long?): String {
        // Tests run from narrowest to widest: the same day shows one date, the same month names
        // the month once (start month, start day, end day), the same year repeats the month, and
        // different years show the year on both sides.
        return if (end == null || DateComparisons.sameDay(start, end)) {
            monthDay(start)
        } else {
            if (DateComparisons.sameMonth(start, end)) {
                monthDayRangeAbbreviated(start, end)
            } else if (DateComparisons.sameYear(start, end)) {
                monthDayRangeLong(start, end)
            } else {
                monthDayYearRange(start, end)
            }
        }
    }

    private fun combine(start: String, end: String): String {
        // Joins two dates with a spaced en dash, e.g. A and B become "A – B".
        return start + " – " + end
    }

    /**
     * Looked up from Koin on every access rather than cached.
     */
    private val defaultContext: Context
        get() = get()

    @JvmStatic
    fun getDurationHours(context: Context, minutes: Int): String {
        // Integer division: 150 minutes gives hours 2 and 150 % 60 / 15 = 2, so ONE_HALF. Leftover
        // minutes round down to whole quarters, so 134 gives 2 and an empty fraction.
        val hours = minutes / 60
        val fractionalString = getFractionalString(minutes % 60 / 15)

        return context.getString(R.string.FLIGHT_DURATION, hours, fractionalString)
    }

    private fun getFractionalString(fifteens: Int): String {
        // Negative minutes give a negative remainder in Kotlin, which falls to the else branch and
        // adds no fraction.
        return when (fifteens) {
            0 -> ""
            1 -> ONE_QUARTER
            2 -> ONE_HALF
            3 -> THREE_QUARTERS
            else -> ""
        }
    }

    @JvmStatic
    fun hoursAndMinutes(timestamp: Long?): String {
        // Reads the device's 12/24-hour setting on each call, so a changed setting applies at
        // once.
        return if (is24HourFormat) twentyFourHourTime(timestamp) else twelveHourTime(timestamp)
    }

    private val is24HourFormat: Boolean
        get() = DateFormat.is24HourFormat(defaultContext)

    @JvmStatic
    fun monthDay(timestamp: Long?): String {
        // A null timestamp gives an empty string here, while monthDayYear returns null.
        return print(timestamp, R.string.MONTH_DAY) ?: ""
    }

    @JvmStatic
    fun monthDayDigits(timestamp: Long?): String {
        return print(timestamp, R.string.MONTH_DAY_DIGITS) ?: ""
    }

    @JvmStatic
    fun monthDayRangeAbbreviated(start: Long?, end: Long?): String {
        val startMonth = print(start, R.string.SHORT_MONTH)
        val startDay = print(start, R.string.SHORT_DAY_OF_MONTH)
        val endDay = print(end, R.string.SHORT_DAY_OF_MONTH)

        return i18Utils.getString(R.string.MONTH_DAY_RANGE_ABBREVIATED, startMonth, startDay, endDay)
    }

    @JvmStatic
    fun monthDayRangeLong(start: Long?, end: Long?): String {
        val startMonth = print(start, R.string.SHORT_MONTH)
        val startDay = print(start, R.string.SHORT_DAY_OF_MONTH)
        val endMonth = print(end, R.string.SHORT_MONTH)
        val endDay = print(end, R.string.SHORT_DAY_OF_MONTH)

        return i18Utils.getString(R.string.MONTH_DAY_RANGE_FULL, startMonth, startDay, endMonth, endDay)
    }

    @JvmStatic
    fun monthDayYear(timestamp: Long?): String? {
        return print(timestamp, R.string.MONTH_DAY_YEAR)
    }

    @JvmStatic
    fun monthDayYearRange(start: Long?, end: Long?): String {
        // Each side keeps its year, which is why tripDates uses this layout only when the range
        // crosses years.
        val startMonthDayYear = monthDayYear(start)
        val endMonthDayYear = monthDayYear(end)

        return i18Utils.getString(R.string.MONTH_DAY_YEAR_RANGE, startMonthDayYear, endMonthDayYear)
    }

    private fun print(timestamp: Long?, patternId: Int): String? {
        // Returns before any resource lookup, leaving each caller to choose its own fallback.
        if (timestamp == null) {
            return null
        }
        // The pattern is loaded on every call, so it follows the resources of the current
        // configuration.
        val dateTimePattern = defaultContext.getString(patternId)
        var timeString = DateTimeFormatter.ofPattern(dateTimePattern).format(DateTimeUtils.parseLocalDateTime(timestamp))
        // Compact 12-hour markers, e.g. "10:30 AM" becomes "10:30a"
        if (timeString.contains("AM") || timeString.contains("PM")) {
            // Spaces are removed from the whole string, not only before the marker, e.g. "Mon,
            // 10:30 AM" becomes "Mon,10:30a". Only the exact uppercase "AM" or "PM" triggers this.
            timeString = timeString.replace("AM", "a")
                .replace("PM", "p")
                .replace(" ", "")
        }
        return timeString
    }

    private fun printUppercase(timestamp: Long, patternId: Int): String? {
        return print(timestamp, patternId)?.uppercase(Locale.getDefault())
    }

    @JvmStatic
    fun shortMonth(timestamp: Long?): String? {
        return printUppercase(timestamp!!, R.string.SHORT_MONTH)
    }

    @JvmStatic
    fun tripDatesWithWeekday(start: Long, end: Long?): String {
        return if (end == null || DateComparisons.sameDay(start, end)) {
            tripsWeekdayMonthDay(start) ?: ""
        } else {
            // Same-month and same-year ranges share one weekday layout here; only ranges across
            // years fall back to monthDayYearRange.
            if (DateComparisons.sameMonth(start, end) || DateComparisons.sameYear(start, end)) {
                weekdayMonthDayRangeLong(start, end)
            } else {
                monthDayYearRange(start, end)
            }
        }
    }

    @JvmStatic
    fun tripSavedEventDateRange(start: Long, end: Long): String {
        // Checks run in order. A start today with an end tomorrow gets its own phrase, but a start
        // today with a later end falls through to the digit range.
        if (DateComparisons.isToday(start) && DateComparisons.isToday(end)) {
            return defaultContext.getString(R.string.TODAY)
        }

        if (DateComparisons.isToday(start) && DateComparisons.isTomorrow(end)) {
            return defaultContext.getString(R.string.TODAY_THROUGH_TOMORROW)
        }

        if (DateComparisons.isTomorrow(start) && DateComparisons.isTomorrow(end)) {
            return defaultContext.getString(R.string.TOMORROW)
        }

        val startDate = monthDayDigits(start)
        val endDate = monthDayDigits(end)

        return combine(startDate, endDate)
    }

    @JvmStatic
    fun tripsShortWeekdayMonthDay(timestamp: Long?): String? {
        return print(timestamp, R.string.WEEKDAY_MONTH_DAY_WITH_COMMA)
    }

    @JvmStatic
    fun tripsWeekdayMonthDay(timestamp: Long?): String? {
        return print(timestamp, R.string.TRIPS_DETAIL_HEADER_DATE)
    }

    private fun twelveHourTime(timestamp: Long?): String {
        // Lowercased after print has compacted the markers, so the whole result is lowercase.
        return print(timestamp, R.string.TWELVE_HOUR_TIME)?.lowercase(Locale.getDefault()) ?: ""
    }

    @JvmStatic
    private fun twentyFourHourTime(timestamp: Long?): String {
        return print(timestamp, R.string.TWENTY_FOUR_HOUR_TIME) ?: ""
    }

    @JvmStatic
    fun weekdayMonthDayRangeLong(start: Long?, end: Long?): String {
        val startDate = print(start, R.string.WEEKDAY_MONTH_DAY_WITH_COMMA)
        val endDate = print(end, R.string.WEEKDAY_MONTH_DAY_WITH_COMMA)

        return i18Utils.getString(R.string.MONTH_DAY_YEAR_RANGE, startDate, endDate)
    }

    @JvmStatic
    fun weekdayMonthDayWithComma(timestamp: Long?): String {
        return print(timestamp, R.string.WEEKDAY_MONTH_DAY_WITH_COMMA) ?: ""
    }

    @JvmStatic
    fun weekdayMonthDayYear(timestamp: Long?): String? {
        return print(timestamp, R.string.WEEKDAY_MONTH_DAY_YEAR)
    }
}
