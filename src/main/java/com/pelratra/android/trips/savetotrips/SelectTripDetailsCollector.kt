/*
 * Updates the active trip name and saved-items model from a trip details response.
 */
package com.pelratra.android.trips.savetotrips

import com.pelratra.android.trips.models.details.TripDetailsResponse

internal fun SelectTripBottomSheetViewModel.collectTripDetails(tripDetailsResponse: TripDetailsResponse) {
    activeTripName = tripDetailsResponse.trip?.tripName ?: ""

    // Counts saved, unbooked events for currentVertical. With no trip, the name becomes empty and
    // the count is 0.
    val savedItemsSize = tripDetailsResponse.trip
        ?.eventDetails
        ?.count { it.isSavedAndNotBooked && isSavedEventForVertical(currentVertical, it) }
        ?: 0

    val newUpdatedItemsModel = createActiveTripModel(savedItemsSize)
    onSavedItemsCountChanged.value = newUpdatedItemsModel
}
