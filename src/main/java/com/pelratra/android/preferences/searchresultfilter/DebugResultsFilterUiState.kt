/*
 * Pairs the available filter modes with the selected one, which must appear in that list.
 */
package com.pelratra.android.preferences.searchresultfilter

import com.pelratra.android.preferences.ResultsFilterMode

data class DebugResultsFilterUiState(
    val filters: List<ResultsFilterMode>,
    val selectedFilter: ResultsFilterMode
) {

    init {
        require(filters.contains(selectedFilter))
    }

}
