/*
 * Serializable date filter choice with an optional date and selected and disabled flags.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Name that identifies this subtype when serialized polymorphically as a FilterItem.
 */
@SerialName("dateValue")
@Serializable
data class FlightDateValueCompositeFilterItem(
    val type: String = "dateValue",
    val date: String? = null,
    val isSelected: Boolean = false,
    val isDisabled: Boolean = false
) : FilterItem
