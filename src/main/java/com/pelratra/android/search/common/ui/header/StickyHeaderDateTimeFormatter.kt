/*
 * Formats sticky header dates and times with localized patterns and format strings from I18NUtils.
 * formatDates chooses one of three layouts: a single start date, a range spanning different
 * months, or a compact same-month range that prints the month only once. Any date can be wrapped
 * in a flexible-date format string by resource id. Car pickup and dropoff times come from
 * DateRangeFormatter with AM/PM and are inserted into their own localized strings.
 */
package com.pelratra.android.search.common.ui.header

import android.view.View
import app.datetime.DateRangeFormatter
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.search.common.CommonResourceIds
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor

class StickyHeaderDateTimeFormatter(
    private val i18NUtils: I18NUtils,
    private val dateFormatter: DateRangeFormatter
) {

    private fun differentMonths(start: TemporalAccessor, end: TemporalAccessor?): Boolean {
        // Compares only month-of-year, and returns false when end is null.
        return end != null && (start.get(ChronoField.MONTH_OF_YEAR) != end.get(ChronoField.MONTH_OF_YEAR))
    }

    private fun format(formatter: DateTimeFormatter, accessor: TemporalAccessor?): String {
        // A null accessor gives an empty string instead of being passed to the formatter.
        return accessor?.let { formatter.format(accessor) }.orEmpty()
    }

    private fun formatSameYearDifferentMonths(
        start: TemporalAccessor,
        flexibleStart: Int?,
        end: TemporalAccessor,
        flexibleEnd: Int?
    ): String {
        // Both ends use the localized day-month pattern and are then placed into the DATE_RANGE
        // format string.
        val dateFormat = DateTimeFormatter.ofPattern(getDayMonthString())

        val startDateText = getValidText(
            date = start,
            flexibleDate = flexibleStart,
            formatter = dateFormat
        )
        val endDateText = getValidText(
            date = end,
            flexibleDate = flexibleEnd,
            formatter = dateFormat
        )

        return i18NUtils.getString(CommonResourceIds.CarLocationStrings.DATE_RANGE, startDateText, endDateText)
    }

    private fun formatSameYearSameMonthDifferentDays(
        start: TemporalAccessor,
        flexibleStart: Int?,
        end: TemporalAccessor,
        flexibleEnd: Int?
    ): String {
        // The month is read from start only and appears once, after both day numbers, in the
        // same-month template.
        val shortMonth = DateTimeFormatter.ofPattern(i18NUtils.getString(CommonResourceIds.CarLocationStrings.SHORT_MONTH))
            .format(start)

        val shortDayMonth = DateTimeFormatter.ofPattern(i18NUtils.getString(CommonResourceIds.CarLocationStrings.SHORT_DAY_OF_MONTH))

        val day = getValidText(
            date = start,
            flexibleDate = flexibleStart,
            formatter = shortDayMonth
        )
        val day1 = getValidText(
            date = end,
            flexibleDate = flexibleEnd,
            formatter = shortDayMonth
        )

        return i18NUtils.getString(CommonResourceIds.CarLocationStrings.STICKY_HEADER_DATE_RANGE_SAME_MONTH, day, day1, shortMonth)
    }

    private fun formatStartOnly(start: TemporalAccessor, flexibleStart: Int?) =
        getValidText(
            date = start,
            flexibleDate = flexibleStart,
            formatter = DateTimeFormatter.ofPattern(getDayMonthString())
        )

    private fun getDayMonthString(): String {
        return i18NUtils.getString(CommonResourceIds.CarLocationStrings.DAY_MONTH)
    }

    private fun getValidText(date: TemporalAccessor?, flexibleDate: Int?, formatter: DateTimeFormatter): String {
        // A flexible id that is neither null nor View.NO_ID is used as a string resource with the
        // formatted date as its argument; otherwise the plain formatted date is returned.
        return if (flexibleDate != null && flexibleDate != View.NO_ID) {
            i18NUtils.getString(flexibleDate, format(formatter, date))
        } else {
            format(formatter, date)
        }
    }

    fun formatCarDropoffTime(end: LocalTime): String {
        return i18NUtils.getString(
            CommonResourceIds.CarLocationStrings.STICKY_HEADER_CAR_DROP_OFF_TIME,
            dateFormatter.formatHourMinuteTimeWithAmPm(end)
        )
    }

    /**
     * Pickup and dropoff differ only in the wrapping string resource; both format the time with
     * hour, minute and AM/PM.
     */
    fun formatCarPickupTime(start: LocalTime): String {
        return i18NUtils.getString(
            CommonResourceIds.CarLocationStrings.STICKY_HEADER_CAR_PICK_UP_TIME,
            dateFormatter.formatHourMinuteTimeWithAmPm(start)
        )
    }

    fun formatDates(
        start: TemporalAccessor,
        flexibleStart: Int? = null,
        end: TemporalAccessor? = null,
        flexibleEnd: Int? = null
    ): String {
        // For example, start Mar 3 with a null end gives the day-month text alone; Mar 28 to Apr 2
        // takes the different-months branch; Mar 3 to Mar 7, or a start and end on the same day,
        // takes the same-month branch.
        return when {
            end == null -> formatStartOnly(start, flexibleStart)
            differentMonths(start, end) -> formatSameYearDifferentMonths(start, flexibleStart, end, flexibleEnd)
            else -> formatSameYearSameMonthDifferentDays(start, flexibleStart, end, flexibleEnd)
        }
    }
}
