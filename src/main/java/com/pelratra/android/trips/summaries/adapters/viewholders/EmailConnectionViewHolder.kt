/*
 * Binds a RefreshConnectionItem to the email-connection row by handing the item's subscription and
 * listener to the refresh view; a null item leaves the view as it was.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.databinding.EmailConnectionBinding
import com.pelratra.android.trips.summaries.adapters.items.RefreshConnectionItem

class EmailConnectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<RefreshConnectionItem> {

    private val binding: EmailConnectionBinding = EmailConnectionBinding.bind(itemView)

    override fun bindTo(item: RefreshConnectionItem?) {
        item?.let {
            binding.refreshEmailConnectionView.setListener(it.subscription, it.listener)
        }
    }
}
