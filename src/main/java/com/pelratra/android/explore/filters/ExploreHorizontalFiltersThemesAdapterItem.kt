/*
 * One chip-row entry that pairs a theme option with its checked state for diffing.
 */
package com.pelratra.android.explore.filters

import com.pelratra.android.core.ui.tooling.widget.recyclerview.DiffCallback

data class ExploreHorizontalFiltersThemesAdapterItem(
    val isSelected: Boolean,
    val entertainment: EntertainmentFilterOption = EntertainmentFilterOption.All,
) : DiffCallback.DiffItem {
    override fun isContentTheSame(other: DiffCallback.DiffItem): Boolean {
        return other == this
    }

    override fun isItemTheSame(other: DiffCallback.DiffItem): Boolean {
        // Identity ignores isSelected, so toggling a chip counts as a content change on the same
        // item, not a move.
        return other is ExploreHorizontalFiltersThemesAdapterItem && other.entertainment == this.entertainment
    }
}
