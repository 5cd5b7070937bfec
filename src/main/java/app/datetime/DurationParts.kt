package app.datetime

import java.text.NumberFormat

/**
 * A duration in minutes split into whole hours and the minutes left over, e.g. 125 into 2 and 5.
 */
class DurationParts(totalMinutes: Int) {

    val hoursInt: Int = totalMinutes / MINUTES_PER_HOUR

    val minutesInt: Int = totalMinutes % MINUTES_PER_HOUR

    /** The hours with the digits of the device's locale. */
    val hours: String
        get() = NumberFormat.getIntegerInstance().format(hoursInt)

    /** The minutes with the digits of the device's locale. */
    val minutes: String
        get() = NumberFormat.getIntegerInstance().format(minutesInt)

    private companion object {
        const val MINUTES_PER_HOUR = 60
    }
}
