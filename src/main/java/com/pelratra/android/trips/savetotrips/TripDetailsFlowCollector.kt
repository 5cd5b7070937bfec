/*
 * Forwards every trip details emission for tripId from the details controller into the given
 * collector, suspending until that flow completes.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.models.details.TripDetailsResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun SelectTripBottomSheetViewModel.collectTripDetailsFlow(
    flowCollector: FlowCollector<TripDetailsResponse>,
    tripId: String,
) {
    flowCollector.emitAll(tripsDetailsController.getTripDetailsFlow(tripId))
}
