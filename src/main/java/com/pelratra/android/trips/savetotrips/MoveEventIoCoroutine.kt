/*
 * Runs the move-event request on the view model's IO dispatcher and hands its response back to the
 * suspended caller.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.model.responses.TripEventMoveResponse
import kotlinx.coroutines.withContext

internal suspend fun SelectTripBottomSheetViewModel.moveEventIo(
    previousTripId: String,
    eventId: Int
): TripEventMoveResponse = withContext(coroutineDispatchers.io) {
    moveEventRequest(previousTripId, eventId)
}
