package com.pelratra.android.search.filters.ui

/**
 * UI state that defines how to group filter items.
 */
sealed interface ItemGrouping {

    /**
     * Groups filter items by their parents.
     */
    data object GroupedByParents : ItemGrouping

    /**
     * Filter items are grouped together and a maximum number of items to be displayed is defined.
     *
     * @property numberOfItems the maximum number of items to show
     */
    data class LimitedItems(val numberOfItems: Int) : ItemGrouping
}
