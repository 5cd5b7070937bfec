package hotels.result

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding needs every key; only sentiments may be null.
 */
@Serializable
data class UserRating(
    val rating: Double,

    val reviewCount: Int,
    /** User reviews in a short phrase */
    val localizedLabel: String,

    /** User reviews in words */
    val localizedText: String,

    val sentiments: List<ReviewSentiment>?,
)
