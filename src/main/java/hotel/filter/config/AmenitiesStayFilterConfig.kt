/*
 * Amenities filter configuration: a string-keyed map of SearchFilterSelection entries, exposed
 * through ItemsHolder.
 */
package hotel.filter.config

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class AmenitiesStayFilterConfig(override val items: Map<String, SearchFilterSelection>) :
    FilterConfig,
    ItemsHolder
