/*
 * Carries what the map needs to place the origin marker and frame the camera for one explore
 * result.
 */
package com.pelratra.android.explore.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.pelratra.android.explore.model.ExplorePlace
import com.google.android.gms.maps.model.Marker

data class ExploreMarkerPlace(
    val originMarker: Marker?,
    val explorePlace: ExplorePlace,
    val isCustomDestination: Boolean,
    val cameraCoordinates: LatLng?,
    val cameraBounds: LatLngBounds?,
    val zoom: Int?,
) {
    fun containsOriginMarker(marker: Marker): Boolean {
        // A null originMarker never matches, since marker is non-null.
        return originMarker == marker
    }
}
