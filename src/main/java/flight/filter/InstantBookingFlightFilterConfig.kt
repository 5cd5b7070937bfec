/*
 * Holds the instant-booking filter's selectable items, keyed by string, as an ItemsHolder config.
 */
package flight.filter

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class InstantBookingFlightFilterConfig(
    override val items: Map<String, SearchFilterSelection>,
) : FilterConfig, ItemsHolder
