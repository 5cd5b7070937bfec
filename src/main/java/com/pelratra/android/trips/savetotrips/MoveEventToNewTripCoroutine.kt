/*
 * Moves an event from the view model's previousTripId into a new trip and suspends until the
 * repository's Rx result arrives.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import kotlinx.coroutines.rx3.await

internal suspend fun SelectTripBottomSheetViewModel.moveEventToNewTrip(
    eventId: Int,
    savedTrips: List<TripSummary>
): TripEventMoveResponse = tripsEventEditRepository.moveTripEvent(
    deleteTripId = previousTripId,
    eventId = eventId,
    tripId = null,
    destinationTripId = getSuggestedTripName(
        tripSummaries = savedTrips
    ),
    legNum = null
).await()
