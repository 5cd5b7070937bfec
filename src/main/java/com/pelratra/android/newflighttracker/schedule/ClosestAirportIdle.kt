package com.pelratra.android.newflighttracker.schedule

/**
 * No closest-airport lookup is running.
 */
internal object ClosestAirportIdle : ScheduleState()
