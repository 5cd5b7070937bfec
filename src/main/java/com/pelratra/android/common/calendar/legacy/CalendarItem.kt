/*
 * Describes one calendar cell: a month header, the weekday row, a day, or an empty filler. The
 * constructor fields fix its kind, reported by viewType, and its edge tag, while color and
 * isMarked are set afterwards.
 */
package com.pelratra.android.common.calendar.legacy

import androidx.annotation.IntDef
import com.pelratra.android.common.calendar.legacy.model.CalendarColor
import java.time.LocalDate
import java.time.YearMonth

data class CalendarItem(
    val yearMonth: YearMonth? = null,
    val showYear: Boolean = false,
    val date: LocalDate? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val isWeekItem: Boolean = false,
    val isEmptyDate: Boolean = false,
    val isA11YColorsEnabled: Boolean = false,
    @EdgePosition val edgePosition: Int = EDGE_ITEM_NONE,
) {
    /**
     * Declared in the body, so color and isMarked are left out of equals, hashCode and copy.
     */
    var color: CalendarColor? = null
    var isMarked = false

    /**
     * Checked in order: any item with a yearMonth is a month even when isWeekItem is set, and
     * empty fillers, having neither, count as days.
     */
    @ViewType
    val viewType = when {
        yearMonth == null && !isWeekItem -> ITEM_TYPE_DAY
        yearMonth != null -> ITEM_TYPE_MONTH
        else -> ITEM_TYPE_WEEK
    }

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        ITEM_TYPE_DAY,
        ITEM_TYPE_MONTH,
        ITEM_TYPE_WEEK,
    )
    internal annotation class ViewType

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        EDGE_ITEM_LEFT,
        EDGE_ITEM_RIGHT,
        EDGE_ITEM_BOTH,
        EDGE_ITEM_NONE,
    )
    annotation class EdgePosition

    companion object {
        internal const val ITEM_TYPE_DAY = 13
        internal const val ITEM_TYPE_MONTH = 14
        internal const val ITEM_TYPE_WEEK = 15
        const val EDGE_ITEM_LEFT = 20
        const val EDGE_ITEM_RIGHT = 21
        const val EDGE_ITEM_BOTH = 22
        const val EDGE_ITEM_NONE = 23
    }
}
