/*
 * Binds a stacked-warnings banner. It sets the item as the binding model and rebuilds one
 * DisplayMessageItem per message into the item's list. When the item allows it, header taps toggle
 * the expanded flag and redraw the row.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AnyItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.StaysMessagesBannerBinding

class ExpandableMessagesViewHolder(
    itemView: View
) : ItemViewHolder<StackedWarningsItem>(itemView) {

    private val binding = StaysMessagesBannerBinding.bind(itemView)

    override fun bind(data: StackedWarningsItem) {
        binding.apply {
            model = data
            (data.items as MutableLiveData<List<AnyItem>>).value = data.messages.map { message ->
                DisplayMessageItem(
                    message = message,
                    context = itemView.context,
                )
            }
            if (data.isExpandable) {
                // An unset expanded value counts as collapsed, so the first tap sets it to true.
                // notifyItemChanged then makes the adapter redraw this row.
                header.setOnClickListener {
                    (data.expanded as MutableLiveData<Boolean>).value = !(data.expanded.value ?: false)
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                }
            } else {
                // Clears a listener that may be left over from a recycled expandable row.
                header.setOnClickListener(null)
            }
            // Forces bound expressions to re-read the model and applies them right away, not on
            // the next frame.
            if (hasPendingBindings()) {
                notifyChange()
                executePendingBindings()
            }
        }
    }
}
