/*
 * Binds the explore overview layout to the item view once, when the holder is created, then on
 * each bind sets the given item as the layout's model.
 */
package com.pelratra.android.frontdoor.ui.smarty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.frontdoor.databinding.ItemSmartyExploreOverviewBindingBase

class ExploreOverviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<SmartyExploreOverviewItem> {

    private val binding = ItemSmartyExploreOverviewBindingBase.bind(itemView)

    override fun bindTo(data: SmartyExploreOverviewItem?) {
        binding.model = data
    }
}
