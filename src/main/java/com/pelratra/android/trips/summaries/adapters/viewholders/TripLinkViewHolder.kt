/*
 * Fills a header, a body text and a link label from a DisplayMessageItem, and opens the item's
 * link in WebViewActivity when the link label is tapped.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.trips.WebViewActivity
import com.pelratra.android.trips.summaries.adapters.items.DisplayMessageItem

class TripLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<DisplayMessageItem> {

    override fun bindTo(item: DisplayMessageItem) {
        // The !! lookups require the layout to hold the header, text and link ids; a missing one
        // makes bindTo throw.
        itemView.findViewById<TextView>(R.id.header)!!.text = item.header
        itemView.findViewById<TextView>(R.id.text)!!.text = item.text
        itemView.findViewById<TextView>(R.id.link)!!.text = item.buttonText

        itemView.findViewById<TextView>(R.id.link)!!.setOnClickListener { view ->
            view.context?.let { context ->
                WebViewActivity.openURL(context, item.link, item.header ?: context.getString(R.string.BRAND_NAME), true, true)
            }
        }
    }
}
