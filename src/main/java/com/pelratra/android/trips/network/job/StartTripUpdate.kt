package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.StatefulJobResult

/**
 * A state change indicating that the update of the first pending trip starts: the trip becomes
 * active and the job that sends the start call is triggered.
 */
class StartTripUpdate(private val tripId: String) : PriceAlertPriceUpdateState() {

    override fun handle(applicationContext: Context, priceUpdateState: PriceUpdateState): StatefulJobResult<PriceUpdateState> {
        val builder = StatefulJobResult.builder(priceUpdateState.withTripStarted(tripId))
        builder.withJobToTrigger(PriceAlertPriceUpdateJobTripPoll(tripId, true))
        return builder.build()
    }
}
