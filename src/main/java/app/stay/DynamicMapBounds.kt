/*
 * Groups three nullable LatLng points, northEast, southWest and center, so any of them may be
 * absent.
 */
package app.stay

import com.pelratra.android.core.map.LatLng

data class DynamicMapBounds(
    val northEast: LatLng?,
    val southWest: LatLng?,
    val center: LatLng?
)
