/*
 * Turns minute counts and date pairs into display strings. Each duration method builds a
 * DurationParts from the total and passes its hours and minutes to I18NUtils with a duration
 * string id. The day-difference method formats a signed count.
 */
package app.datetime

import app.extensions.fillLeadingZeros
import app.resources.StringIds.DurationStrings
import com.pelratra.android.core.util.I18NUtils
import java.time.LocalDate
import java.util.Locale

class DurationFormatter constructor(private val i18NUtils: I18NUtils) {

    fun duration(totalMinutes: Int): String {
        val parts = DurationParts(totalMinutes)
        return i18NUtils.getString(
            DurationStrings.DURATION_HOURS_MINUTES,
            parts.hours,
            parts.minutes
        )
    }

    fun durationInFull(totalMinutes: Int): String {
        val parts = DurationParts(totalMinutes)
        return i18NUtils.getString(
            DurationStrings.DURATION_HOURS_MINUTES_IN_FULL,
            parts.hours,
            parts.minutes
        )
    }

    fun durationWithFillZeros(totalMinutes: Int): String {
        val parts = DurationParts(totalMinutes)
        return i18NUtils.getString(
            DurationStrings.DURATION_HOURS_MINUTES,
            parts.hoursInt.fillLeadingZeros(2),
            parts.minutesInt.fillLeadingZeros(2)
        )
    }

    /**
     * %+d always writes a sign, so a difference of 3 gives "+3", -2 gives "-2" and 0 gives "+0";
     * digits follow the default locale.
     */
    fun formatDaysBetweenInOvernights(start: LocalDate, end: LocalDate): CharSequence =
        String.format(Locale.getDefault(), "%+d", TimeFormatter.daysBetween(start, end))
}
