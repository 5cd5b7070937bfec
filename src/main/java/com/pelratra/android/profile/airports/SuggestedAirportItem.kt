/*
 * A list row for one suggested airport with its display title, inflated from the
 * suggested_airport_adapter_item layout.
 */
package com.pelratra.android.profile.airports

import androidx.databinding.BaseObservable
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.appbase.user.model.Airport

class SuggestedAirportItem(
    val title: String,
    val airport: Airport,
    private val onSuggestedAirportClicked: (Airport) -> Unit,
) : BaseObservable(), AdapterItem {

    override val bindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.suggested_airport_adapter_item, 56)

    /**
     * Hands the wrapped airport to the selection callback given at construction.
     */
    fun onItemClicked() = onSuggestedAirportClicked(airport)
}
