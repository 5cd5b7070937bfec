/*
 * Five final subclasses, one per vertical, add nothing but a narrower constructor parameter. The
 * class alone therefore tells the vertical, and a when over SavedEventItem needs no else branch.
 * Each subclass passes its event and listener straight to SavedEventItem, which keeps the listener
 * and gives the event to EventTimelineItem.
 */
package com.pelratra.android.trips.details.items.timeline

import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.details.TripProgressStep
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.CustomEventDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails

/** A saved (not yet booked) event of the cart; a tap hands on its search result and the update's step. */
sealed class SavedEventItem(
    eventDetails: EventDetails,
    val onItemClickListener: (StreamingPollResponse, TripProgressStep) -> Unit,
) : EventTimelineItem(eventDetails)

/**
 * Takes CustomEventDetails for the saved-activity vertical.
 */
class SavedActivityItem(event: CustomEventDetails, onItemClickListener: (StreamingPollResponse, TripProgressStep) -> Unit) :
    SavedEventItem(event, onItemClickListener)

class SavedCarItem(event: CarRentalDetails, onItemClickListener: (StreamingPollResponse, TripProgressStep) -> Unit) :
    SavedEventItem(event, onItemClickListener)

/**
 * Flights and trains both take TransitDetails; only the chosen class, SavedFlightItem or
 * SavedTrainItem, tells them apart.
 */
class SavedFlightItem(event: TransitDetails, onItemClickListener: (StreamingPollResponse, TripProgressStep) -> Unit) :
    SavedEventItem(event, onItemClickListener)

class SavedHotelItem(event: HotelDetails, onItemClickListener: (StreamingPollResponse, TripProgressStep) -> Unit) :
    SavedEventItem(event, onItemClickListener)

class SavedTrainItem(event: TransitDetails, onItemClickListener: (StreamingPollResponse, TripProgressStep) -> Unit) :
    SavedEventItem(event, onItemClickListener)
