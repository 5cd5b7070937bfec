/*
 * Row model for one avoided airline: it binds the avoid_airline_adapter_item layout and, when
 * clicked, passes its airline to the callback it was built with, which AirlinesViewModel sets to
 * its remove handler.
 */
package com.pelratra.android.profile.airlines

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.user.model.Airline
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class AvoidAirlineItem(
    val airline: Airline,
    private val onRemoveAvoidArlineClicked: ((Airline) -> Unit)
) : BaseObservable(), AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.avoid_airline_adapter_item, 56)

    fun onItemClicked() {
        onRemoveAvoidArlineClicked(airline)
    }
}
