/*
 * Bundles everything one day's timeline build needs into a single immutable value: the adapter,
 * Android context, view model, the day and its event details, the action dispatcher and a stop
 * lookup table.
 */
package com.pelratra.android.trips.details.eventbuilders

import android.content.Context
import com.pelratra.android.trips.details.TripDetailsAction
import com.pelratra.android.trips.details.TripDetailsAdapter
import com.pelratra.android.trips.models.details.TripDay
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.viewmodel.TripDetailsWrapper
import dispatch.ActionDispatcher
import tripstops.TripPlaceStop

/**
 * eventDetailsList may be null, and cityStopMap is keyed by FragmentPositionId, so the same
 * element at two stop positions maps to two separate stops.
 */
data class DayEventContext(
    val adapter: TripDetailsAdapter,
    val context: Context,
    val viewModel: TripDetailsWrapper,
    val tripDay: TripDay,
    val eventDetailsList: List<EventDetails>?,
    val collapsedWatchedItemsGroupTimestamps: Set<Long>,
    val lastDayOfTrip: Boolean,
    val dayIndex: Int,
    val formattedDate: String?,
    val dispatcher: ActionDispatcher<TripDetailsAction>,
    val cityStopMap: Map<FragmentPositionId, TripPlaceStop>,
)
