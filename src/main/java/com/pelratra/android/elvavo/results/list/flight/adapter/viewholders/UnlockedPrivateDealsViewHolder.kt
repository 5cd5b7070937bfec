/*
 * A view holder for PriceCheckHeaderItem that only displays its inflated layout, because bind
 * reads nothing from the item.
 */
package com.pelratra.android.elvavo.results.list.flight.adapter.viewholders

import android.view.View
import app.pricecheck2.PriceCheckHeaderItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

/**
 *  The [PriceCheckHeaderItem]'s [ViewHolder]
 */
class UnlockedPrivateDealsViewHolder(
    itemView: View,
) : ItemViewHolder<PriceCheckHeaderItem>(itemView) {

    override fun bind(data: PriceCheckHeaderItem) {
    }
}
