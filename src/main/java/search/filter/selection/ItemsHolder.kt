package search.filter.selection

/**
 * A filter configuration whose values are selections keyed by id. With group support, toggling an
 * item also toggles the items whose parentId is its id.
 */
interface ItemsHolder {
    val items: Map<String, SearchFilterSelection>

    val hasGroupSupport: Boolean
        get() = false
}
