/*
 * Holds a check-in and check-out date pair for hotel searches, parcelled by the Parcelize plugin,
 * and can return a copy with the stay length kept within bounds.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcelable
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class HotelsDatesData(override val checkIn: LocalDate, override val checkOut: LocalDate) : HotelSearchRequestDates, Parcelable {

    /**
     * Returns a copy with checkIn unchanged and checkOut clamped to 1 to 365 days after it, so a
     * same-day checkout moves to the next day.
     */
    fun ensureConsistentState(): HotelsDatesData {
        val minimumCheckOutDate = checkIn.plusDays(MINIMUM_STAY_LENGTH_DAYS.toLong())
        val maximumCheckOutDate = checkIn.plusDays(MAXIMUM_STAY_LENGTH_DAYS.toLong())

        // The date is raised to the minimum first and then capped at the maximum, so the result
        // always lands in range.
        val newCheckOut = if (checkOut.isBefore(minimumCheckOutDate)) minimumCheckOutDate else checkOut
        return HotelsDatesData(
            checkIn, if (newCheckOut.isAfter(maximumCheckOutDate)) maximumCheckOutDate else newCheckOut
        )
    }

    @Suppress("MagicNumber")
    companion object {
        const val DEFAULT_STAY_LENGTH_DAYS = 3
        const val MINIMUM_STAY_LENGTH_DAYS = 1
        const val MAXIMUM_STAY_LENGTH_DAYS = 365
    }
}
