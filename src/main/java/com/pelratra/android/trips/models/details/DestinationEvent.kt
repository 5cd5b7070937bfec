package com.pelratra.android.trips.models.details

import com.pelratra.android.trips.models.details.events.Place

/** A trip event that ends at a place a traveller goes to. */
interface DestinationEvent {
    val destinationPlace: Place?
}
