package com.pelratra.android.maps.googlenative

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.core.map.LatLng

/**
 * Full-screen interactive map of a car rental agency's pick-up or drop-off place: the stay map
 * screen with the place's label and address in the action bar and a location pin on the place.
 */
class CarAgencyNativeMapActivity : HotelNativeMapActivity() {

    override val markerIconResId: Int get() = R.drawable.ic_brivelio_location_marker

    companion object {
        /**
         * Opens the map of the place at [latLng] under the label [titleResId]; [useNaverMap] picks
         * the Korean map service. The result's place in the list, its id and whether the car is
         * shared are not read by this screen.
         */
        @JvmStatic
        fun showFullScreenMapActivity(
            context: Context,
            latLng: LatLng?,
            titleResId: Int,
            address: String?,
            resultPosition: Int?,
            resultId: String?,
            useNaverMap: Boolean,
            isCarShareable: Boolean,
        ) {
            context.startActivity(
                HotelNativeMapActivity.intent(context, CarAgencyNativeMapActivity::class.java, latLng, context.getString(titleResId), address, useNaverMap)
            )
        }
    }
}
