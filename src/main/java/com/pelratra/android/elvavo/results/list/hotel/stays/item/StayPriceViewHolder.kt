/*
 * Binds one stay result row by handing the StayItemViewModel and the lifecycle owner to a binding
 * object, which is created once per holder from its view. After onBound receives the row's adapter
 * position, any pending binding changes are forced to run at once.
 */
package com.pelratra.android.elvavo.results.list.hotel.stays.item

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.databinding.HotelStaysResultItemBindingBase

class StayPriceViewHolder(itemView: View, private val lifecycleOwner: LifecycleOwner) : ItemViewHolder<StayItemViewModel>(itemView) {

    private val binding = HotelStaysResultItemBindingBase.bind(itemView)

    override fun bind(data: StayItemViewModel) {
        binding.let {
            it.model = data
            it.lifecycleOwner = lifecycleOwner
            data.onBound(itemView, absoluteAdapterPosition)
            if (it.hasPendingBindings()) {
                it.notifyChange()
                it.executePendingBindings()
            }
        }
    }
}
