package com.pelratra.android.core.map

/**
 * The four corners of the area a map shows, and the bounds that hold them.
 */
data class VisibleRegion(
    val nearLeft: LatLng,
    val nearRight: LatLng,
    val farLeft: LatLng,
    val farRight: LatLng,
    val latLngBounds: LatLngBounds
)
