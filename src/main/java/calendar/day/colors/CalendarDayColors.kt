/*
 * Implements DayColors with default calendar day background and text resource IDs.
 */
package calendar.day.colors

import com.pelratra.android.common.calendar.legacy.CalendarStringIds

/**
 * Either default can be overridden by a constructor argument.
 */
class CalendarDayColors(
        override val dayBackgroundColorRes: Int = CalendarStringIds.selectorIds.calendar_selector_circle_date_accessible,
        override val dayTextColorRes: Int = CalendarStringIds.colorIds.color_selector_calendar_date_text
) : DayColors
