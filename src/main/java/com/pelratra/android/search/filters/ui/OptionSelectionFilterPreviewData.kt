/*
 * Builds fixed OptionSelectionFilterUiState samples for previews from a helper that turns labels
 * into checkbox items. Each sample shows one variant: a collapsed single list, two titled groups,
 * or a header text with the select-all and clear-all controls enabled.
 */
package com.pelratra.android.search.filters.ui

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable.CheckboxItem

/** Option lists the option selection filter previews draw: one plain list, two titled groups, and a list with select-all and clear-all. */
internal object OptionSelectionFilterPreviewData {

    /**
     * Each label is also the item's id, and only the first `checked` items are ticked:
     * options("A", "B", "C", checked = 2) ticks A and B, and the default 0 ticks none.
     */
    private fun options(vararg labels: String, checked: Int = 0) = labels.mapIndexed { index, label ->
        CheckboxItem(title = label, id = label, isChecked = index < checked)
    }

    val singleSelectionUiState = OptionSelectionFilterUiState(
        items = OptionSelectionItems.Single(options("Option 1", "Option 2", "Option 3", "Option 4", checked = 1)),
        expandMode = SectionExpansion.Collapsed,
    )

    val becInternationalUiState = OptionSelectionFilterUiState(
        items = listOf(
            OptionSelectionItems(options("Option 1", "Option 2", "Option 3"), title = "Group A"),
            OptionSelectionItems(options("Option 4", "Option 5", checked = 2), title = "Group B"),
        ),
    )

    val homepageDestinationUiState = OptionSelectionFilterUiState(
        headerInformationText = "Results are refined to the options you pick.",
        items = OptionSelectionItems.Single(options("Option 1", "Option 2", "Option 3", checked = 2)),
        controlState = SearchFilterHeaderState.TopHeader(isSelectAllEnabled = true, isClearAllEnabled = true),
    )
}
