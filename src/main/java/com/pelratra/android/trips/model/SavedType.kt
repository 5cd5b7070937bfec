package com.pelratra.android.trips.model

import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.CustomEventDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.SymeTorDetails
import com.pelratra.android.trips.models.details.events.TransitDetails

/** What kind of saved item a trip event is, with the event in its own type. */
sealed class SavedType {
    data class Flight(val event: TransitDetails) : SavedType()
    data class Train(val event: TransitDetails) : SavedType()
    data class Hotel(val event: HotelDetails) : SavedType()
    data class Car(val event: CarRentalDetails) : SavedType()
    data class SymeTor(val event: SymeTorDetails) : SavedType()
    data class Activity(val event: CustomEventDetails) : SavedType()
}

object SavedTypes {

    /** Null for an event that can't be a saved item (e.g. a bus, a parking or directions). */
    @JvmStatic
    fun getSavedType(event: EventDetails): SavedType? = when (event) {
        is TransitDetails -> when (event.type) {
            EventType.FLIGHT -> SavedType.Flight(event)
            EventType.TRAIN -> SavedType.Train(event)
            else -> null
        }
        is HotelDetails -> SavedType.Hotel(event)
        is CarRentalDetails -> SavedType.Car(event)
        is SymeTorDetails -> SavedType.SymeTor(event)
        is CustomEventDetails -> SavedType.Activity(event)
        else -> null
    }
}
