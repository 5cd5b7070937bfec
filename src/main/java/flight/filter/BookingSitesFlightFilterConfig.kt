/*
 * Filter config whose booking-site selections are a string-keyed map exposed through ItemsHolder.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class BookingSitesFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>
) : FilterConfig, ItemsHolder
