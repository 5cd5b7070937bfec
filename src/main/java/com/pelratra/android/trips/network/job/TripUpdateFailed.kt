package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.StatefulJobResult
import com.pelratra.android.core.util.Logger

/**
 * A state change indicating that a trip update failed.
 */
class TripUpdateFailed
/**
 * Constructor
 *
 * @param tripId
 * the ID of the trip to update
 * @param throwable
 * the exception that posed the problem
 */
(private val tripId: String, private val throwable: Throwable) : PriceAlertPriceUpdateState() {

    // The error is recorded against this trip, and a queue check is still triggered, just as for a
    // completed trip.
    override fun handle(applicationContext: Context, currentState: PriceUpdateState): StatefulJobResult<PriceUpdateState> {
        // Report the error to Crashlytics
        Logger.crashlytics(throwable)

        val builder = StatefulJobResult.builder(currentState.withError(tripId, throwable))
        builder.withJobToTrigger(PriceAlertPriceUpdateJobQueueCheck())
        return builder.build()
    }
}
