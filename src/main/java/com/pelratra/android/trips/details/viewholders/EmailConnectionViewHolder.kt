/*
 * Binds an email-connection row by passing the item's subscription and listener to the refresh
 * view. A null item skips the call, so a recycled holder keeps whatever listener it was last
 * given.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.databinding.ItemEmailConnectionBinding
import com.pelratra.android.trips.details.items.timeline.EmailConnectionItem

class EmailConnectionViewHolder(view: View) : RecyclerView.ViewHolder(view),
    Bindable<EmailConnectionItem> {

    private val binding = ItemEmailConnectionBinding.bind(view)

    override fun bindTo(item: EmailConnectionItem?) {
        item?.also {
            binding.refreshEmailConnectionView.setListener(it.subscription, it.listener)
        }
    }
}
