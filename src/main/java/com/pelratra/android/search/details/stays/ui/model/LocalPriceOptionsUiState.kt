/*
 * Holds integer price options and a selected index; isValid defaults to true only when that index
 * lies inside a non-empty list.
 */
package com.pelratra.android.search.details.stays.ui.model

data class LocalPriceOptionsUiState(
    val items: List<Int>,
    val selectedItemIndex: Int,
    override val isVisible: Boolean,
    override val isValid: Boolean = items.isNotEmpty() && selectedItemIndex >= 0 && selectedItemIndex < items.size
) : PriceOptionsUiState
