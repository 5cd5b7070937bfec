/*
 * Holds a stay's rating: a numeric score and review count, each with its display text.
 */
package app.stay

data class StayRating(
  val score: Double?,
  val localizedRatingCategory: String?,
  val reviewCount: Int?,
  val scoreDisplay: String?,
  val reviewCountDisplay: String?
)
