/*
 * Holds one explore option's title, icon and click listener as an adapter item, and names the
 * layout and data-binding variable used to display it.
 */
package com.pelratra.android.frontdoor.ui.smarty

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.BR as DataBindingVariables
import com.pelratra.android.frontdoor.ResourceIds

data class ExploreOptionViewItem(val title: CharSequence, val iconRes: Int, val itemClickListener: View.OnClickListener) : AdapterItem {

    /**
     * A getter, so each read builds a new generator object.
     */
    override val bindingGenerator: AdapterItem.BindingGenerator get() =
            AdapterItem.BindingGenerator(ResourceIds.LayoutIds.item_smarty_explore_option, DataBindingVariables.model)
}
