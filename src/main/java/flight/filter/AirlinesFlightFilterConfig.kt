/*
 * Airline filter config holding string-keyed selections and a list of alliance items, with group
 * support tied to the alliance grouping flag.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class AirlinesFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>,
    val isGroupByAlliance: Boolean,
    val allianceItems: List<AllianceItem>
) : FilterConfig, ItemsHolder {
    /**
     * Group support is on exactly when isGroupByAlliance is true.
     */
    override val hasGroupSupport: Boolean
        get() = isGroupByAlliance
}
