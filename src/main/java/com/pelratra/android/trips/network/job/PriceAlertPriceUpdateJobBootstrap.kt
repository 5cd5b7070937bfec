package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.core.jobs.stateful.StatefulBackgroundJob
import locator.ServiceLocator

/**
 * A public job used to bootstrap the session of trip price updates.
 */
class PriceAlertPriceUpdateJobBootstrap : StatefulBackgroundJob<PriceUpdateState> {

    private val tripIds: List<String>
    private val skipCache: Boolean

    private constructor(tripIds: List<String>, skipCache: Boolean) : super(JOB_ID) {
        // Copied so that later changes to the caller's list do not alter the trip IDs this job
        // queues or stores.
        this.tripIds = ArrayList(tripIds)
        this.skipCache = skipCache
    }

    constructor(bundle: JobBundle) : super(JOB_ID) {
        // Needs the array written by storeAttributes; a bundle without it throws a
        // NullPointerException here.
        val ids = bundle.getStringArray(KEY_TRIP_IDS)!!

        tripIds = ids.toList()
        skipCache = bundle.getBoolean(KEY_SKIP_CACHE)
    }


    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        // This only records the trips as pending. The first request starts from the queue check
        // that PendingTripsUpdate triggers.
        val stateData = PendingTripsUpdate(tripIds, skipCache)
        newState(stateData)
    }


    override fun storeAttributes(bundle: JobBundle) {
        super.storeAttributes(bundle)
        bundle.putStringArray(KEY_TRIP_IDS, tripIds.toTypedArray<String>())
        bundle.putBoolean(KEY_SKIP_CACHE, skipCache)
    }



    companion object {

        /**
         * Shared by storeAttributes and the bundle constructor, so renaming a key changes both
         * sides together.
         */
        private const val KEY_TRIP_IDS = "WatchlistPriceUpdateJobBootstrap.KEY_TRIP_IDS"
        private const val KEY_SKIP_CACHE = "WatchlistPriceUpdateJobBootstrap.KEY_SKIP_CACHE"
        /**
         * Each job class in this package uses its own ID, from 4012 to 4015.
         */
        private const val JOB_ID = 4014

        /**
         * Helper method for initiating a background job to refresh the data for a specific trip,
         * optionally skipping the cache.
         *
         * @param tripId
         * the ID of the trip that will have its data refreshed
         * @param skipCache
         * [true] to force an API call, [false] to use cached data if present
         */
        @JvmStatic
        fun updatePrices(tripId: String, skipCache: Boolean) {
            // A single trip is queued as a one-element list, with the same skip-cache flag.
            updatePrices(listOf(tripId), skipCache)
        }

        /**
         * Helper method for initiating a background job to refresh the data for the specified trips,
         * optionally skipping the cache.
         *
         * @param tripIds
         * the IDs of the trips that will have their data refreshed
         * @param skipCache
         * [true] to force an API call, [false] to use cached data if present
         */
        @JvmStatic
        fun updatePrices(tripIds: List<String>, skipCache: Boolean) {
            val jobController = ServiceLocator.get(JobManager::class.java)
            jobController.submitJob(PriceAlertPriceUpdateJobBootstrap(tripIds, skipCache))
        }
    }
}
