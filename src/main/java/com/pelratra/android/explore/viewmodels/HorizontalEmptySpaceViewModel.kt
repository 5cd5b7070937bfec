/*
 * Spacer row model for a list; its only data is a height for the bound empty-space layout to use.
 */
package com.pelratra.android.explore.viewmodels

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources.LayoutIds
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class HorizontalEmptySpaceViewModel(
    val height: Int
) : BaseObservable(), AdapterItem {

    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            LayoutIds.explore_horizontal_empty_space_adapter_item,
            56 // data binding variable id
        )
}
