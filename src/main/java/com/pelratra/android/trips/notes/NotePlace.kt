package com.pelratra.android.trips.notes

import com.pelratra.android.placesearch.PlaceSearch
import com.pelratra.android.trips.models.details.TripNotePlace

/**
 * The UI id is stored as a string uiId; the overload below omits it.
 */
fun PlaceSearch.Prediction.toNotePlace(uiId: Int): TripNotePlace {
    return TripNotePlace(externalPlaceId = id, mainText = mainText, secondaryText = secondaryText, uiId = uiId.toString())
}

fun PlaceSearch.Prediction.toNotePlace(): TripNotePlace {
    return TripNotePlace(externalPlaceId = id, mainText = mainText, secondaryText = secondaryText)
}
