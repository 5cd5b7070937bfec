/*
 * Header row model for a destinations section, binding the country, a count text and see-all
 * visibility, and forwarding clicks to a callback.
 */
package com.pelratra.android.explore.viewmodels

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class DestinationsTitleViewModel(
    val country: String,
    val destinationsCountText: String,
    val seeAllTextVisibility: Boolean,
    private val onSeeAllTextClicked: (String) -> Unit
) : BaseObservable(), AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            LayoutIds.explore_destinations_title_adapter_item,
            56 // data binding variable id
        )

    /**
     * Hands this row's country to the callback, so one shared handler can tell the headers apart.
     */
    fun onItemClicked() {
        onSeeAllTextClicked(country)
    }
}
