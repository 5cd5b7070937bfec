/*
 * Moves an event from previousTripId to the trip held in activeTripIdFlow at call time, suspending
 * until the repository's Rx result arrives.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import kotlinx.coroutines.rx3.await

internal suspend fun SelectTripBottomSheetViewModel.moveEventRequest(
    previousTripId: String,
    eventId: Int
): TripEventMoveResponse = tripsEventEditRepository.moveTripEvent(
    deleteTripId = previousTripId,
    eventId = eventId,
    tripId = activeTripIdFlow.value,
    destinationTripId = null,
    legNum = null
).await()
