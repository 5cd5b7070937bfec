/*
 * Schedule state that carries a throwable, the failure case beside ClosestAirportResult.
 */
package com.pelratra.android.newflighttracker.schedule

internal data class ClosestAirportError(val error: Throwable) : ScheduleState()
