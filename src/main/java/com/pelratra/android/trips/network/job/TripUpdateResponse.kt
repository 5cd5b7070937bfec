package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.StatefulJobResult
import com.pelratra.android.trips.model.responses.PriceUpdateResponse

/**
 * A state change carrying an answer of the price update service for a trip (of the start call
 * when [isStart], else of a poll). The answer is added to the trip's state, then the poll job is
 * triggered: it polls the searches still running, or ends the trip's update when none is.
 */
class TripUpdateResponse(
    private val tripId: String,
    private val response: PriceUpdateResponse,
    private val isStart: Boolean,
) : PriceAlertPriceUpdateState() {

    override fun handle(applicationContext: Context, priceUpdateState: PriceUpdateState): StatefulJobResult<PriceUpdateState> {
        val builder = StatefulJobResult.builder(priceUpdateState.withTripResponse(tripId, response, isStart))
        builder.withJobToTrigger(PriceAlertPriceUpdateJobTripPoll(tripId, false))
        return builder.build()
    }
}
