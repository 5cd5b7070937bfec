/*
 * Binds a sign-in banner item by setting the header text, if the layout has a header view, and the
 * link text with a tap handler that calls the item's openSignIn.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.trips.summaries.R
import com.pelratra.android.trips.summaries.adapters.items.SignInBannerItem

class SignInViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    Bindable<SignInBannerItem> {

    override fun bindTo(item: SignInBannerItem) {
        itemView.findViewById<TextView>(R.id.header)?.apply {
            text = item.header
        }
        // The link view is required, and !! throws if the layout lacks it.
        itemView.findViewById<TextView>(R.id.link)!!.apply {
            text = item.buttonText
            setOnClickListener { item.buttonListener.openSignIn() }
        }
    }
}
