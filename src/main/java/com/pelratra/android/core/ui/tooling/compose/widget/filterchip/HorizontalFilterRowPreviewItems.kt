package com.pelratra.android.core.ui.tooling.compose.widget.filterchip

/**
 * The filters the horizontal filter row previews show: one active, two inactive, one of which
 * cannot be expanded.
 */
internal val HORIZONTAL_FILTER_ITEMS_PREVIEW: List<HorizontalFilterItem> = listOf(
    HorizontalFilterItem(key = "stops", name = "Stops", isActive = true),
    HorizontalFilterItem(key = "price", name = "Price", isActive = false),
    HorizontalFilterItem(key = "direct", name = "Direct only", isActive = false, isExpandable = false),
)
