/*
 * Describes where a stay sits: an optional map point, a distance with its unit, and localized
 * place labels, all nullable.
 */
package app.stay

import com.pelratra.android.core.map.LatLng

data class StayGeolocation(
    val point: LatLng?,
    val distanceFromCenter: Double?,
    val distanceUnits: DistanceUnit2?,
    val localizedNeighborhoodName: String?,
    val localizedCity: String?,
    val localizedDisplayDistance: String?,
    val localizedReferencePoint: String?,
)
