package com.pelratra.android.search.flight.data.model

/**
 * How many travellers of each kind a flight search is for.
 */
data class PassengerCount(
    val adultCount: Int = 0,
    val studentCount: Int = 0,
    val seniorCount: Int = 0,
    val youthCount: Int = 0,
    val childCount: Int = 0,
    val infantInSeatCount: Int = 0,
    val infantInLapCount: Int = 0,
)
