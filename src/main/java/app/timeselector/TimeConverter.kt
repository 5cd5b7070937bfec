/*
 * Converts a time picked as an hour string, a ZERO or THIRTY minute option and an optional
 * Meridiem into seconds since midnight, and back again. A non-null Meridiem means 12-hour input,
 * and null means 24-hour input. Only half-hour steps survive, so any minute other than 30 reads
 * back as ZERO.
 */
package app.timeselector

import android.content.Context
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDelayOption
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.Meridiem

internal class TimeConverter(val context: Context) {

    fun timeToSeconds(hour: String, minute: BrivelioDelayOption, period: Meridiem?): Long =
        period?.let { format12HoursTimeToSeconds(hour, minute, period) } ?: format24HoursTimeToSeconds(hour, minute)

    private fun format12HoursTimeToSeconds(hour: String, minute: BrivelioDelayOption, period: Meridiem): Long =
        // Set hour as 0:00 for 12AM
        when (period) {
            // 12 AM maps to hour 0, so 12:30 AM gives 1800 seconds.
            Meridiem.AM -> if (hour.toInt() == HOUR_12) HOUR_0 else hour.toInt()
            // PM adds 12 except at 12 PM, so 3:30 PM gives 15*3600+1800 = 55800.
            Meridiem.PM -> if (hour.toInt() != HOUR_12) hour.toInt() + HOUR_12 else hour.toInt()
        }.let {
            (
                it * SECONDS_IN_HOUR +
                    (if (minute == BrivelioDelayOption.THIRTY) MINUTE_30 * SECONDS_60 else SECONDS_0)
                ).toLong()
        }

    private fun format24HoursTimeToSeconds(hour: String, minute: BrivelioDelayOption): Long = (
        hour.toInt() * SECONDS_IN_HOUR +
            (if (minute == BrivelioDelayOption.THIRTY) MINUTE_30 * SECONDS_60 else SECONDS_0)
        ).toLong()

    fun timeFromSeconds(seconds: Long, is24HourFormat: Boolean): Triple<Int, BrivelioDelayOption, Meridiem?> {
        val hour = (seconds / SECONDS_IN_HOUR).toInt()
        // The leftover seconds divided by 60 give minutes: 55800 leaves 1800, which is 30, so
        // THIRTY.
        val minute = if (((seconds % SECONDS_IN_HOUR) / MINUTES_IN_HOUR).toInt() == MINUTE_30) {
            BrivelioDelayOption.THIRTY
        } else {
            BrivelioDelayOption.ZERO
        }
        if (is24HourFormat) {
            return Triple(hour, minute, null)
        } else {
            // Set time as 12:00 AM for 0:00
            val period = if (hour >= HOUR_12 && hour != HOUR_24) Meridiem.PM else Meridiem.AM
            // A remainder of 0 (hours 0 and 12) is shown as 12, and hour 15 becomes 3.
            val hour12H = hour % HOUR_12
            return Triple(
                if (hour12H != 0) hour12H else 12,
                minute,
                period
            )
        }
    }

    companion object {
        const val HOUR_0 = 0
        const val HOUR_12 = 12
        const val HOUR_24 = 24

        const val MINUTE_30 = 30

        const val SECONDS_0 = 0
        const val SECONDS_60 = 60
        const val MINUTES_IN_HOUR = 60
        const val SECONDS_IN_HOUR = 3600
    }
}
