package com.pelratra.android.core.map

/**
 * How [AppMap.addMarker] draws a new marker; made by [AppMap.createMarkerOptions].
 */
interface MapMarkerOptions {
    var position: LatLng?
    var icon: BitmapDescriptor?
    var anchorU: Float
    var anchorV: Float
    var zIndex: Float
    var title: String?
    var snippet: String?
}
