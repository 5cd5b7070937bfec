/*
 * Turns a successful explore state into the marker data the map screen needs. It gathers the
 * origin place, the camera target, optional bounds and a zoom, and it builds the styling for the
 * origin pin. When the state has no camera position, the camera falls back to the origin.
 */
@file:JvmName("ExploreMarkerMapKt")

package com.pelratra.android.explore.map

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.pelratra.android.core.map.toGoogleLatLng
import com.pelratra.android.core.map.toGoogleLatLngBounds
import com.pelratra.android.explore.net.ExploreUIState
import frontdoor.MapRegion
import com.google.android.gms.maps.model.Marker

private const val POPULAR_ZINDEX = 2f

fun ExploreUIState.Success.buildExploreMarkerPlace(
    originMarker: Marker?,
): ExploreMarkerPlace {
    val originLatLng = origin.coordinates.toGoogleLatLng()
    // A set camera position marks a custom destination. Without one, the camera aims at the origin
    // coordinates.
    val cameraLatLng = cameraPosition?.toMapLatLng()
    val cameraCoordinates = cameraLatLng ?: originLatLng
    val isCustomDestination = cameraLatLng != null
    val originPlace = origin
    val cameraBoundaries = cameraBoundary?.toGoogleLatLngBounds()
    // takeIf turns the computed level into null when there is no camera position, so zoom is then
    // null rather than 0.
    val zoom = zoomValue(cameraLatLng).takeIf { isCustomDestination }

    return ExploreMarkerPlace(
        originMarker = originMarker,
        explorePlace = originPlace,
        isCustomDestination = isCustomDestination,
        cameraCoordinates = cameraCoordinates,
        cameraBounds = cameraBoundaries,
        zoom = zoom
    )
}

fun ExploreUIState.Success.buildOriginMarkerOptions(
    originFlag: BitmapDescriptor
): MarkerOptions {
    val poiLocation = origin.coordinates
    return MarkerOptions()
        .zIndex(POPULAR_ZINDEX)
        .position(poiLocation.toGoogleLatLng())
        .icon(originFlag)
        .anchor(0.5f, 1f)
}

fun com.pelratra.android.core.map.LatLng.toMapLatLng(): com.google.android.gms.maps.model.LatLng {
    return com.google.android.gms.maps.model.LatLng(this.latitude, this.longitude)
}

// Zoom level of the region whose center equals the given position, or 0 if none matches.
fun zoomValue(latLng: LatLng?): Int {
    // Branches are checked in order by equality, so if two regions share a centre, the first one
    // listed wins.
    return when (latLng) {
        MapRegion.ANYWHERE.latLng?.toMapLatLng() -> MapRegion.ANYWHERE.zoomLevel

        MapRegion.EUROPE.latLng?.toMapLatLng() -> MapRegion.EUROPE.zoomLevel

        MapRegion.CARIBBEAN.latLng?.toMapLatLng() -> MapRegion.CARIBBEAN.zoomLevel

        MapRegion.NORTH_AMERICA.latLng?.toMapLatLng() -> MapRegion.NORTH_AMERICA.zoomLevel

        MapRegion.SOUTH_AMERICA.latLng?.toMapLatLng() -> MapRegion.SOUTH_AMERICA.zoomLevel

        else -> 0
    }
}
