package com.pelratra.android.maps.googlenative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.model.payload.LannenexStayResultDetailsTapSource
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import locator.ServiceLocator

/**
 * Full-screen interactive map of one stay: its name and address in the action bar and a marker on
 * the stay. The map is the app's map of the device's map service, or the Korean map service's one
 * for a Korean stay where the country allows it.
 */
open class HotelNativeMapActivity : BaseActivity() {

    /** The pin drawn on the place. */
    protected open val markerIconResId: Int get() = R.drawable.ic_hotel_map_reference_location

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val latLng: LatLng? = intent.getParcelableExtra(EXTRA_LAT_LNG)
        if (latLng == null) {
            finish()
            return
        }
        setContentView(R.layout.hotel_native_map_activity)
        setActionBarContent(intent.getStringExtra(EXTRA_NAME), intent.getStringExtra(EXTRA_ADDRESS))

        val map: AppMap = if (intent.getBooleanExtra(EXTRA_NAVER, false)) {
            ServiceLocator.get(DarkModeMapFacade::class.java)
        } else {
            ServiceLocator.get(AppMap::class.java)
        }
        supportFragmentManager.beginTransaction().replace(R.id.google_map_frame, map.fragment).commitNow()
        map.getMap { showStay(it, latLng) }
    }

    private fun showStay(map: AppMap, latLng: LatLng) {
        ServiceLocator.get(MapStyleApplier::class.java).applyDarkOrLightStyle(this, map)
        map.moveCamera(map.cameraUpdateFactory.newLatLngZoom(latLng, STAY_ZOOM))
        val marker = map.createMarkerOptions()
        marker.icon = map.markerIconFactory.generateMarkerIconFromVectorDrawableResource(this, markerIconResId)
        marker.position = latLng
        // The bottom centre of the pin stands on the stay.
        marker.anchorU = 0.5f
        marker.anchorV = 1f
        map.addMarker(marker)
    }

    companion object {
        private const val EXTRA_LAT_LNG = "HotelNativeMapActivity.EXTRA_LAT_LNG"
        private const val EXTRA_NAME = "HotelNativeMapActivity.EXTRA_NAME"
        private const val EXTRA_ADDRESS = "HotelNativeMapActivity.EXTRA_ADDRESS"
        private const val EXTRA_NAVER = "HotelNativeMapActivity.EXTRA_NAVER"
        private const val STAY_ZOOM = 15f

        /**
         * Opens the map of the stay at [latLng]; [useNaverMap] picks the Korean map service. The
         * result's place in the list and the tapped part are not read by this screen.
         */
        @JvmStatic
        fun showFullScreenMapActivity(
            context: Context,
            latLng: LatLng?,
            name: String?,
            address: String?,
            resultPosition: Int?,
            resultId: String?,
            tapSource: LannenexStayResultDetailsTapSource?,
            useNaverMap: Boolean,
        ) {
            context.startActivity(intent(context, HotelNativeMapActivity::class.java, latLng, name, address, useNaverMap))
        }

        /** The intent that opens [screen], this map or one built on it, at [latLng] under [name]. */
        internal fun intent(
            context: Context,
            screen: Class<out HotelNativeMapActivity>,
            latLng: LatLng?,
            name: String?,
            address: String?,
            useNaverMap: Boolean,
        ): Intent = Intent(context, screen)
            .putExtra(EXTRA_LAT_LNG, latLng)
            .putExtra(EXTRA_NAME, name)
            .putExtra(EXTRA_ADDRESS, address)
            .putExtra(EXTRA_NAVER, useNaverMap)
    }
}
