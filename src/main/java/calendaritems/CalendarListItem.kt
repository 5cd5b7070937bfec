package calendaritems

import java.time.YearMonth

/**
 * A row of the calendar list: the items the calendar mapper builds from the calendar's cells.
 */
sealed interface CalendarListItem

/**
 * A month header; [showYear] tells whether the year is shown beside the month.
 */
data class CalendarMonthItem(val showYear: Boolean, val yearMonth: YearMonth) : CalendarListItem
