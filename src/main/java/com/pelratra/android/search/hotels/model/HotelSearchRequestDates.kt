package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * Check-in and check-out dates of a stay search.
 */
interface HotelSearchRequestDates : Parcelable {
    val checkIn: LocalDate
    val checkOut: LocalDate

    /**
     * Number of nights between check-in and check-out.
     */
    val dayCount: Int
        get() = ChronoUnit.DAYS.between(checkIn, checkOut).toInt()

    /**
     * True when check-in is today or later.
     */
    val isCheckInInTheFuture: Boolean
        get() = !checkIn.isBefore(LocalDate.now())
}
