/*
 * Immutable header state, also a SearchResultItem; the defaults give zero results, no disclaimer,
 * Idle and an empty label.
 */
package com.pelratra.android.search.sort.ui.inline

import search.results2.SearchResultItem

data class SearchInlineSortHeaderUiState(
    val numberOfResults: Int = 0,
    val isDisclaimerRequired: Boolean = false,
    val resultType: ResultsState? = ResultsState.Idle,
    val selectedSortLabel: String = "",
) : SearchResultItem
