package com.pelratra.android.maps.googlestatic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import locator.ServiceLocator

/**
 * Full-screen static map of a car rental agency's pick-up or drop-off place, for devices without
 * an interactive map: the label in the action bar and a picture of the map around the place with
 * its marker, sized to the screen.
 */
class CarAgencyStaticMapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val latLng: LatLng? = intent.getParcelableExtra(EXTRA_LAT_LNG)
        if (latLng == null) {
            finish()
            return
        }
        setContentView(R.layout.hotel_static_map_activity)
        setActionBarContent(getString(intent.getIntExtra(EXTRA_TITLE, R.string.CAR_DETAIL_PICK_LABEL)), null)
        val pickup = intent.getIntExtra(EXTRA_TITLE, R.string.CAR_DETAIL_PICK_LABEL) != R.string.CAR_DETAIL_DROP_LABEL

        val mapImage = findViewById<ImageView>(R.id.map_image)!!
        mapImage.viewTreeObserver.addOnGlobalLayoutListener(object : OnLayoutCallback<ImageView>(mapImage) {
            override fun onLayout() {
                val request = StaticMapMarkerRequest(listenedView, PLACE_ZOOM)
                request.setMarkerUrl(getMarkerUrl(this@CarAgencyStaticMapActivity, pickup))
                request.addMarkerLatLng(latLng)
                request.useMapProxy { url ->
                    Picasso.get().load(url).into(listenedView, object : Callback {
                        override fun onSuccess() {
                            findViewById<View>(R.id.map_progress)?.visibility = View.GONE
                        }

                        override fun onError(e: Exception) = Unit
                    })
                }
            }
        })
    }

    companion object {
        private const val EXTRA_LAT_LNG = "CarAgencyStaticMapActivity.EXTRA_LAT_LNG"
        private const val EXTRA_TITLE = "CarAgencyStaticMapActivity.EXTRA_TITLE"
        private const val PLACE_ZOOM = 15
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
                Intent(context, CarAgencyStaticMapActivity::class.java)
                    .putExtra(EXTRA_LAT_LNG, latLng)
                    .putExtra(EXTRA_TITLE, titleResId)
            )
        }
    }
}
