/*
 * Shows a NoOrLowResultsModel by setting it as the model variable of a StaysItemBinding bound once
 * to the item view, so layout expressions read its values.
 */
package com.pelratra.android.elvavo.results.list.common

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.StaysItemBinding

class NoOrLowResultsViewHolder(itemView: View) : ItemViewHolder<NoOrLowResultsModel>(itemView) {

    private val binding: StaysItemBinding = StaysItemBinding.bind(itemView)

    override fun bind(data: NoOrLowResultsModel) {
        binding.model = data
    }
}
