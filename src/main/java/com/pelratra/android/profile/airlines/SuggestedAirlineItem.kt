/*
 * A chip-style list row for one suggested airline, inflated from the
 * suggested_airline_adapter_item layout.
 */
package com.pelratra.android.profile.airlines

import androidx.databinding.BaseObservable
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.appbase.user.model.Airline

class SuggestedAirlineItem(val airline: Airline,
                           private val onSuggestedAirlineClicked: (Airline) -> Unit) : BaseObservable(), AdapterItem {
    override val bindingGenerator
        get() = AdapterItem.BindingGenerator(R.layout.suggested_airline_adapter_item, 56)

    /**
     * Passes the wrapped airline to the callback supplied by whoever built the list.
     */
    fun onItemClicked() = onSuggestedAirlineClicked(airline)
}
