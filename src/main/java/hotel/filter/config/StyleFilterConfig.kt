/*
 * Same shape as OthersFilterConfig; data class equality still tells them apart by type.
 */
package hotel.filter.config

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class StyleFilterConfig(override val items: Map<String, SearchFilterSelection>) :
    FilterConfig, ItemsHolder
