package com.pelratra.android.trips.util

import app.datetime.DurationParts
import com.pelratra.android.core.util.I18NUtils
import org.koin.java.KoinJavaComponent

/**
 * Static duration texts for trip and flight status screens, built on the app's duration strings.
 */
object DurationFormatter {

    private val i18NUtils: I18NUtils
        get() = KoinJavaComponent.get(I18NUtils::class.java)

    /**
     * Hours and minutes of a duration in minutes, both always written: 95 gives the
     * hours-and-minutes string with 1 and 35, 45 gives it with 0 and 45.
     */
    @JvmStatic
    fun duration(minutes: Int): String {
        val parts = DurationParts(minutes)
        return i18NUtils.getString(com.pelratra.android.R.string.DURATION_HOURS_MINUTES, parts.hours, parts.minutes)
    }

    /** The same duration in words, for screen readers: the hours and minutes written out in full. */
    @JvmStatic
    fun durationForAccessibility(minutes: Int): String {
        val parts = DurationParts(minutes)
        return i18NUtils.getString(com.pelratra.android.R.string.DURATION_HOURS_MINUTES_IN_FULL, parts.hours, parts.minutes)
    }

    /**
     * Hours and minutes of a duration in minutes, leaving out a zero part: 45 gives "45m", 120
     * gives "2h", 95 gives the hours-and-minutes string with 1 and 35. A negative duration is
     * written by its size.
     */
    @JvmStatic
    fun smartDuration(minutes: Int): String {
        val parts = DurationParts(Math.abs(minutes))
        return when {
            parts.hoursInt == 0 -> "${parts.minutes}m"
            parts.minutesInt == 0 -> "${parts.hours}h"
            else -> i18NUtils.getString(com.pelratra.android.R.string.DURATION_HOURS_MINUTES, parts.hours, parts.minutes)
        }
    }
}
