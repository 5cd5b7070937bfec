/*
 * Groups who recommended a stay, whether the current user did, and an optional total.
 */
package app.stay

data class StayRecommendation(
  val recommendedBy: List<StayRecommendedBy>?,
  val isRecommendedByCurrentUser: Boolean,
  val total: Int?
)
