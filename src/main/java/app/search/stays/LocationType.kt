/*
 * Lists the kinds of location a stay search can point to, each mapped by its serial name to the
 * lowercase string used when serialized.
 */
package app.search.stays

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming a constant leaves the serialized form unchanged, while editing a serial name string
 * changes both what is written and what decoding accepts.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.request.LocationType")
enum class LocationType {
    @SerialName("hotel") HOTEL,
    @SerialName("airport") AIRPORT,
    @SerialName("landmark") LANDMARK,
    @SerialName("address") ADDRESS,
    @SerialName("neighborhood") NEIGHBORHOOD,
    @SerialName("city") CITY,
    /**
     * The serialized form has no underscore.
     */
    @SerialName("freeregion") FREE_REGION,
    @SerialName("region") REGION,
    @SerialName("subregion") SUB_REGION,
    @SerialName("country") COUNTRY,
    @SerialName("point") POINT,
    @SerialName("geojson") GEOJSON,
    @SerialName("place") PLACE
}
