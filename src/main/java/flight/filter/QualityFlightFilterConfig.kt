/*
 * Holds the flight-quality filter items, keyed by string, as an ItemsHolder config.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class QualityFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>,
) : FilterConfig, ItemsHolder
