/*
 * Declares the contract for a price options list shown as an adapter item: state is read through
 * flows and a click listener, and is changed through the update methods.
 */
package com.pelratra.android.search.details.stays.ui.model

import android.widget.AdapterView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.search.hotels.model.PriceDisplayMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RemotePriceOptionsViewModel : AdapterItem {
    override val bindingGenerator: AdapterItem.BindingGenerator
    /**
     * Typed as the common PriceOptionsUiState, so a cast is needed to reach fields such as items.
     */
    val uiState: StateFlow<PriceOptionsUiState>
    val isVisible: Flow<Boolean>
    val selectedItemIndex: Flow<Int>
    val selectedPriceOption: Flow<PriceDisplayMode>
    val selectedItemListener: AdapterView.OnItemClickListener

    fun updateVisibility(isVisible: Boolean)
    fun setSelectedPriceOptionIndex(index: Int?)
    fun onUpdatePriceOptions(index: Int?)
    fun updateAvailablePriceModes(priceModes: List<PriceDisplayMode>?)
}
