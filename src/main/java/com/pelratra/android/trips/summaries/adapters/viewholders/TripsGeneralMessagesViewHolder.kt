/*
 * Shows a list of display messages in a nested RecyclerView whose adapter is made once per holder
 * and refilled on every bind.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ItemDecoration
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.trips.summaries.adapters.items.DisplayMessageListItem

class TripsGeneralMessagesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<DisplayMessageListItem> {

    private val adapter = DefaultMutableAnyAdapter<AdapterItem>()

    /**
     * Adapter and decoration are attached once at construction, so repeated binds never stack
     * extra gap decorations; the !! lookup needs a messages id in the layout.
     */
    init {
        with(itemView.findViewById<RecyclerView>(R.id.messages)!!) {
            this.adapter = this@TripsGeneralMessagesViewHolder.adapter
            // Each nested row gets a bottom gap of the gap_small dimension.
            addItemDecoration(ItemDecoration(paddingBottom = itemView.context.resources.getDimensionPixelSize(R.dimen.gap_small)))
        }
    }

    override fun bindTo(item: DisplayMessageListItem) {
        val context = itemView.context
        // Each message is wrapped with the holder's context before being handed to updateItems; an
        // empty messages list gives the nested list no rows.
        adapter.updateItems(item.messages.map { DisplayMessageItem(it, context!!) })
    }
}
