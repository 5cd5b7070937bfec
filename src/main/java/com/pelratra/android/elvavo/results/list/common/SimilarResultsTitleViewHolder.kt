/*
 * Shows a SimilarResults item by setting it as the model of a SimilarResultsTitleBinding bound
 * once to the item view, so layout expressions read from it.
 */
package com.pelratra.android.elvavo.results.list.common

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.SimilarResultsTitleBinding

class SimilarResultsTitleViewHolder(itemView: View) : ItemViewHolder<SimilarResults>(itemView) {

    private val binding = SimilarResultsTitleBinding.bind(itemView)

    override fun bind(data: SimilarResults) {
        binding.model = data
    }
}
