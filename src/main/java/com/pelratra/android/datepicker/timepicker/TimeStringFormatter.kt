/*
 * Turns a time value into a localized label made of an hour, a half-hour option and, in 12-hour
 * mode, a meridiem. These fill a format string resource in the order hour, option, meridiem.
 */
package com.pelratra.android.datepicker.timepicker

import android.content.Context
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioDelayOption
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.Meridiem
import resources.R
import java.util.Locale

internal object TimeStringFormatter {

    fun secondsToTimeString(
        context: Context,
        milliSeconds: Long,
        is24HourFormat: Boolean,
        locale: Locale = Locale.getDefault(),
    ): String {
        // The value is read as seconds, so 45000 gives hour 12 and minute 30, which picks option
        // index 1.
        val hour = (milliSeconds / 3600).toInt()
        val minute = ((milliSeconds % 3600) / 60).toInt()
        // minute options come in 30-minute steps
        val delayOption = context.getString(BrivelioDelayOption.entries[minute / 30].stringRes)
        // Hour 24 counts as AM and, like hour 0, shows as 12 in 12-hour mode, while hour 13 shows
        // as 1 PM.
        val currentMeridiem = if (hour >= 12 && hour != 24) {
            context.getString(Meridiem.PM.stringRes)
        } else {
            context.getString(Meridiem.AM.stringRes)
        }
        val currentHour = hour % 12
        val timeHour = if (is24HourFormat) {
            hour
        } else {
            if (currentHour != 0) {
                currentHour
            } else {
                12
            }
        }
        val amPm = if (is24HourFormat) {
            ""
        } else {
            currentMeridiem
        }
        val result = String.format(
            locale,
            context.getString(R.string.DATE_SELECTION_CARD_TIME_FORMAT),
            timeHour,
            delayOption,
            amPm,
        )
        return result
    }
}
