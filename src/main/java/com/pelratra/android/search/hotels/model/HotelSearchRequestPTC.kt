package com.pelratra.android.search.hotels.model

import android.os.Parcelable

/**
 * Rooms and guests of a stay search.
 */
interface HotelSearchRequestPTC : Parcelable {
    val roomCount: Int
    val adultCount: Int
    val childCount: Int
    val childAges: List<String?>

    /**
     * Everyone staying: adults and children.
     */
    val guestCount: Int
        get() = adultCount + childCount
}
