/*
 * Binds a StaysDisclaimerHeaderModel into its data-binding layout. The binding is created once per
 * holder from itemView, and each bind only swaps the model variable.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.StaysDisclaimerHeaderBinding

internal class StaysDisclaimerHeaderViewHolder(itemView: View) : ItemViewHolder<StaysDisclaimerHeaderModel>(itemView) {

    private val binding: StaysDisclaimerHeaderBinding = StaysDisclaimerHeaderBinding.bind(itemView)

    override fun bind(data: StaysDisclaimerHeaderModel) {
        binding.setModel(data)
    }

}
