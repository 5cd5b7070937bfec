package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.StatefulJobResult

/**
 * A state change indicating that a trip update was complete, removing the trip from the list of
 * pending updates.
 */
class TripUpdateComplete
/**
 * Constructor
 *
 * @param tripId
 * the ID of the trip that completed updating
 * @param isCachedData
 * [true] if the trip was not updated because cached data provided the results
 */
(private val tripId: String, private val isCachedData: Boolean) : PriceAlertPriceUpdateState() {

    // Removes the trip from the pending list and always triggers a queue check, so the next
    // pending trip starts, whether or not cached data was used.
    override fun handle(applicationContext: Context, priceUpdateState: PriceUpdateState): StatefulJobResult<PriceUpdateState> {
        val builder = StatefulJobResult.builder(priceUpdateState.removingPendingProcessingTripId(tripId)
            .withCachedDataStatus(isCachedData))
        builder.withJobToTrigger(PriceAlertPriceUpdateJobQueueCheck())
        return builder.build()
    }
}
