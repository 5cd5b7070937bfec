/*
 * Holds two separate flags for whether a stay is preferred and whether it is recommended.
 */
package app.stay

data class CompanyTravelPreference(
    val isPreferred: Boolean,
    val isRecommended: Boolean
)
