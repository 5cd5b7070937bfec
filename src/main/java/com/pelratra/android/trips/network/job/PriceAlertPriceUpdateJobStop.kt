package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.jobs.JobBundle
import locator.ServiceLocator

/**
 * A public job used to stop all outstanding trip price updates.
 */
class PriceAlertPriceUpdateJobStop : AbsPriceAlertPriceUpdateJob {

    /**
     * Private, so a stop job is only created by stopUpdates or restored from a bundle.
     */
    private constructor() : super(JOB_ID) {}

    constructor(bundle: JobBundle) : super(JOB_ID) {}

    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        // ClearPendingTrips triggers no queue check, so no further trip update starts from this
        // job.
        val stateData = ClearPendingTrips()
        newState(stateData)
    }

    companion object {

        private const val JOB_ID = 4015

        /**
         * Helper method for stopping all trip updates
         */
        @JvmStatic
        fun stopUpdates() {
            val jobController = ServiceLocator.get(JobManager::class.java)
            jobController.submitJob(PriceAlertPriceUpdateJobStop())
        }
    }
}
