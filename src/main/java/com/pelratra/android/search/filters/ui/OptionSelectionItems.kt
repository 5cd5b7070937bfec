/*
 * Groups checkable list items under an optional title. Single wraps the given values in a
 * one-element list holding one untitled group.
 */
package com.pelratra.android.search.filters.ui

import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel.BrivelioListItemModelAction.ListItemCheckable

data class OptionSelectionItems(
    val values: List<ListItemCheckable>,
    val title: String? = null,
) {
    companion object {
        fun Single(values: List<ListItemCheckable>): List<OptionSelectionItems> = listOf(OptionSelectionItems(values))
    }
}
