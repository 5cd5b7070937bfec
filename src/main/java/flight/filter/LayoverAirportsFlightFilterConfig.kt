/*
 * Holds the layover-airport filter items by key; the chip formatter finds this config by its type.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class LayoverAirportsFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>,
) : FilterConfig, ItemsHolder
