package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import com.pelratra.android.trips.models.summaries.TripSummary
import xm.c_2

/**
 * previousTripId is the view model's property; no target trip is given, only a suggested name
 * built from savedTrips.
 */
internal suspend fun SelectTripBottomSheetViewModel.moveEventToNewTrip(
    eventId: Int,
    savedTrips: List<TripSummary>
): TripEventMoveResponse = c_2.c(
    tripsEventEditRepository.moveTripEvent(
        previousTripId = previousTripId,
        eventId = eventId,
        tripName = getSuggestedTripName(
            savedTrips = savedTrips
        )
    )
)
