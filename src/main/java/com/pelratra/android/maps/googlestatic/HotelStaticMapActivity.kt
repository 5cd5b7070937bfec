package com.pelratra.android.maps.googlestatic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import locator.ServiceLocator

/**
 * Full-screen static map of one stay, for devices without an interactive map: the stay's name in
 * the action bar and a picture of the map around it with the stay's marker, sized to the screen.
 */
open class HotelStaticMapActivity : BaseActivity() {

    /** The marker's picture on the app's server. */
    protected open fun markerUrl(): String = getMarkerUrl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val latLng: LatLng? = intent.getParcelableExtra(EXTRA_LAT_LNG)
        if (latLng == null) {
            finish()
            return
        }
        setContentView(R.layout.hotel_static_map_activity)
        setActionBarContent(intent.getStringExtra(EXTRA_NAME), null)

        val mapImage = findViewById<ImageView>(R.id.map_image)!!
        mapImage.viewTreeObserver.addOnGlobalLayoutListener(object : OnLayoutCallback<ImageView>(mapImage) {
            override fun onLayout() {
                val request = StaticMapMarkerRequest(listenedView, STAY_ZOOM)
                request.setMarkerUrl(markerUrl())
                request.addMarkerLatLng(latLng)
                request.useMapProxy { url -> Picasso.get().load(url).into(listenedView, ProgressHider()) }
            }
        })
    }

    /** The progress view goes once the picture is in; a failed load leaves it showing. */
    private inner class ProgressHider : Callback {
        override fun onSuccess() {
            findViewById<View>(R.id.map_progress)?.visibility = View.GONE
        }

        override fun onError(e: Exception) = Unit
    }

    companion object {
        private const val EXTRA_LAT_LNG = "HotelStaticMapActivity.EXTRA_LAT_LNG"
        private const val EXTRA_NAME = "HotelStaticMapActivity.EXTRA_NAME"
        private const val STAY_ZOOM = 15
        private const val MARKER_IMAGE_PATH = "/images/maps/hotel-marker.png"

        /** The stay marker's picture on the app's server, which the static map draws at the stay. */
        @JvmStatic
        fun getMarkerUrl(context: Context): String =
            ServiceLocator.get(ApplicationSettings::class.java).getServerImageUrl(MARKER_IMAGE_PATH)

        /**
         * Opens the static map of the stay at [latLng]. The result's place in the list and the
         * tapped part are not read by this screen.
         */
        @JvmStatic
        fun showFullScreenMapActivity(
            context: Context,
            latLng: LatLng?,
            name: String?,
            resultPosition: Int?,
            resultId: String?,
            tapSource: LannenexStayResultDetailsTapSource?,
        ) {
            context.startActivity(intent(context, HotelStaticMapActivity::class.java, latLng, name))
        }

        /** The intent that opens [screen], this map or one built on it, at [latLng] under [name]. */
        internal fun intent(context: Context, screen: Class<out HotelStaticMapActivity>, latLng: LatLng?, name: String?): Intent =
            Intent(context, screen).putExtra(EXTRA_LAT_LNG, latLng).putExtra(EXTRA_NAME, name)
    }
}
