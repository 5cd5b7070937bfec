package com.pelratra.android.trips.network.job

import android.content.Context
import com.pelratra.android.core.jobs.stateful.StatefulJobResult

/**
 * A state change indicating that the job has stopped trip updates, clearing the list of pending
 * trips entirely.
 */
class ClearPendingTrips : PriceAlertPriceUpdateState() {

    /**
     * Unlike the other state changes, this one triggers no queue check, so the emptied queue stays
     * idle.
     */
    override fun handle(applicationContext: Context, currentState: PriceUpdateState): StatefulJobResult<PriceUpdateState> {
        val builder = StatefulJobResult.builder(currentState.clearingPendingProcessingTripIds())

        return builder.build()
    }
}
