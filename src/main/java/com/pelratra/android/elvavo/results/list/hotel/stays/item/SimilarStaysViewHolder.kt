/*
 * Sets a SimilarStaysItem as the model of the similar-results title binding, imported under a
 * stays-specific alias; the binding is created once per view.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.SimilarResultsTitleBinding as HotelStaysItemSimilarStaysBindingBase

internal class SimilarStaysViewHolder(itemView: View) : ItemViewHolder<SimilarStaysItem>(itemView) {

    private val binding = HotelStaysItemSimilarStaysBindingBase.bind(itemView)

    override fun bind(data: SimilarStaysItem) {
        binding.model = data
    }
}
