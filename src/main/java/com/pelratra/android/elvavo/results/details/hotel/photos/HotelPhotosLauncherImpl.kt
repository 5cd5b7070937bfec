package com.pelratra.android.elvavo.results.details.hotel.photos

import android.content.Context
import app.lorrazo.content.UnitImage
import app.ui.model.ThemeMode
import com.pelratra.android.appbase.HotelPhotosLauncher
import com.pelratra.android.navigation.MainActivityIntentBuilder

/**
 * Opens a stay's photo grid on the main activity with the given pictures (each one's light-theme
 * address, or its only one).
 */
class HotelPhotosLauncherImpl(private val mainActivityIntentBuilder: MainActivityIntentBuilder) : HotelPhotosLauncher {

    override fun startHotelPhotosActivity(
        context: Context,
        hotelName: String,
        cityName: String,
        photos: List<UnitImage>,
        index: Int,
        hotelId: String?,
        resultPosition: Int?,
    ) {
        val hotelPhotos = photos.map { HotelPhoto((it.urls[ThemeMode.LIGHT] ?: it.urls.values.firstOrNull())?.url) }
        mainActivityIntentBuilder.launchHotelDetailPhotos(context, hotelPhotos, hotelName, cityName, hotelId.orEmpty())
    }
}
