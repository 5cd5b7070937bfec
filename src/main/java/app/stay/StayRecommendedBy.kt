/*
 * Pairs an optional recommender display name with an optional image URL.
 */
package app.stay

data class StayRecommendedBy(
    val displayName: String?,
    val imageUrl: Url?,
)
