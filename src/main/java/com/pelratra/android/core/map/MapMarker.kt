package com.pelratra.android.core.map

/**
 * A marker shown on an [AppMap].
 */
interface MapMarker {
    var position: LatLng
    var snippet: String?
    var tag: Any?
    var title: String?
    var zIndex: Float
    fun remove()
    fun setAnchor(anchorU: Float, anchorV: Float)
    fun setIcon(icon: BitmapDescriptor?)
}
