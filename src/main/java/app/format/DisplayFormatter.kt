/*
 * Contract for formatting a date as month-day text, possibly null, and minutes as duration text.
 */
package app.format

import java.time.LocalDate

interface DisplayFormatter {

    fun formatMonthDay(date: LocalDate): String?

    fun formatSmartDuration(minutes: Int): String

}
