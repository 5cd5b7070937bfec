/*
 * Serializable rating data for a stay; every field is nullable and defaults to null, so missing
 * keys still decode.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
data class StayRating(
    val score: Double? = null,
    val localizedRatingCategory: String? = null,
    val reviewCount: Int? = null,
    val scoreDisplay: String? = null,
    val reviewCountDisplay: String? = null
)
