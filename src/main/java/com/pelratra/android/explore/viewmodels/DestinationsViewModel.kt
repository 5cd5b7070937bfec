/*
 * Row model that holds a nested adapter of items under a string key, so one list row can host its
 * own inner list.
 */
package com.pelratra.android.explore.viewmodels

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter

class DestinationsViewModel(
    val key: String,
    val adapter: DefaultMutableAnyAdapter<AdapterItem>
) : BaseObservable(), AdapterItem {

    /**
     * Built anew on each read, pairing the row layout with the binding variable id.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            LayoutIds.explore_destinations_adapter_item,
            56 // data binding variable id
        )
}
