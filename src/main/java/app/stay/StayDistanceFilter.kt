/*
 * Immutable value type holding a distance filter's selected bounds, lists of values with their
 * formatted strings and counts, and optional price, unit, landmark and coordinate fields.
 */
package app.stay

import com.pelratra.android.core.map.LatLng
import java.math.BigDecimal

/**
 * Data-class equals and hashCode compare every property, including each list element by element.
 */
data class StayDistanceFilter(
    val maxCount: Int?,
    val minSelected: Int,
    val maxSelected: Int,
    val values: List<Int>,
    val formattedValues: List<String>,
    val count: List<Int>,
    val averagePrice: Price2?,
    val displayLocationName: String?,
    val valuesDouble: List<Double>,
    val distanceUnit: String?,
    val distance: BigDecimal?,
    val isCityOnly: Boolean,
    val searchCityName: String?,
    val defaultDistance: BigDecimal?,
    val landmarkDisplayName: String?,
    val defaultLandmarkDisplayName: String?,
    val latLng: LatLng?
)
