/*
 * Filter config keeping cabin-class selections in a string-keyed map exposed via ItemsHolder.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class CabinClassFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>
) : FilterConfig, ItemsHolder
