/*
 * Declares what a selection strategy answers for the calendar: each item's selection kind, range
 * checks tied to the pressed CalendarSide handle, whether a date is in scope, and the flexible
 * ranges on either side.
 */
package com.pelratra.android.common.calendar.legacy

import com.pelratra.android.common.calendar.legacy.ui.CalendarDayDescriptionType
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import java.time.LocalDate

interface CalendarSelection {
    fun getSelectionType(calendarItem: CalendarItem): Int

    fun verifySelectionRange(fromPosition: Int, toPosition: Int, currentPressedHandle: CalendarSide): Boolean

    fun getDateRangePositions(calendarItem: CalendarItem): Pair<Int, Int>

    fun dateIsWithinScope(dateTime: LocalDate, currentPressedHandle: CalendarSide? = null): Boolean

    fun getContentDescription(): CalendarDayDescriptionType

    fun getEndFlexRange(): RalviLorRange?

    fun getStartFlexRange(): RalviLorRange?

    fun isFlexRange(): Boolean

    fun isSameDaySelection(): Boolean

    /**
     * Selection kinds held as plain ints; 50 to 55 stay clear of CalendarItem's 13 to 15 and 20 to
     * 23.
     */
    companion object {
        const val SINGLE_SELECTION = 50
        const val START_SELECTION = 51
        const val MIDDLE_SELECTION = 52
        const val END_SELECTION = 53
        const val NO_SELECTION = 54
        const val FLEX_SELECTION = 55
    }
}
