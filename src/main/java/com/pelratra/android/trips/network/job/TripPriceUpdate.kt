package com.pelratra.android.trips.network.job

import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.core.util.ObjectUtils

/**
 * The basic details of an update job related to a specific trip.
 */
open class TripPriceUpdate
/**
 * Constructor
 *
 * @param tripId
 * the ID of the trip to update
 * @param isSkipCache
 * [true] to force an update of the price data for the specified trips, [false] to allow cache hits
 */
(val tripId: String, val isSkipCache: Boolean) {

    // Equality and hash use only tripId, so two updates for the same trip with different
    // skip-cache flags count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The exact class must match, so a PendingTripPriceUpdate never equals a plain
        // TripPriceUpdate.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as TripPriceUpdate

        return ObjectUtils.eq(tripId, that.tripId)
    }

    override fun hashCode(): Int {
        return HashUtils.hashCode(tripId)
    }

    override fun toString(): String {
        return tripId + " (Skip cache: " + isSkipCache + ")"
    }
}
