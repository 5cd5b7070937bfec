/*
 * Serializable range filter item with optional overall bounds, a selected sub-range, a step and a
 * unit.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization records "range" as this class's name when it is encoded polymorphically as
 * a FilterItem.
 */
@Serializable
@SerialName("range")
data class FlightRangeCompositeFilterItem(
    val type: String = "range",
    val min: Int? = null,
    val max: Int? = null,
    val selectedMin: Int? = null,
    val selectedMax: Int? = null,
    val step: Int? = null,
    val unit: String? = null
) : FilterItem {
    override fun toString(): String {
        return "FlightRangeCompositeFilterItem(type=$type, min=$min, max=$max, selectedMin=$selectedMin, selectedMax=$selectedMax, step=$step, unit=$unit)"
    }
}
