/*
 * Binds a TripSimpleHeaderItem to the shared trips header layout and shows only its title; a null
 * item leaves the view unchanged.
 */
package com.pelratra.android.trips.summaries.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.trips.summaries.adapters.items.TripSimpleHeaderItem
import com.pelratra.android.tripsbase.databinding.TripsHeaderBinding

class TripSimpleHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TripSimpleHeaderItem> {

    private val binding: TripsHeaderBinding = TripsHeaderBinding.bind(itemView)

    override fun bindTo(item: TripSimpleHeaderItem?) {
        item?.let {
            binding.text.text = it.title
            // The shared layout's action view is always hidden for this item type.
            binding.action.visibility = View.GONE
        }
    }
}
