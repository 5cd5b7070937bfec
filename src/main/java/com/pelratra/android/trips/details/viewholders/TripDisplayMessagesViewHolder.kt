/*
 * Shows a trip's several display messages as a nested list inside one row. The inner adapter and
 * spacing are set up once per holder; each bind rebuilds the banner items from the messages and
 * hands them to that adapter.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.trips.details.items.timeline.MultipleMessagesItem

class TripDisplayMessagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<MultipleMessagesItem> {

    private val adapter = DefaultMutableAnyAdapter<AdapterItem>()

    init {
        with(itemView.findViewById<RecyclerView>(R.id.messages)!!) {
            this.adapter = this@TripDisplayMessagesViewHolder.adapter
            // Adds a small gap below each banner; it is added in init so rebinding does not stack
            // decorations.
            addItemDecoration(ItemDecoration(paddingBottom = itemView.context.resources.getDimensionPixelSize(R.dimen.gap_small)))
        }
    }

    override fun bindTo(item: MultipleMessagesItem) {
        val context = itemView.context

        adapter.updateItems(item.messages.map { TripDisplayMessageBannerItem(it, context) })
    }
}
