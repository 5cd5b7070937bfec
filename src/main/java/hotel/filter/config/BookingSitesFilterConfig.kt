/*
 * Booking sites filter configuration holding string-keyed SearchFilterSelection entries, exposed
 * via ItemsHolder.
 */
package hotel.filter.config

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class BookingSitesFilterConfig(override val items: Map<String, SearchFilterSelection>) :
    FilterConfig,
    ItemsHolder
