/*
 * Schedule state that carries one found Airport, the success case beside ClosestAirportError.
 */
package com.pelratra.android.newflighttracker.schedule

import com.pelratra.android.smarty.model.Airport

internal data class ClosestAirportResult(val airport: Airport) : ScheduleState()
