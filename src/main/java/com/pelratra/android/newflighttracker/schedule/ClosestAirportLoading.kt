package com.pelratra.android.newflighttracker.schedule

/**
 * The closest-airport lookup is running.
 */
internal object ClosestAirportLoading : ScheduleState()
