package com.pelratra.android.elvavo.results.list.car.map.redux

import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.MapMarkerListener
import com.pelratra.android.core.util.Logger

/**
 * [MapMarkerListener] that passes the office id of a clicked office marker to [officeClickListener].
 * Clicks on the current location and address landmark markers are consumed,
 * all other clicks are handed to [delegate].
 */
class CarsMapMarkerClickHandler(
    private val delegate: MapMarkerListener,
    private val officeClickListener: (officeId: String) -> Unit
) :
    MapMarkerListener {

    override fun onMarkerClick(marker: MapMarker): Boolean {
        // A null marker is consumed and never reaches the delegate.
        if (marker == null) {
            return true
        }
        // Reading the tag can throw; such a click is logged and consumed instead of being passed
        // on.
        val tag = try {
            marker.tag
        } catch (e: Exception) {
            Logger.error(null, null, e)
            return true
        }
        if ("CarsMapReduxFragment.CURRENT_LOCATION_MARKER_TAG" == tag || "CarsMapReduxFragment.ADDRESS_LANDMARK_MARKER_TAG" == tag) {
            return true
        }
        // Only String tags with this exact prefix count as offices; the listener gets the
        // remaining suffix as the id.
        return if (tag is String && tag.startsWith("CarMapReduxFragment.MARKER_TAG_OFFICE_")) {
            val officeId = tag.removePrefix("CarMapReduxFragment.MARKER_TAG_OFFICE_")
            officeClickListener(officeId)
            true
        } else delegate.onMarkerClick(marker)
    }
}
