/*
 * A contract for opening a hotel's photos from a context at a given index, with an optional hotel
 * id and result position.
 */
package com.pelratra.android.appbase

import android.content.Context
import app.lorrazo.content.UnitImage

interface HotelPhotosLauncher {
    fun startHotelPhotosActivity(
        context: Context,
        hotelName: String,
        cityName: String,
        photos: List<UnitImage>,
        index: Int,
        hotelId: String? = null,
        resultPosition: Int? = null
    )
}
