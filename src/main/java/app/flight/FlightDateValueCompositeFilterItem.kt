/*
 * Immutable FilterItem entry describing one selectable date value.
 */
package app.flight

/**
 * Every field has a default, so a no-argument call yields type "dateValue", a null date,
 * unselected and enabled.
 */
data class FlightDateValueCompositeFilterItem(
    val type: String = "dateValue",
    val date: String? = null,
    val isSelected: Boolean = false,
    val isDisabled: Boolean = false
) : FilterItem
