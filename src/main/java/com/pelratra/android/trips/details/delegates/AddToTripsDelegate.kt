/*
 * Registers the add-to-trips card layout for AddToTripsItem rows and builds an
 * AddToTripsCardViewHolder from each inflated view.
 */
package com.pelratra.android.trips.details.delegates

import android.view.View
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.trips.details.TripDetailsAction
import com.pelratra.android.trips.details.items.timeline.AddToTripsItem
import com.pelratra.android.trips.details.viewholders.AddToTripsCardViewHolder
import dispatch.ActionDispatcher

class AddToTripsDelegate(dispatcher: ActionDispatcher<TripDetailsAction>) :
    ViewHolderCreatorDelegate<AddToTripsItem, AddToTripsCardViewHolder>(
        R.layout.trip_details_add_to_trips_layout,
        AddToTripsItem::class.java,
        { view: View ->
            AddToTripsCardViewHolder(
                view,
                dispatcher
            )
        })
