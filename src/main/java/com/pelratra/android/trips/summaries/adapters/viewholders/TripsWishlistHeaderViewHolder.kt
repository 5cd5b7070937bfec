/*
 * Binds a wishlist header row: the header text, an action label, and a tap handler that forwards
 * to the item's action listener. A null item leaves the view untouched.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.trips.summaries.adapters.items.TripsWishlistHeaderItem
import com.pelratra.android.trips.summaries.databinding.TripsWishlistHeaderBinding
import org.koin.core.component.KoinComponent

class TripsWishlistHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Bindable<TripsWishlistHeaderItem>, KoinComponent {
    private val binding: TripsWishlistHeaderBinding =
        TripsWishlistHeaderBinding.bind(itemView)

    override fun bindTo(item: TripsWishlistHeaderItem?) {
        item?.let { headerItem ->
            binding.text.text = headerItem.header
            binding.action.text = headerItem.actionTitle
            binding.action.setOnClickListener {
                // With no listener the action still shows its label, but a tap does nothing.
                headerItem.actionListener?.call()
            }
        }
    }
}
