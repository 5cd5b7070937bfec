package app.datetime

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.util.Locale

/**
 * Formatters that print the name of a date-time's time zone.
 */
object TimeZoneFormatters {

    /**
     * Prints the zone's name in the style, in the device's language, e.g. "PST" (SHORT) or
     * "Pacific Standard Time" (FULL); the name follows daylight saving time at the formatted date.
     */
    @JvmStatic
    fun ofTimeZoneStyle(style: TextStyle): DateTimeFormatter =
        DateTimeFormatterBuilder().appendZoneText(style).toFormatter(Locale.getDefault())
}
