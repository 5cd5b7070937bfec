package sdk.core

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun getCurrentTimestampString(): String = formatTimeMillis(getCurrentTimeMillis())

/** @return current time in milliseconds.
 */
fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

/** @return current time in seconds.
 */
fun getCurrentTimeSeconds(): Long = System.currentTimeMillis() / 1000

/**
 * Converts milliseconds to string representation of date.
 *
 * @param timeMillis: Long. Milliseconds
 * @return String representation.
 */
fun formatTimeMillis(timeMillis: Long) =
    DateFormatter.format(Date().apply { time = timeMillis })

/**
 * "HH" is a 24-hour clock, so 01:00 and 13:00 print differently. Calendar uses
 * the default time zone.
 */
fun formatDateTime(millisSeconds: Long): String {
    val formatter: DateFormat =
        SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = millisSeconds
    return formatter.format(calendar.time)
}

/**
 * For example, 2 minutes becomes 120 seconds, then 120000 ms. Long multiplication wraps silently
 * on overflow.
 */
fun minutesToMillis(minutes: Long): Long = secondsToMillis(minutes * 60)

fun secondsToMillis(seconds: Long): Long = seconds * 1000
