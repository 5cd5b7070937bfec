package com.pelratra.android.maps.googlestatic

import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.pelratra.android.core.ui.tooling.view.OnLayoutCallback
import com.squareup.picasso.Picasso
import com.pelratra.android.core.map.LatLng as MapPoint

/**
 * Loads a static map into [listenedView] once it is laid out (the map is sized to the view):
 * either one marked point at a zoom level, or a route from an origin through an optional current
 * position to a destination, with the three points marked.
 */
class StaticMapLayoutListener private constructor(
    listenedView: ImageView,
    private val markers: List<LatLng>,
    private val path: List<LatLng>,
    private val markerUrl: String?,
    private val zoomLevel: Int,
) : OnLayoutCallback<ImageView>(listenedView) {

    constructor(mapView: ImageView, markerLatLng: LatLng, markerUrl: String?, zoomLevel: Int) :
        this(mapView, listOf(markerLatLng), emptyList(), markerUrl, zoomLevel)

    constructor(mapView: ImageView, origin: LatLng?, current: LatLng?, destination: LatLng?) :
        this(mapView, listOfNotNull(origin, current, destination), listOfNotNull(origin, current, destination), null, ROUTE_ZOOM)

    override fun onLayout() {
        if (markers.isEmpty()) {
            return
        }
        val request = StaticMapMarkerRequest(listenedView, zoomLevel)
        request.setMarkerUrl(markerUrl)
        markers.forEach { request.addMarkerLatLng(MapPoint(it.latitude, it.longitude)) }
        path.forEach { request.addPathLatLng(MapPoint(it.latitude, it.longitude)) }
        request.useMapProxy { Picasso.get().load(it).into(listenedView) }
    }

    private companion object {
        const val ROUTE_ZOOM = 3
    }
}
