/*
 * Binds a hotel message item to its data-bound layout and, on each bind, computes the message text
 * into the item's live data. Link-with-text messages get their text and link joined; all others
 * are parsed from HTML.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.databinding.HotelStayMessageBindingBase

internal class HotelMessageViewHolder(itemView: View) : ItemViewHolder<HotelMessageItem>(itemView) {

    private val binding = HotelStayMessageBindingBase.bind(itemView)

    override fun bind(data: HotelMessageItem) {
        // messageBodyText is cast to MutableLiveData, so the item must supply a mutable instance.
        binding.setModel(data)

        // Set the message text here and flush any pending bindings so the view shows it right away
        with (itemView.context) {
            (data.messageBodyText as MutableLiveData<CharSequence>).value = when {
                data.isLinkWithText() -> data.joinTextAndLink(this, data.message)
                else -> StringUtils.fromHtml(data.message.text)
            }
            // notifyChange marks every bindable property dirty, and executePendingBindings then
            // applies them synchronously, only when something is pending.
            if (binding.hasPendingBindings()) {
                binding.notifyChange()
                binding.executePendingBindings()
            }
        }
    }
}
