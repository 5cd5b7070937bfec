package com.pelratra.android.search.filters.ui

/**
 * A data class that encapsulates information about the state of a specific filter.
 *
 * @param title The title of the filter.
 * @param numberOfResults The number of results associated with the filter, if available.
 * @param isActive Indicates whether the filter is currently active.
 */
data class SearchFilterState(
    val title: String = "",
    val numberOfResults: Int? = null,
    val isActive: Boolean = false,
)
