package com.pelratra.android.trips.models.details.events

import java.util.Locale

/**
 * The kind of a trip event, as the trips service names it. Flights, trains, buses and ferries are
 * transit events and share TransitDetails; the two group kinds gather saved or cart items of a
 * timeline.
 */
enum class EventType {
    FLIGHT,
    TRAIN,
    BUS,
    FERRY,
    HOTEL,
    CAR_RENTAL,
    PARKING,
    CRUISE,
    TAXI_LIMO,
    DIRECTIONS,
    TRANSFER,
    RESTAURANT,
    TOUR,
    SPORTING_EVENT,
    MEETING,
    CONCERT,
    CUSTOM_EVENT,
    SAVED_GROUP,
    CART_GROUP;

    val isFlight: Boolean
        get() = this == FLIGHT

    val isBus: Boolean
        get() = this == BUS

    val isFerry: Boolean
        get() = this == FERRY

    /** The label analytics events about an event of this kind carry, e.g. "car_rental". */
    val trackingLabel: String
        get() = name.lowercase(Locale.US)

    val isTransitEvent: Boolean
        get() = this == FLIGHT || this == TRAIN || this == BUS || this == FERRY

    val isRestaurant: Boolean
        get() = this == RESTAURANT
}
