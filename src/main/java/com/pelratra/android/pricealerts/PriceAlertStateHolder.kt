package com.pelratra.android.pricealerts

import com.pelratra.android.core.jobs.stateful.StateManager

/**
 * Narrows StateManager for price alerts; state data stays untyped and nullable.
 */
interface PriceAlertStateHolder : StateManager<Any?> {
    override fun getCurrentStateData(): Any?

    override fun newStateData(stateData: Any?)
}
