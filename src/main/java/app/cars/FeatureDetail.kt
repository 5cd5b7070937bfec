/*
 * Pairs a feature label with an icon resource that defaults to null.
 */
package app.cars

data class FeatureDetail(
    val label: String,
    val iconResId: Int? = null,
)
