/*
 * Creates hotel-destination rows: the delegate base gets the row layout, the
 * PopularDestinationResult item class and a factory that passes the shared EventDispatcher into
 * each PopularHotelDestinationViewHolder.
 */
package com.pelratra.android.smarty.adapter

import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.ViewHolderCreatorDelegate
import com.pelratra.android.smarty.net.po.PopularDestinationResult

class PopularHotelDestinationAdapter(private val eventDispatcher: EventDispatcher) :
    ViewHolderCreatorDelegate<PopularDestinationResult, PopularHotelDestinationViewHolder>(
        R.layout.smarty_popular_hotel_destination_adapter_item,
        PopularDestinationResult::class.java,
        { view -> PopularHotelDestinationViewHolder(view, eventDispatcher) }
    )
