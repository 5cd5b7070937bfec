/*
 * Pairs a feature label with an icon that defaults to the check drawable.
 */
package app.cars

import cars.R

data class Feature(
    val label: String,
    val iconResId: Int = R.drawable.ic_brivelio_check,
)
