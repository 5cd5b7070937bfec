/*
 * Pairs an icon value with a label; the label defaults to an empty string.
 */
package app.cars

data class CarFeatureInfo(
    val icon: Int,
    val label: String = "",
)
