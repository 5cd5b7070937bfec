/*
 * Chooses the EventDetails subclass that reads the following Parcel data, based on the given event
 * type, and hands each constructor both the Parcel and that type.
 */
package com.pelratra.android.trips.models.details.events

import android.os.Parcel

fun Parcel.readEventDetailsByType(type: EventType?) : EventDetails {
    // A null type or any type not listed here falls to CustomEventDetails.
    return when(type) {
        // The four transit types share one class, TransitDetails, which also receives the type.
        EventType.FLIGHT, EventType.TRAIN, EventType.BUS, EventType.FERRY -> TransitDetails(this, type)
        EventType.HOTEL -> HotelDetails(this, type)
        EventType.CAR_RENTAL -> CarRentalDetails(this, type)
        EventType.PARKING -> ParkingEventDetails(this, type)
        EventType.CRUISE -> CruiseEventDetails(this, type)
        EventType.TAXI_LIMO -> TaxiLimoDetails(this, type)
        EventType.DIRECTIONS -> DirectionsDetails(this, type)
        EventType.TRANSFER -> SymeTorDetails(this, type)
        else -> CustomEventDetails(this, type)
    }
}
