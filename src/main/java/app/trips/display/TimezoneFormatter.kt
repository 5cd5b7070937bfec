package app.trips.display

import android.content.Context
import app.datetime.TimeFormatter
import app.datetime.TimeZoneFormatters
import com.pelratra.android.R
import java.time.Instant
import java.time.format.TextStyle

/**
 * Texts for the time zone of a trip event: a zone's name with its id, and the zone's short name at
 * the event's time.
 */
object TimezoneFormatter {

    /** The zone's name followed by its id, e.g. "Pacific Standard Time (America/Los_Angeles)". */
    @JvmStatic
    fun getTimezoneDisplay(context: Context, timeZoneId: String, name: String): String =
        context.getString(R.string.TRIPS_TIMEZONE_DISPLAY, name, timeZoneId)

    /**
     * The zone's short name at the given instant in milliseconds, so that it follows daylight saving
     * time at the event (e.g. "PST" or "PDT"); the time zone label when the event has no zone.
     */
    @JvmStatic
    fun getFormattedString(timeZoneId: String?, timestamp: Long, context: Context): String {
        if (timeZoneId == null) {
            return context.getString(R.string.TRIPS_TIMEZONE_LABEL)
        }
        val dateTime = Instant.ofEpochMilli(timestamp).atZone(TimeFormatter.getTimeZoneId(timeZoneId))
        return TimeZoneFormatters.ofTimeZoneStyle(TextStyle.SHORT).format(dateTime)
    }
}
