package com.pelratra.android.elvavo.results.details.hotel.photos

import android.os.Bundle
import androidx.navigation.NavDirections
import com.pelratra.android.R

/**
 * The stay photo grid's navigation: a photo opened full page, with the photos it pages through.
 */
object Badge {

    fun toFullPagePhotos(
        hotelPhotos: Array<HotelPhoto>,
        hotelName: String,
        cityName: String,
        hotelId: String,
        selectedIndex: Int,
    ): NavDirections = ToFullPagePhotos(hotelPhotos, hotelName, cityName, hotelId, selectedIndex)

    /** The arguments under the keys HotelPhotosFullPageArgs reads. */
    private class ToFullPagePhotos(
        val hotelPhotos: Array<HotelPhoto>,
        val hotelName: String,
        val cityName: String,
        val hotelId: String,
        val selectedIndex: Int,
    ) : NavDirections {

        override val actionId: Int = R.id.toFullPagePhotos

        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelableArray("hotelPhotos", hotelPhotos)
                putString("hotelName", hotelName)
                putString("cityName", cityName)
                putString("hotelId", hotelId)
                putInt("selectedIndex", selectedIndex)
            }
    }
}
