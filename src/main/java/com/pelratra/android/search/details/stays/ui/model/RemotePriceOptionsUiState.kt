package com.pelratra.android.search.details.stays.ui.model

/**
 * UI state of a list of remote price option [items].
 * By default, [isValid] tells whether [selectedItemIndex] points into [items].
 */
data class RemotePriceOptionsUiState(
    val items: List<String>,
    val selectedItemIndex: Int,
    override val isVisible: Boolean,
    override val isValid: Boolean = items.isNotEmpty() && selectedItemIndex >= 0 && selectedItemIndex < items.size,
) : PriceOptionsUiState
