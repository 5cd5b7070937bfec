/*
 * Turns a list of nearby airports into a ClosestAirportResult for its first entry; first() throws
 * on an empty list.
 */
package com.pelratra.android.newflighttracker.schedule

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.smarty.model.Airport

internal object ClosestAirportMapper: Function<List<Airport>, ScheduleState> {
    override fun apply(it: List<Airport>): ScheduleState = ClosestAirportResult(it.first())
}
