package app.datetime

import java.time.LocalTime

/** Seconds since midnight, as [CalendarUtils.secondOfDayFromLocalTime] gives them. */
fun LocalTime.secondOfDayFromLocalTime(): Long = CalendarUtils.secondOfDayFromLocalTime(this).toLong()
