package com.pelratra.android.trips.models.details.events

/** Which moment of an event a timeline entry shows. */
enum class EventSubtype {
    DEPARTURE,
    ARRIVAL,
    LAYOVER,
    CHECK_IN,
    CHECK_OUT,
    PICKUP,
    DROPOFF,
    START,
    END;

    /** The wait between two segments of a transit leg. */
    val isLayover: Boolean
        get() = this == LAYOVER
}
