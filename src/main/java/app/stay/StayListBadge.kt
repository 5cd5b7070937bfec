/*
 * Carries badge data: a feature tag, a strike-through Price2, savings and tooltip texts.
 */
package app.stay

/**
 * All nine fields are nullable, so callers must handle any of them being absent.
 */
data class StayListBadge(
    val type: StayFeatureTag?,
    val strikeThroughPrice: Price2?,
    val savings: Float?,
    val id: String?,
    val localizedText: String?,
    val detailsUrl: String?,
    val tooltipTitle: String?,
    val tooltipText: String?,
    val tooltipActionText: String?
)
