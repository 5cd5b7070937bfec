/*
 * Wraps a Google Maps Marker as the app's MapMarker and forwards each property and call to it.
 * Because the wrapped marker is nullable, position and zIndex use !! and throw when it is null.
 * Title, snippet, tag, remove, setAnchor and setIcon do nothing, or return null, instead. As a
 * data class, two wrappers of the same Marker are equal.
 */
package com.pelratra.android.core.map.impl

import com.google.android.gms.maps.model.Marker
import com.pelratra.android.core.map.BitmapDescriptor
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapMarker
import com.pelratra.android.core.map.UnsupportedMapObjectException

internal data class GoogleMapMarker(
    internal val original: Marker?
) : MapMarker {

    override var position: LatLng
        get() = original!!.position.toLatLng()
        set(value) {
            original!!.position = value.toGoogleMaps()
        }

    override var snippet: String?
        get() = original?.snippet
        set(value) {
            original?.snippet = value
        }

    override var tag: Any?
        get() = original?.tag
        set(value) {
            original?.tag = value
        }

    override var title: String?
        get() = original?.title
        set(value) {
            original?.title = value
        }

    override var zIndex: Float
        get() = original!!.zIndex
        set(value) {
            original!!.zIndex = value
        }

    override fun remove() {
        original?.remove()
    }

    override fun setAnchor(anchorU: Float, anchorV: Float) {
        original?.setAnchor(anchorU, anchorV)
    }

    override fun setIcon(icon: BitmapDescriptor?) {
        original?.setIcon(
            if (icon == null) {
                null
            } else {
                // Only icons built as GoogleMapMarkerIcon can be unwrapped to a Google
                // BitmapDescriptor; any other BitmapDescriptor is rejected.
                if (icon !is GoogleMapMarkerIcon) throw UnsupportedMapObjectException()
                icon.original
            }
        )
    }
}
