/*
 * Holds a provider quality badge: its source type, text and description, each nullable.
 */
package app.stay

data class StayProviderQualityScore(
  val badgeType: ProviderSourceType?,
  val badgeText: String?,
  val description: String?
)
