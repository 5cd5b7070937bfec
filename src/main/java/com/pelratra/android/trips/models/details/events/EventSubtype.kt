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
    END,

    /** A day in the middle of an event that spans several days (no start or end time that day). */
    ALL_DAY;

    /** The wait between two segments of a transit leg. */
    val isLayover: Boolean
        get() = this == LAYOVER

    val isPickUp: Boolean
        get() = this == PICKUP

    val isCheckin: Boolean
        get() = this == CHECK_IN

    val isDropOff: Boolean
        get() = this == DROPOFF

    val isBegin: Boolean
        get() = this == START

    val isAllDay: Boolean
        get() = this == ALL_DAY
}
