/*
 * Carries a stay's decoded location: a geo point, a distance with its units, and localized place
 * texts.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.filter.DynamicGeoPoint

/**
 * Every property defaults to null, so payloads that omit any key still decode.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.result.StayGeolocation")
public data class StayGeolocation(
    val point: DynamicGeoPoint? = null,
    val distanceFromCenter: Double? = null,
    val distanceUnits: DistanceUnits? = null,
    val localizedNeighborhoodName: String? = null,
    val localizedCity: String? = null,
    val localizedDisplayDistance: String? = null,
    val localizedReferencePoint: String? = null
)
