package com.pelratra.android.maps.googlestatic

import android.content.Context
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.core.map.LatLng
import locator.ServiceLocator

/**
 * Full-screen static map of a car rental agency's pick-up or drop-off place, for devices without
 * an interactive map: the stay's static map screen with the place's label and the pick-up or
 * drop-off marker.
 */
class CarAgencyStaticMapActivity : HotelStaticMapActivity() {

    override fun markerUrl(): String = getMarkerUrl(this, intent.getBooleanExtra(EXTRA_PICKUP, true))

    companion object {
        private const val EXTRA_PICKUP = "CarAgencyStaticMapActivity.EXTRA_PICKUP"
        private const val PICKUP_MARKER_IMAGE_PATH = "/images/maps/car-pickup-marker.png"
        private const val DROPOFF_MARKER_IMAGE_PATH = "/images/maps/car-dropoff-marker.png"

        /** The pick-up ([pickup]) or drop-off marker's picture on the app's server. */
        @JvmStatic
        fun getMarkerUrl(context: Context, pickup: Boolean): String =
            ServiceLocator.get(ApplicationSettings::class.java)
                .getServerImageUrl(if (pickup) PICKUP_MARKER_IMAGE_PATH else DROPOFF_MARKER_IMAGE_PATH)

        /**
         * Opens the static map of the place at [latLng] under the label [titleResId]. The result's
         * place in the list and its id are not read by this screen.
         */
        @JvmStatic
        fun showFullScreenMapActivity(
            context: Context,
            latLng: LatLng?,
            titleResId: Int,
            resultPosition: Int?,
            resultId: String?,
        ) {
            context.startActivity(
                HotelStaticMapActivity.intent(context, CarAgencyStaticMapActivity::class.java, latLng, context.getString(titleResId))
                    .putExtra(EXTRA_PICKUP, titleResId != R.string.CAR_DETAIL_DROP_LABEL)
            )
        }
    }
}
