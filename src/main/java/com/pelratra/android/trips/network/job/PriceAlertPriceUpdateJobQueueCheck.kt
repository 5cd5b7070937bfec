/*
 * Advances the price update queue by one step, reading the shared live data state and acting on
 * its first pending trip. A trip needing work gets StartTripUpdate; otherwise TripUpdateComplete,
 * marked as cached, drops it and schedules another check, so the queue drains one trip at a time.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.pricealerts.JobLiveData as PriceAlertPriceUpdateLiveData
import locator.ServiceLocator

class PriceAlertPriceUpdateJobQueueCheck : AbsPriceAlertPriceUpdateJob {

    constructor() : super(JOB_ID) {}

    constructor(bundle: JobBundle) : super(JOB_ID) {}

    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        val state = ServiceLocator.get(PriceAlertPriceUpdateLiveData::class.java).getValue()
        // A null state or an empty queue posts no new state, which ends the chain of checks.
        if (state != null) {
            val firstPendingTripUpdate = state.firstPendingTripUpdate
            if (firstPendingTripUpdate != null) {
                if (!firstPendingTripUpdate.isAlreadyActive && !firstPendingTripUpdate.isAlreadyUpToDate) {
                    val stateData = StartTripUpdate(firstPendingTripUpdate.tripId)
                    newState(stateData)
                } else {
                    newState(TripUpdateComplete(firstPendingTripUpdate.tripId, true))
                }
            }
        }
    }

    companion object {
        private const val JOB_ID = 4012
    }
}
