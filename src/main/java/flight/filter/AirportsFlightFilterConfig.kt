/*
 * Airport filter config whose selections form a string-keyed map of SearchFilterSelection, exposed
 * through ItemsHolder.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class AirportsFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>
) : FilterConfig, ItemsHolder
