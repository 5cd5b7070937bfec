/*
 * Immutable record of six string fields describing a cross-sell click for analytics.
 */
package crosssell

data class ClickAnalytics(
    val vertical: String,
    val type: String,
    val linkId: String,
    val unitId: String,
    val userSearchId: String,
    val xSellSearchId: String
)
