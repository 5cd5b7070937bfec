package filtertoolbar

import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem

/**
 * A tap in the filter chip row: a chip, a chip's clear icon, or the all-filters icon.
 */
sealed interface FilterToolbarEvent {
    data class ClickFilter(val item: HorizontalFilterItem) : FilterToolbarEvent

    data class ClearFilter(val item: HorizontalFilterItem) : FilterToolbarEvent

    data object OpenAllFilters : FilterToolbarEvent
}
