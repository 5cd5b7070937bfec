/*
 * Adapter item for one discovery card, holding an optional image URL, a title and a fallback
 * drawable, and naming the layout and binding variable it binds through.
 */
package com.pelratra.android.frontdoor.explore

import android.view.View
import androidx.annotation.DrawableRes
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem

class ExploreDiscoveryCardItem(
    val imageUrl: String?,
    val title: String,
    private val clickListener: (View) -> Unit,
    @DrawableRes val errorImageRes: Int = AppResources.DrawableResources.trip_destination_placeholder,
) : AdapterItem {

    // 56 is the data binding variable id of the bound item
    override val bindingGenerator: AdapterItem.BindingGenerator
        get() = AdapterItem.BindingGenerator(
            layout = AppResources.LayoutIds.explore_discovery_card_adapter_item,
            bindingVariableId = 56,
        )

    /**
     * Hands the clicked view unchanged to the listener given at construction.
     */
    fun onItemClicked(view: View) {
        clickListener(view)
    }
}
