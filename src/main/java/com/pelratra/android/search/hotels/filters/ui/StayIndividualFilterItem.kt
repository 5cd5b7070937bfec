/*
 * Bundles filter content state with a column key, a title and a divider flag.
 */
package com.pelratra.android.search.hotels.filters.ui

data class StayIndividualFilterItem(
    val state: HotelsFilterState.Content,
    val columnKey: String,
    val title: String,
    val showDivider: Boolean,
)
