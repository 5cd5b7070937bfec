/*
 * Provides helpers for calendar cells and headers. Predicates place a day strictly inside a
 * selected range or within a flex span, month and year are formatted from resource patterns, and
 * weekday labels are ordered for a locale.
 */
package com.pelratra.android.common.calendar.utilities

import android.content.Context
import androidx.annotation.VisibleForTesting
import calendaritems.CalendarMonthItem
import com.pelratra.android.common.calendar.R
import com.pelratra.android.common.calendar.domain.endDate
import com.pelratra.android.common.calendar.domain.startDate
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.legacy.CalendarItem
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

@VisibleForTesting
fun CalendarItem.isMiddleSelection(selectedDate: CalendarDate?, showMiddleRangeAsFlex: Boolean?): Boolean {
    val startDate = selectedDate?.startDate?.value
    val endDate = selectedDate?.endDate?.value
    return when {
        showMiddleRangeAsFlex == true -> false
        endDate == null -> false
        date != null && date!!.isAfter(startDate) && date!!.isBefore(endDate) -> true
        else -> false
    }
}

@VisibleForTesting
fun CalendarItem.isFlexEndSelection(flexEndDate: LocalDate?, endDate: LocalDate?): Boolean = when {
    flexEndDate == null -> false
    endDate == null -> false
    date == null -> false
    date!!.isBefore(endDate) || date!!.isAfter(flexEndDate) -> false
    else -> true
}

@VisibleForTesting
fun CalendarItem.isFlexStartSelection(flexStartDate: LocalDate?, startDate: LocalDate?): Boolean = when {
    flexStartDate == null -> false
    date == null -> false
    date!!.isBefore(flexStartDate) || date!!.isAfter(startDate) -> false
    else -> true
}


fun YearMonth.getMonthFormatted(context: Context): CharSequence {
    return DateTimeFormatter.ofPattern(context.resources.getString(R.string.FULL_MONTH)).format(this)
}

fun CalendarMonthItem.getYearFormatted(context: Context): CharSequence {
    return DateTimeFormatter.ofPattern(context.resources.getString(R.string.LONG_YEAR)).format(this.yearMonth)
}

fun Locale.getWeekDays(context: Context?): List<CharSequence> {
    val weekLabels = context?.resources?.getStringArray(R.array.CALENDAR_WEEKDAYS)
    val weekFields = WeekFields.of(this)
    val daysOfWeek = DayOfWeek.values().size
    // The label array is indexed by DayOfWeek ordinal, with Monday as 0. The indices are rotated
    // to begin at the locale's first day. For a Sunday-first locale (ordinal 6), they run 6, 0, 1,
    // … 5.
    val weeks = (0 until daysOfWeek).map { it + weekFields.firstDayOfWeek.ordinal }.map { it % daysOfWeek }
    // Missing labels are dropped, so a null context or a short array yields fewer than seven
    // entries.
    return weeks.map { weekLabels?.getOrNull(it) }.filterNotNull()
}

/**
 * Fixed at 365, so the value does not grow by one in a leap year.
 */
const val MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365
