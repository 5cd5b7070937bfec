package com.pelratra.android.trips.network.job

/**
 * The overall state of a trip update, including progress and pending indicators.
 */
class PendingTripPriceUpdate
/**
 * Constructor
 *
 * @param source
 * the basic update
 * @param tripState
 * the current state of the trip as it pertains to price updates
 */
(source: TripPriceUpdate, private val tripState: TripState?) : TripPriceUpdate(source.tripId, source.isSkipCache) {

    val isAlreadyActive: Boolean = tripState?.status == TripState.Status.ACTIVE

    // Needs a complete or failed trip that is not old, with no skip-cache request. The !! is
    // reached only when tripState is non-null.
    val isAlreadyUpToDate: Boolean
        get() = !isAlreadyActive && !isSkipCache && (tripState?.status == TripState.Status.COMPLETE || tripState?.status == TripState.Status.ERROR) && !tripState!!.isOld
}
