/*
 * Maps a nearby landmark model to its view model, passing the id, localized name and localized
 * distance through unchanged.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.elvavo.model.hotel.modular.HotelModularNearbyLandmark

fun HotelModularNearbyLandmark.toHotelDetailsNearbyLandmarkViewModel(): HotelDetailsNearbyLandmarkViewModel {
    return HotelDetailsNearbyLandmarkViewModel(id, localizedName, localizedDistanceFromHotel)
}
