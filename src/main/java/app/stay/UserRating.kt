/*
 * Groups a numeric rating, review count, localized texts and review sentiments in one value.
 */
package app.stay

data class UserRating(
    val rating: Double,
    val reviewCount: Int,
    val localizedLabel: String,
    val localizedText: String,
    val sentiments: List<ReviewSentiment>
)
