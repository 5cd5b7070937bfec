/*
 * Binds a single display message into header, text and link views, hiding each view whose visible
 * flag is false. Tapping the link opens the message's link in WebViewActivity, titled with the
 * header or, when that is null, the brand name.
 */
package com.pelratra.android.trips.details.viewholders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.trips.WebViewActivity
import com.pelratra.android.trips.details.items.timeline.DisplayMessageItem

internal class TripDisplayMessageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<DisplayMessageItem> {

    override fun bindTo(displayMessageItem: DisplayMessageItem) {
        // The !! fails with a NullPointerException at bind time if the layout lacks any of these
        // ids.
        with(itemView.findViewById<TextView>(R.id.header)!!) {
            text = displayMessageItem.header
            visibility = if (displayMessageItem.headerVisible) View.VISIBLE else View.GONE
        }
        with(itemView.findViewById<TextView>(R.id.text)!!) {
            text = displayMessageItem.text
            visibility = if (displayMessageItem.textVisible) View.VISIBLE else View.GONE
        }
        with(itemView.findViewById<TextView>(R.id.link)!!) {
            text = displayMessageItem.buttonText
            visibility = if (displayMessageItem.buttonVisible) View.VISIBLE else View.GONE
            // Rebinding replaces this listener, so taps use the latest item.
            setOnClickListener { view ->
                val context = view.context
                // A tap with no context does nothing.
                if (context != null) {
                    val title = displayMessageItem.header ?: context.getString(R.string.BRAND_NAME)
                    WebViewActivity.openURL(context, displayMessageItem.link, title, true, true)
                }
            }
        }
    }
}
