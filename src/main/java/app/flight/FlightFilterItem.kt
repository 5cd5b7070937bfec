/*
 * Immutable filter entry in which every property has a default, so callers can set only the fields
 * they need and rely on value equality.
 */
package app.flight

import app.stay.Price2

data class FlightFilterItem(
    val id: String? = null,
    val displayName: String? = null,
    val isSelected: Boolean = false,
    val isDisabled: Boolean = false,
    val isHidden: Boolean = false,
    val resultsCount: Int? = null,
    val price: Price2? = null,
    val defaultValue: Boolean = false,
    val checkedStrategy: String? = null,
    val uncheckedStrategy: String? = null,
    val color: String? = null,
    val isMultipleAirline: Boolean? = null,
)
