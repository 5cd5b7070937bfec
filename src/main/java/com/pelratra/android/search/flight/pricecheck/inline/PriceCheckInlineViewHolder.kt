/*
 * Binds an inline price check row: on each bind the item's text goes into one view, and the AI
 * hint view is shown or taken out of the layout by the item's flag.
 */
package com.pelratra.android.search.flight.pricecheck.inline

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.item.ItemViewHolder
import com.pelratra.android.search.flight.R

/**
 * The [PriceCheckInlineItem]'s view holder.
 */
class PriceCheckInlineViewHolder(itemView: View) : ItemViewHolder<PriceCheckInlineItem>(itemView) {

    /**
     * Both lookups throw at construction if the layout lacks the id.
     */
    private val text: TextView = itemView.findViewById<TextView>(R.id.text)!!
    private val aiHint: View = itemView.findViewById<View>(R.id.aiHint)!!

    override fun bind(data: PriceCheckInlineItem) {
        text.text = data.text
        aiHint.isVisible = data.isAIHintVisible
    }
}
