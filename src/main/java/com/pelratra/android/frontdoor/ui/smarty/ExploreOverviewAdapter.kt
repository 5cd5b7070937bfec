/*
 * Adapter delegate for the explore overview row: it inflates that layout, accepts only
 * SmartyExploreOverviewItem data, and passes each item to an ExploreOverviewViewHolder for
 * binding.
 */
package com.pelratra.android.frontdoor.ui.smarty

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import com.pelratra.android.frontdoor.ResourceIds

class ExploreOverviewAdapter : BaseAdapterDelegate<SmartyExploreOverviewItem, ExploreOverviewViewHolder>(
        ResourceIds.LayoutIds.item_smarty_explore_overview,
        SmartyExploreOverviewItem::class.java
) {
    override fun createViewHolder(itemView: View) = ExploreOverviewViewHolder(itemView)

    override fun onBindViewHolder(holder: ExploreOverviewViewHolder?, data: SmartyExploreOverviewItem?) {
        // A null holder skips binding, while a null item is still passed on and clears the
        // holder's model.
        holder?.bindTo(data)
    }

    override fun handlesDataObject(data: Any?) = data is SmartyExploreOverviewItem
}
