package com.pelratra.android.trips.models.details.events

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

    val isTransitEvent: Boolean
        get() = this == FLIGHT || this == TRAIN || this == BUS || this == FERRY
}
