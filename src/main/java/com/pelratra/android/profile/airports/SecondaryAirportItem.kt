/*
 * A list row that shows a secondary airport under a title string, inflated from the
 * secondary_airport_adapter_item layout.
 */
package com.pelratra.android.profile.airports

import androidx.databinding.BaseObservable
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.appbase.user.model.Airport

class SecondaryAirportItem(
    val title: String,
    val airport: Airport,
    private val onRemoveSecondaryAirportClicked: (Airport) -> Unit,
) : BaseObservable(), AdapterItem {

    override val bindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.secondary_airport_adapter_item, 56)

    /**
     * A click only reports the airport to the removal callback; the owner of the list decides what
     * to drop.
     */
    fun onItemClicked() = onRemoveSecondaryAirportClicked(airport)
}
