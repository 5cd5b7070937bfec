/*
 * Holds one rental search result as a serializable value, with optional image and user rating.
 */
package hotels.result

import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice
import search.stays.response.DynamicUrl

/**
 * Every property lacks a default, so decoding needs each key present.
 */
@Serializable
data class Rental(
    val hotelId: String,

    val localizedName: String,

    val imageUrl: DynamicUrl?,

    val userRating: UserRating?,

    val clickUrlTemplate: String,

    val rentalData: RentalData,

    val price: DynamicPrice,

    val premierHost: Boolean,
)
