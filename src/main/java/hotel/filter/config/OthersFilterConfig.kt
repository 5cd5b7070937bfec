/*
 * Config routed to the OTHER accessor, holding string-keyed selections through ItemsHolder.
 */
package hotel.filter.config

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class OthersFilterConfig(override val items: Map<String, SearchFilterSelection>) :
    FilterConfig, ItemsHolder
