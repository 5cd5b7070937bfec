package com.pelratra.android.newflighttracker.route

import android.content.Context
import androidx.annotation.StringRes
import app.datetime.TimeFormatter
import com.pelratra.android.AppResources
import java.time.LocalTime

/**
 * The part of the day a route search looks at. A search asks the flight tracker for the flights
 * within [jitterMinutes] of the middle of the window; [ANYTIME] covers the whole day.
 */
enum class Timeframe(
    @StringRes val labelId: Int,
    private val start: LocalTime,
    private val endMinutes: Int,
) {
    ANYTIME(AppResources.StringResources.FLIGHT_TRACKER_TIME_WINDOW_ANYTIME, LocalTime.MIDNIGHT, 24 * 60),
    MORNING(AppResources.StringResources.FLIGHT_TRACKER_TIME_WINDOW_MORNING, LocalTime.of(5, 0), 12 * 60),
    AFTERNOON(AppResources.StringResources.FLIGHT_TRACKER_TIME_WINDOW_AFTERNOON, LocalTime.NOON, 18 * 60),
    EVENING(AppResources.StringResources.FLIGHT_TRACKER_TIME_WINDOW_EVENING, LocalTime.of(18, 0), 24 * 60);

    private val startMinutes: Int get() = start.hour * 60 + start.minute

    /** The middle of the window, the time a route search is made for. */
    val centerTime: LocalTime
        get() = LocalTime.MIDNIGHT.plusMinutes(((startMinutes + endMinutes) / 2).toLong())

    /** Half the window's length: the flights this many minutes either side of [centerTime]. */
    val jitterMinutes: Int
        get() = (endMinutes - startMinutes) / 2

    /** The window as "start – end" in the user's time format. */
    fun getSubtitle(context: Context): String {
        val end = LocalTime.MIDNIGHT.plusMinutes(endMinutes.toLong())
        return TimeFormatter.formatTimeComponent(context, start) + " – " + TimeFormatter.formatTimeComponent(context, end)
    }
}
