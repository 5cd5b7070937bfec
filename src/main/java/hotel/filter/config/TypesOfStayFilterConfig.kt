/*
 * Type-of-stay selections keyed by string, held through ItemsHolder.
 */
package hotel.filter.config

import search.filter.selection.ItemsHolder
import search.filter.selection.SearchFilterSelection

data class TypesOfStayFilterConfig(override val items: Map<String, SearchFilterSelection>) :
    FilterConfig, ItemsHolder {
    /**
     * Always true here, while the other ItemsHolder configs shown do not override this member.
     */
    override val hasGroupSupport: Boolean
        get() = true
}
