/*
 * Creates flight-destination rows: the delegate base gets the row layout, the
 * PopularFlightDestination item class and a factory that hands the shared EventDispatcher to each
 * PopularFlightDestinationViewHolder it builds.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.smarty.net.po.PopularFlightDestination

class PopularFlightDestinationAdapter(private val eventDispatcher: EventDispatcher) :
    ViewHolderCreatorDelegate<PopularFlightDestination, PopularFlightDestinationViewHolder>(
        R.layout.smarty_popular_flight_destination_adapter_item,
        PopularFlightDestination::class.java,
        { view -> PopularFlightDestinationViewHolder(view, eventDispatcher) }
    )
