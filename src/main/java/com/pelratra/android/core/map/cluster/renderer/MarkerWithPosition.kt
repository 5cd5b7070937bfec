package com.pelratra.android.core.map.cluster.renderer

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.MapMarker

/**
 * A wrapper class around [MapMarker]s, containing the last-known position.
 */
internal data class MarkerWithPosition(val marker: MapMarker, var position: LatLng = marker.position) {
    /**
     * Two [MarkerWithPosition] are equal if their markers are equal
     */
    override fun equals(other: Any?): Boolean = if (other is MarkerWithPosition) marker == other.marker else false

    /**
     * Only the marker is hashed, so updating the mutable position keeps the wrapper's place in
     * hash-based collections.
     */
    override fun hashCode(): Int = marker.hashCode()
}
