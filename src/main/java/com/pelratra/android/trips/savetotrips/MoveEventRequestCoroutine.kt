package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import xm.c_2

/**
 * The target trip is read from activeTripId when called, not when the move was chosen.
 */
internal suspend fun SelectTripBottomSheetViewModel.moveEventRequest(
    previousTripId: String,
    eventId: Int
): TripEventMoveResponse = c_2.c(
    tripsEventEditRepository.moveTripEvent(
        previousTripId = previousTripId,
        eventId = eventId,
        newTripId = activeTripId.value
    )
)
