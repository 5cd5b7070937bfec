/*
 * Adds LocalDate checks for week, month and year bounds and a conversion to epoch millis; week
 * bounds come from CalendarUtils.
 */
package app.datetime

import java.time.LocalDate
import java.time.ZoneId

val LocalDate.isFirstDayInWeek: Boolean
    get() = CalendarUtils.getFirstDateOfWeek(this).isEqual(this)

val LocalDate.isLastDayInWeek: Boolean
    get() = CalendarUtils.getLastDateOfWeek(this).isEqual(this)

val LocalDate.isFirstDayInMonth: Boolean
    get() = this.dayOfMonth == 1

val LocalDate.isLastDayInMonth: Boolean
    get() = withDayOfMonth(lengthOfMonth()).isEqual(this)

fun LocalDate.epochMillisFromLocalDate(): Long {
    // Uses midnight in the system default zone, so another device zone gives different millis for
    // the same date.
    return atTime(0, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

val LocalDate.isThisYear: Boolean
    get() = year == LocalDate.now().year
