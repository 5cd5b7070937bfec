/*
 * Treats a Long as epoch milliseconds and converts it to Instant, LocalDateTime or LocalDate, by
 * default in the system zone.
 */
package app.datetime

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit

fun Long.toInstant(): Instant = Instant.ofEpochMilli(this)

/**
 * Subtracts fixed 24-hour days, ignoring daylight-saving changes.
 */
fun Long.minusDays(days: Int) = this - TimeUnit.DAYS.toMillis(days.toLong())

fun Long.toLocalDateTime(
    zone: ZoneId = ZoneId.systemDefault()
): LocalDateTime = LocalDateTime.ofInstant(toInstant(), zone)

fun Long.toLocalDate(zone: ZoneId = ZoneId.systemDefault()): LocalDate = toInstant()
    .atZone(zone)
    .toLocalDate()
