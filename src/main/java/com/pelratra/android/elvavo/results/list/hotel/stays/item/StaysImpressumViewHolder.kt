/*
 * Binds a StaysImpressumModel into the footer's data-binding layout. The binding is created once
 * per holder from itemView, and each bind only assigns the model variable.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.SearchStaysResultsListitemFrenchDisclaimerFooterBinding

internal class StaysImpressumViewHolder(itemView: View) : ItemViewHolder<StaysImpressumModel>(itemView) {

    private val binding: SearchStaysResultsListitemFrenchDisclaimerFooterBinding = SearchStaysResultsListitemFrenchDisclaimerFooterBinding
        .bind(itemView)

    override fun bind(data: StaysImpressumModel) {
        binding.model = data
    }

}
