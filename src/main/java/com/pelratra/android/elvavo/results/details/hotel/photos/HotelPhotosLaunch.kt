/*
 * Starts the main activity with a navigation action that opens the hotel photos screen, passing
 * the photos, hotel name, city name and hotel id as its arguments.
 */
package com.pelratra.android.elvavo.results.details.hotel.photos

import android.content.Context
import com.pelratra.android.ActionDirections
import com.pelratra.android.navigation.MainActivityIntentBuilder

fun MainActivityIntentBuilder.launchHotelDetailPhotos(
    context: Context,
    hotelPhotos: List<HotelPhoto>,
    hotelName: String,
    cityName: String,
    hotelId: String
) {
    val directions = ActionDirections.actionHotelDetailPhotos(
        hotelPhotos.toTypedArray(),
        hotelName,
        cityName,
        hotelId
    )
    context.startActivity(buildMainActivityIntent(context, directions, null))
}
