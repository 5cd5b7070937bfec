/*
 * Holds one location entry from a stays search response, decoded by kotlinx.serialization;
 * destinationName is the only required field, and absent fields fall back to null or, for cityId,
 * shortDisplayName and urlDestinationName, an empty string.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName renames only the type's descriptor, which polymorphic decoding uses
 * as its discriminator; property keys stay the Kotlin names.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.CyviTixLocation")
data class CyviTixLocation(
    val cityId: String = "",
    val cityName: String? = null,
    val countryId: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val destinationName: String,
    val freeRegionId: String? = null,
    val hotelId: String? = null,
    val kayakPlaceId: String? = null,
    val googlePlaceId: String? = null,
    val airportCode: String? = null,
    val landmarkId: String? = null,
    val neighborhoodId: String? = null,
    val placeId: String? = null,
    val placeName: String? = null,
    val regionId: String? = null,
    val shortDisplayName: String = "",
    val subRegionId: String? = null,
    val urlDestinationName: String = "",
    val address: String? = null
)
