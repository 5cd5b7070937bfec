/*
 * Runs one network step of a single trip's price update. With start set, it calls startUpdate;
 * otherwise it polls the trip's running searches after a one-second delay. Each response first
 * passes through the not-logged-in handler, then becomes a TripUpdateResponse state, while any
 * error becomes TripUpdateFailed. tripId and start are written to the bundle so the bundle
 * constructor can rebuild the job.
 */
package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.JobBundle
import com.pelratra.android.pricealerts.JobLiveData as PriceAlertPriceUpdateLiveData
import com.pelratra.android.trips.common.TripsNotLoggedInHandler
import com.pelratra.android.trips.network.requests.PollRequest as TripPollRequest
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import org.koin.core.component.get

/**
 * A job used to update the price for a single trip.
 */
class PriceAlertPriceUpdateJobTripPoll : AbsPriceAlertPriceUpdateJob {

    private val tripId: String
    /**
     * True sends the first startUpdate request; false polls searches that are already running.
     */
    private val start: Boolean

    constructor(tripId: String, start: Boolean) : super(JOB_ID) {
        this.tripId = tripId
        this.start = start
    }

    constructor(bundle: JobBundle) : super(JOB_ID) {
        // Throws if the bundle has no trip ID; storeAttributes always writes one.
        val id = bundle.getString(KEY_TRIP_ID)!!

        this.tripId = id
        start = bundle.getBoolean(KEY_START)
    }

    private fun handlePolling() {
        val jobLiveData = get<PriceAlertPriceUpdateLiveData>()
        val state = jobLiveData.getValue()
        if (state != null) {
            val trip = state.getTripState(tripId)
            // A missing or complete trip ends its update with no network call; false marks the
            // result as not coming from cache.
            if (trip == null || trip.isComplete) {
                newState(TripUpdateComplete(tripId, false))
            } else {
                val searchIdsAndResultIds = trip.resultIdsBySearchIdForRunningSearches
                // With no running searches there is nothing to poll, so the update completes
                // instead of sending an empty request.
                if (searchIdsAndResultIds.isEmpty()) {
                    newState(TripUpdateComplete(tripId, false))
                } else {
                    val request = TripPollRequest(searchIdsAndResultIds)
                    // introduce a delay before the first poll call
                    Single.timer(RUN_DELAY, TimeUnit.SECONDS)
                        .flatMap({ value -> retrofitService.poll(tripId, request).flatMap({ response -> get<TripsNotLoggedInHandler>().handleNotLoggedInError(response) }) })
                        .subscribe(
                            { priceUpdateResponse -> newState(TripUpdateResponse(tripId, priceUpdateResponse, false)) },
                            { throwable -> newState(TripUpdateFailed(tripId, throwable)) })
                }
            }
        }
    }

    /**
     * @see com.pelratra.android.core.jobs.stateful.StatefulBackgroundJob.handleJob
     */
    override fun handleJob(context: Context, intentServiceExecution: Boolean) {
        if (start) {
            // The subscription is not kept, so the result reaches the job's state only through the
            // newState callbacks below.
            retrofitService.startUpdate(tripId)
                .flatMap({ response -> get<TripsNotLoggedInHandler>().handleNotLoggedInError(response) })
                .subscribe(
                    { priceUpdateResponse -> newState(TripUpdateResponse(tripId, priceUpdateResponse, true)) },
                    { throwable -> newState(TripUpdateFailed(tripId, throwable)) })
        } else {
            handlePolling()
        }
    }

    override fun storeAttributes(bundle: JobBundle) {
        super.storeAttributes(bundle)
        bundle.putString(KEY_TRIP_ID, tripId)
        bundle.putBoolean(KEY_START, start)
    }

    companion object {

        private const val KEY_TRIP_ID = "WatchlistPriceUpdateJobTripPoll.KEY_TRIP_ID"
        private const val KEY_START = "WatchlistPriceUpdateJobTripPoll.KEY_START"
        private const val JOB_ID = 4013
        /**
         * Seconds that Single.timer waits before each poll request.
         */
        private const val RUN_DELAY = 1L
    }
}
