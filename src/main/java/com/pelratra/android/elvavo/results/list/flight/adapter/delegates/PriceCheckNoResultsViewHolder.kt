/*
 * A view holder for the no-results placeholder item that shows its inflated layout as is, because
 * the singleton item carries no data to bind.
 */
package com.pelratra.android.elvavo.results.list.flight.adapter.delegates

import android.view.View
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder

/**
 *  The [PriceCheckNoResultsItem]'s [ViewHolder]
 */
class PriceCheckNoResultsViewHolder(
    itemView: View,
) : ItemViewHolder<PriceCheckNoResultsItem>(itemView) {

    override fun bind(data: PriceCheckNoResultsItem) {
        // Nothing to bind
    }
}
