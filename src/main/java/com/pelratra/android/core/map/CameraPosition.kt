package com.pelratra.android.core.map

/**
 * Where a map's camera points, and how far it is zoomed in.
 */
interface CameraPosition {
    val target: LatLng
    val zoom: Float
}
