/*
 * UI state for an option-selection filter: groups of checkable items plus optional header text,
 * control state and expansion mode.
 */
package com.pelratra.android.search.filters.ui

data class OptionSelectionFilterUiState(
    val headerInformationText: String? = null,
    val items: List<OptionSelectionItems>,
    val controlState: SearchFilterHeaderState = SearchFilterHeaderState.None,
    val expandMode: SectionExpansion? = null,
    val hasMultiRowSupport: Boolean = true,
)
