package com.pelratra.android.pricealerts

import com.pelratra.android.core.jobs.stateful.StateManager
import com.pelratra.android.trips.network.job.PriceUpdateState

/**
 * Narrows StateManager for price alerts; its state data is the trips' price update state.
 */
interface PriceAlertStateHolder : StateManager<PriceUpdateState> {
    override fun getCurrentStateData(): PriceUpdateState

    override fun newStateData(stateData: PriceUpdateState)
}
