package com.pelratra.android.core.map

/**
 * Builds the smallest [LatLngBounds] that holds every included point.
 */
class LatLngBoundsBuilder {

    private var south = Double.POSITIVE_INFINITY
    private var north = Double.NEGATIVE_INFINITY
    private var west = Double.POSITIVE_INFINITY
    private var east = Double.NEGATIVE_INFINITY

    fun include(point: LatLng): LatLngBoundsBuilder {
        south = minOf(south, point.latitude)
        north = maxOf(north, point.latitude)
        west = minOf(west, point.longitude)
        east = maxOf(east, point.longitude)
        return this
    }

    /**
     * Throws [IllegalStateException] when no point was included.
     */
    fun build(): LatLngBounds {
        check(south <= north) { "No points included" }
        return LatLngBounds(LatLng(south, west), LatLng(north, east))
    }
}
