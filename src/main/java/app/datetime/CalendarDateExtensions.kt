/*
 * Each function passes its receiver, and for the two comparisons the other date after it, to the
 * same-named CalendarUtils function and returns that result unchanged, so its ranges, ties and
 * failures are those of CalendarUtils.
 */
package app.datetime

import java.time.LocalDate
import java.time.LocalTime

/**
 * Extension forms of the [CalendarUtils] helpers, for callers that write them on the value.
 */
fun LocalDate.getDaysCountFromFirstDayOfWeek(): Int = CalendarUtils.getDaysCountFromFirstDayOfWeek(this)

fun LocalDate.getDaysCountFromLastDayOfWeek(): Int = CalendarUtils.getDaysCountFromLastDayOfWeek(this)

fun LocalDate.maxFromLocalDate(other: LocalDate): LocalDate = CalendarUtils.maxFromLocalDate(this, other)

fun LocalDate.minFromLocalDate(other: LocalDate): LocalDate = CalendarUtils.minFromLocalDate(this, other)

fun Long.localDateFromEpochMillis(): LocalDate = CalendarUtils.localDateFromEpochMillis(this)

fun Long.localTimeFromSecondOfDay(): LocalTime = CalendarUtils.localTimeFromSecondOfDay(this)
