/*
 * Carries everything needed to build one timeline item for a single event fragment. This includes
 * the Android context, the trip and its view-model wrapper, price update data, date flags, the
 * action dispatcher and the set of collapsed watched-item groups. Because it is a data class,
 * copies and equality cover every constructor value. The derived properties below read from the
 * fragment and trip details each time they are accessed, so they always match the current fields.
 */
package com.pelratra.android.trips.details.eventbuilders

import android.content.Context
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.details.TripDetailsAction
import com.pelratra.android.trips.details.TripDetailsAdapterStickyHeader
import com.pelratra.android.trips.details.TripProgressStep
import com.pelratra.android.trips.models.details.Permissions
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.EventFragment
import com.pelratra.android.trips.models.details.events.EventSubtype
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper
import dispatch.ActionDispatcher

data class TimelineItemCreationContext(
        val context: Context,
        val stickyHeader: TripDetailsAdapterStickyHeader,
        val tripViewModel: TripDetailsWrapper,
        val tripDetails: TripDetails,
        val eventFragment: EventFragment,
        val eventDetails: EventDetails?,
        val priceUpdateResponses: Map<Int, StreamingPollResponse>?,
        val priceUpdateStatus: TripProgressStep?,
        val dateTimestamp: Long,
        val isToday: Boolean,
        val showCountdown: Boolean,
        val dispatcher: ActionDispatcher<TripDetailsAction>,
        val collapsedWatchedItemsGroupTimestamps: Set<Long>,
        val isSingleDayEvent: Boolean
) {

    val eventSubtype: EventSubtype? get() = eventFragment.subtype

    val eventType: EventType get() = eventFragment.type

    val permissions: Permissions? get() = tripDetails.permissions

    /**
     * Gives the encoded form of the trip id from the trip details.
     */
    val tripId get() = tripDetails.encodedTripId
}
