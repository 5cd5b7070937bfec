/*
 * Adapter list item that shows the explore price disclaimer layout. It holds no data and passes
 * only that layout id and a fixed number to the binding generator.
 */
package com.pelratra.android.explore.viewmodels

import androidx.databinding.BaseObservable
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class ExplorePriceDisclaimerAdapterItem : BaseObservable(), AdapterItem {
    override val bindingGenerator get() = AdapterItem.BindingGenerator(AppResources.LayoutIds.explore_price_disclaimer_adapter_item, 56)
}
