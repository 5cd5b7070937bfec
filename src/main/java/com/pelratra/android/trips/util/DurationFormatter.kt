package com.pelratra.android.trips.util

import app.datetime.DurationParts
import com.pelratra.android.core.util.I18NUtils
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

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

    /**
     * Hours and minutes of a duration in minutes, each with its unit: 95 gives "1h 35m", 45 gives
     * "45m" (no zero hours), 120 gives "2h 0m".
     */
    @JvmStatic
    fun durationWithLabel(minutes: Int): String {
        val parts = DurationParts(Math.abs(minutes))
        return if (parts.hoursInt == 0) "${parts.minutes}m" else "${parts.hours}h ${parts.minutes}m"
    }

    /**
     * The check-in button's text while check-in is not open yet: the time left, in whole minutes
     * rounded up (so it never reads 0 before it opens), as [smartDuration] writes it.
     */
    @JvmStatic
    fun untilCheckInLabel(millisUntilOpen: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilOpen + TimeUnit.MINUTES.toMillis(1) - 1).toInt()
        return i18NUtils.getString(com.pelratra.android.R.string.TRIP_DETAILS_TIMELINE_CHECK_IN_OPENS_IN, smartDuration(minutes))
    }

    /**
     * The time left until a journey under way arrives, in whole minutes rounded up (so it never
     * reads 0 before arrival), as [smartDuration] writes it.
     */
    @JvmStatic
    fun tripsDurationRemaining(millisUntilArrival: Long): String =
        smartDuration(TimeUnit.MILLISECONDS.toMinutes(millisUntilArrival + TimeUnit.MINUTES.toMillis(1) - 1).toInt())
}
