package com.pelratra.android.maps.googlenative

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.R
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import locator.ServiceLocator

/**
 * Full-screen interactive map of a car rental agency's pick-up or drop-off place: the label and
 * address in the action bar and a marker on the place, on the device's map service or the Korean
 * map service's one.
 */
class CarAgencyNativeMapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val latLng: LatLng? = intent.getParcelableExtra(EXTRA_LAT_LNG)
        if (latLng == null) {
            finish()
            return
        }
        setContentView(R.layout.hotel_native_map_activity)
        setActionBarContent(getString(intent.getIntExtra(EXTRA_TITLE, R.string.CAR_DETAIL_PICK_LABEL)), intent.getStringExtra(EXTRA_ADDRESS))

        val map: AppMap = if (intent.getBooleanExtra(EXTRA_NAVER, false)) {
            ServiceLocator.get(DarkModeMapFacade::class.java)
        } else {
            ServiceLocator.get(AppMap::class.java)
        }
        supportFragmentManager.beginTransaction().replace(R.id.google_map_frame, map.fragment).commitNow()
        map.getMap { showPlace(it, latLng) }
    }

    private fun showPlace(map: AppMap, latLng: LatLng) {
        ServiceLocator.get(MapStyleApplier::class.java).applyDarkOrLightStyle(this, map)
        map.moveCamera(map.cameraUpdateFactory.newLatLngZoom(latLng, PLACE_ZOOM))
        val marker = map.createMarkerOptions()
        marker.icon = map.markerIconFactory.generateMarkerIconFromVectorDrawableResource(this, R.drawable.ic_brivelio_location_marker)
        marker.position = latLng
        marker.anchorU = 0.5f
        marker.anchorV = 1f
        map.addMarker(marker)
    }

    companion object {
        private const val EXTRA_LAT_LNG = "CarAgencyNativeMapActivity.EXTRA_LAT_LNG"
        private const val EXTRA_TITLE = "CarAgencyNativeMapActivity.EXTRA_TITLE"
        private const val EXTRA_ADDRESS = "CarAgencyNativeMapActivity.EXTRA_ADDRESS"
        private const val EXTRA_NAVER = "CarAgencyNativeMapActivity.EXTRA_NAVER"
        private const val PLACE_ZOOM = 15f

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
                Intent(context, CarAgencyNativeMapActivity::class.java)
                    .putExtra(EXTRA_LAT_LNG, latLng)
                    .putExtra(EXTRA_TITLE, titleResId)
                    .putExtra(EXTRA_ADDRESS, address)
                    .putExtra(EXTRA_NAVER, useNaverMap)
            )
        }
    }
}
