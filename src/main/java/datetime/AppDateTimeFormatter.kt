package datetime

import android.content.Context
import app.datetime.TimeFormatter
import com.pelratra.android.R
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Formats the dates and times that car searches show.
 */
object AppDateTimeFormatter {

    /**
     * A pick-up or drop-off moment: the month and day (the MONTH_DAY pattern), then the time of day
     * in the device's 12- or 24-hour form, e.g. "Mar 5, 10:00 AM".
     */
    @JvmStatic
    fun formatDateTimeCars(context: Context, date: LocalDate, time: LocalTime): String {
        val day = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY)).format(date)
        return day + ", " + TimeFormatter.realFormatTimeComponent(context, time)
    }
}
