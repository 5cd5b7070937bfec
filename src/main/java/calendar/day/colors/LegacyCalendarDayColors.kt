/*
 * Implements DayColors with legacy day background and text resource IDs as defaults.
 */
package calendar.day.colors

import com.pelratra.android.common.calendar.legacy.CalendarStringIds

/**
 * Interchangeable with CalendarDayColors wherever DayColors is expected.
 */
class LegacyCalendarDayColors(
        override val dayBackgroundColorRes: Int = CalendarStringIds.selectorIds.calendar_legacy_selector_circle_date_accessible,
        override val dayTextColorRes: Int = CalendarStringIds.colorIds.color_selector_calendar_date_text_legacy
) : DayColors
