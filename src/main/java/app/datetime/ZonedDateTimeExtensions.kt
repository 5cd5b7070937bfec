/*
 * Compares ZonedDateTime values by date, month or year, and builds or formats them from epoch
 * numbers and zone ids.
 */
package app.datetime

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * A null receiver gives false, since null never equals the argument's date.
 */
fun ZonedDateTime?.isSameDate(time: ZonedDateTime) = this?.toLocalDate() == time.toLocalDate()

/**
 * Compares only the month, so March 2023 and March 2024 match.
 */
fun ZonedDateTime.isSameMonth(time: ZonedDateTime) = this.month == time.month

fun ZonedDateTime.isSameYear(time: ZonedDateTime) = this.year == time.year

/** The current time in the zone with this id; see [TimeFormatter.getTimeZoneId]. */
fun String.getZonedDateTime(): ZonedDateTime = TimeFormatter.getZonedDateTime(this)

fun Long.toZonedDateTime(zoneId: String? = null): ZonedDateTime =
    DateTimeUtils.parseZonedDateTime(this, zoneId)

fun Long.fromEpochSeconds(zonedId: String? = null): ZonedDateTime =
    DateTimeUtils.parseZonedDateTimeFromEpochSeconds(this, zonedId)

fun ZonedDateTime.format(pattern: String): String = format(DateTimeFormatter.ofPattern(pattern))
