/*
 * Optional month data; every field defaults to null, so readers must null-check.
 */
package app.flight

data class FlexMonthData(
    val monthDayPrices: Map<String, String>? = null, // optional
    val months: List<CalendarMonth>? = null,         // optional
    val daysOfWeek: List<String>? = null             // optional
)
