/*
 * Groups four traveler counts into a value with data-class equality, copy and toString.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

data class TravelerCounts(
    val minorCount: Int,
    val passengerCount: Int,
    val adultCount: Int,
    val seniorCount: Int
)
