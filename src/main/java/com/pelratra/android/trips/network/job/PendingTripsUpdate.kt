package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.StatefulJobResult

/**
 * A state change indicating that the job has started trip updates, adding all provided trip IDs to the
 * list of pending updates and initiating the first update request in the queue.
 */
class PendingTripsUpdate
/**
 * Constructor
 *
 * @param pendingTripIds
 * a list of trip IDs to track for updates
 * @param skipCache
 * [true] to skip cached data
 */
(private val pendingTripIds: List<String>, private val skipCache: Boolean) : PriceAlertPriceUpdateState() {

    // Adds the trips with the shared skip-cache flag, then triggers a queue check. No request
    // starts until that check picks the first pending trip.
    override fun handle(applicationContext: Context, priceUpdateState: PriceUpdateState): StatefulJobResult<PriceUpdateState> {
        val builder = StatefulJobResult.builder<PriceUpdateState>()
        builder.withNewStateData(priceUpdateState.withPendingProcessingTripIds(pendingTripIds, skipCache))
        builder.withJobToTrigger(PriceAlertPriceUpdateJobQueueCheck())
        return builder.build()
    }
}
