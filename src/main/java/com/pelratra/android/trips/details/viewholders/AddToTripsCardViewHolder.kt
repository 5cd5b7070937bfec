/*
 * Binds the add-to-trips card in a trip's details list: it fills the title from the item's trip
 * name and turns its two button taps into dispatched TripDetailsAction values.
 */
package com.pelratra.android.trips.details.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.Bindable
import com.pelratra.android.databinding.AddToTripsCardBinding
import com.pelratra.android.trips.details.TripDetailsAction
import com.pelratra.android.trips.details.items.timeline.AddToTripsItem
import dispatch.ActionDispatcher

class AddToTripsCardViewHolder(
    view: View,
    private val dispatcher: ActionDispatcher<TripDetailsAction>,
) : RecyclerView.ViewHolder(view), Bindable<AddToTripsItem> {

    private val binding = AddToTripsCardBinding.bind(view)

    override fun bindTo(item: AddToTripsItem?) {
        // A null item leaves the title as it was, but the click listeners below are still set.
        item?.let {
            binding.title.text = itemView.context.getString(R.string.ADD_TO_TRIPS_CARD_TEXT, item.tripName)
        }
        with(binding) {
            // No thanks maps to EmptyActionSecond, and add maps to EmptyActionFirst.
            noThanksButton.setOnClickListener {
                dispatcher.dispatch(TripDetailsAction.EmptyActionSecond)
            }
            addToTripsButton.setOnClickListener {
                dispatcher.dispatch(TripDetailsAction.EmptyActionFirst)
            }
        }
    }
}
