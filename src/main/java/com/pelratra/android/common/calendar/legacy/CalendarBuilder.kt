/*
 * Turns the span from minSelectableDate to maxSelectableDate into a flat list of calendar cells
 * for the view. First, calendarDates widens the span to whole months. The init block then walks
 * those dates once and, for each month, adds a header, an optional weekday row, leading and
 * trailing empty cells around the day cells, and edge tags at week boundaries. The list is fixed
 * at construction, while getMinimumDate and getMaximumDate read the current bounds whenever they
 * are called.
 */
package com.pelratra.android.common.calendar.legacy

import app.datetime.getDaysCountFromFirstDayOfWeek
import app.datetime.getDaysCountFromLastDayOfWeek
import app.datetime.isFirstDayInMonth
import app.datetime.isFirstDayInWeek
import app.datetime.isLastDayInMonth
import app.datetime.isLastDayInWeek
import app.datetime.maxFromLocalDate
import app.datetime.minFromLocalDate
import com.pelratra.android.common.calendar.legacy.CalendarItem.Companion.EDGE_ITEM_BOTH
import com.pelratra.android.common.calendar.legacy.CalendarItem.Companion.EDGE_ITEM_LEFT
import com.pelratra.android.common.calendar.legacy.CalendarItem.Companion.EDGE_ITEM_NONE
import com.pelratra.android.common.calendar.legacy.CalendarItem.Companion.EDGE_ITEM_RIGHT
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

/**
 * Builds a list of [CalendarItem] For the view to be rendered.
 *
 * @param minSelectableDate determines from when a date can be selected. It can include previous days.
 * @param maxSelectableDate determines until when a date can be selected.
 * @param includeWeekDays true if week days need to be presented in the calendar
 * @param isA11YColorsEnabled flag to customize colors to be a11y compliant
 */
class CalendarBuilder(
    var minSelectableDate: LocalDate,
    var maxSelectableDate: LocalDate,
    val includeWeekDays: Boolean = false,
    val isA11YColorsEnabled: Boolean = false,
) {
    /**
     * Assigned only in the init block, so later changes to minSelectableDate or maxSelectableDate
     * do not rebuild it.
     */
    val calendarItems: List<CalendarItem>

    /**
     * Must stay above the init block, because initializers run in source order and
     * generateCalendarItems reads this list.
     */
    private var calendarDates: MutableList<LocalDate> = createCalendarDates()

    /**
     * Includes both ends. Example: a min on the 15th of a 31-day month and a max on the 10th of a
     * following 28-day month span the 1st of the first month to the 28th of the second, so days =
     * 58 and the loop adds 59 dates. If max falls in an earlier month than min, the list is empty
     * and get(0) in generateCalendarItems throws.
     */
    private fun createCalendarDates(): MutableList<LocalDate> {
        var startDate = minSelectableDate.withDayOfMonth(1)
        val endDate = maxSelectableDate.with(TemporalAdjusters.lastDayOfMonth())
        val days = ChronoUnit.DAYS.between(startDate, endDate)
        val dates: MutableList<LocalDate> = ArrayList()

        for (i in 0..days) {
            dates.add(startDate)
            startDate = startDate.plusDays(1)
        }
        return dates
    }

    /**
     * With maxOneMonth, it steps 30 days back from endDate (the 31st of a 31-day month gives the
     * 1st) and combines that with minSelectableDate through maxFromLocalDate. Otherwise it returns
     * minSelectableDate as is.
     */
    fun getMinimumDate(endDate: LocalDate, maxOneMonth: Boolean): LocalDate {
        return if (maxOneMonth) {
            val localDate = endDate.minusDays(MAX_CALENDAR_DAYS)
            localDate.maxFromLocalDate(minSelectableDate)
        } else {
            minSelectableDate
        }
    }

    /**
     * Mirrors getMinimumDate: it steps 30 days forward from startDate and combines the result with
     * maxSelectableDate through minFromLocalDate.
     */
    fun getMaximumDate(startDate: LocalDate, maxOneMonth: Boolean): LocalDate {
        return if (maxOneMonth) {
            val localDate = startDate.plusDays(MAX_CALENDAR_DAYS)
            localDate.minFromLocalDate(maxSelectableDate)
        } else {
            maxSelectableDate
        }
    }

    private fun generateCalendarItems(): MutableList<CalendarItem> {
        val items: MutableList<CalendarItem> = ArrayList()

        var previousDate: LocalDate?
        var nextDate: LocalDate?

        // Used to show/hide the year for continuous years
        val startYearFrom: Int = calendarDates.get(0).year

        // For each month, items are appended in this order: header, weekday row, leading empty
        // cells, day cells, trailing empty cells. List positions follow that layout.
        for ((index, date) in calendarDates.withIndex()) {
            previousDate = getPreviousDate(index)
            nextDate = getNextDate(index)

            if (date.isFirstDayInMonth) {
                addMonth(items, date, previousDate, startYearFrom)
                addWeekDays(items)
                addEmptyDays(items, date, previousDate)
            }

            // Item at the beginning of any selection.
            // It will decide the edge area
            // that needs to be drawn when selection is done
            var edgeItem = EDGE_ITEM_NONE
            if (date.isFirstDayInWeek) {
                edgeItem = EDGE_ITEM_LEFT
            } else if (date.isLastDayInWeek) {
                edgeItem = EDGE_ITEM_RIGHT
            }

            items.add(
                CalendarItem(
                    date = date,
                    isA11YColorsEnabled = isA11YColorsEnabled,
                    edgePosition = edgeItem
                )
            )

            if (date.isLastDayInMonth) {
                addTrailingEmptySpace(items, date, nextDate)
            }
        }
        return items
    }

    /**
     * Leading fillers carry the dates on either side of the gap, with the previous month's last
     * day as start (null for the first month) and this month's first day as end. A count of 3
     * yields LEFT, NONE, NONE.
     */
    private fun addEmptyDays(items: MutableList<CalendarItem>, date: LocalDate, previousDate: LocalDate?) {
        val daysCountFromFirstDayOfWeek = date.getDaysCountFromFirstDayOfWeek()

        // show empty space for the days of the first week before the month starts
        for (i in 0 until daysCountFromFirstDayOfWeek) {
            val item = CalendarItem(
                startDate = previousDate,
                endDate = date,
                isEmptyDate = true, edgePosition = if (i == 0) EDGE_ITEM_LEFT else EDGE_ITEM_NONE,
            )
            items.add(item)
        }
    }

    private fun addTrailingEmptySpace(
        items: MutableList<CalendarItem>,
        date: LocalDate,
        nextDate: LocalDate?,
    ) {
        val daysCountFromLastDayOfWeek = date.getDaysCountFromLastDayOfWeek()
        // Only the final filler gets EDGE_ITEM_RIGHT, so a count of 2 yields NONE, RIGHT and a
        // count of 0 adds nothing.
        for (j in 0 until daysCountFromLastDayOfWeek) {
            val item = CalendarItem(
                startDate = date,
                endDate = nextDate,
                isEmptyDate = true, edgePosition = if (j == daysCountFromLastDayOfWeek - 1) EDGE_ITEM_RIGHT else EDGE_ITEM_NONE,
            )
            items.add(item)
        }
    }

    private fun addWeekDays(items: MutableList<CalendarItem>) {
        if (includeWeekDays) {
            items.add(CalendarItem(isWeekItem = true))
        }
    }

    private fun addMonth(
        items: MutableList<CalendarItem>,
        date: LocalDate,
        previousDate: LocalDate?,
        startYearFrom: Int,
    ) {
        // showYear is true when this year differs from the first date's year, or whenever a11y
        // colors are on. If the list starts in year Y, headers in Y hide the year and headers in
        // Y+1 show it.
        val item = CalendarItem(
            yearMonth = YearMonth.from(date),
            showYear = date.year != startYearFrom || isA11YColorsEnabled,
            startDate = previousDate,
            endDate = date,
            edgePosition = EDGE_ITEM_BOTH
        )
        items.add(item)
    }


    private fun getNextDate(index: Int): LocalDate? {
        // Add 1 to index for upcoming date
        return if (calendarDates.size > index + 1) {
            calendarDates[index + 1]
        } else {
            null
        }
    }

    /**
     * Null at index 0, so the first month's header and leading fillers get no startDate.
     */
    private fun getPreviousDate(index: Int): LocalDate? {
        // Subtract 1 from index for previous date
        return if (index > 0) {
            calendarDates[index - 1]
        } else {
            null
        }
    }

    init {
        calendarItems = generateCalendarItems()
    }

    companion object {
        const val DAYS_IN_A_WEEK = 7
        /**
         * Window length in days for getMinimumDate and getMaximumDate when maxOneMonth is set.
         */
        private const val MAX_CALENDAR_DAYS = 30L
    }
}
