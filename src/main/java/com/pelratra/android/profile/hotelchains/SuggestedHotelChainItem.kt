/*
 * One row in the suggested hotel chains list. A tap hands the chain to the callback, which in
 * HotelChainsViewModel adds it to the preferred chains.
 */
package com.pelratra.android.profile.hotelchains

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.appbase.user.model.HotelChain

class SuggestedHotelChainItem(
    val hotelChain: HotelChain,
    private val onAddNewPreferredHotelChainClicked: (HotelChain) -> Unit
) : BaseObservable(), AdapterItem {

    override val bindingGenerator get() = AdapterItem.BindingGenerator(LayoutIds.suggested_hotel_chain_adapter_item, 56)

    fun onItemClicked() {
        onAddNewPreferredHotelChainClicked(hotelChain)
    }
}
