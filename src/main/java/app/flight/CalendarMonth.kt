/*
 * Holds immutable values describing one calendar month; equality, hashing and copy come from the
 * data class.
 */
package app.flight

data class CalendarMonth(
    val monthYear: String,
    val monthTitle: String,
    val firstDayOfMonth: String,
    val numberOfDays: Int,
    val firstDayNumber: Int
){
    /**
     * Overrides the generated string with one labelled Months, printing all five fields in
     * declaration order.
     */
    override fun toString(): String {
        return "Months(monthYear=$monthYear, monthTitle=$monthTitle, firstDayOfMonth=$firstDayOfMonth, numberOfDays=$numberOfDays, firstDayNumber=$firstDayNumber)"
    }
}
