/*
 * Carries a badge's type and text, with an optional description that defaults to null.
 */
package app.flight

data class FlightProviderQualityScore(
    val badgeType: String,
    val badgeText: String,
    val description: String? = null
)
