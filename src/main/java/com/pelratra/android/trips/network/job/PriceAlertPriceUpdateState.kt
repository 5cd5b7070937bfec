package com.pelratra.android.trips.network.job

import com.pelratra.android.core.jobs.stateful.StatefulJobState
import com.pelratra.android.pricealerts.PriceAlertStateHolder
import locator.ServiceLocator

/**
 * A base class meant to embed common behavior of handling state changes related to
 * updating the price data associated with a trip.
 */
abstract class PriceAlertPriceUpdateState : StatefulJobState<PriceUpdateState>() {

    /**
     * Looked up on every call; every state change in this package goes through this holder.
     */
    override fun getStateManager(): PriceAlertStateHolder {
        return ServiceLocator.get(PriceAlertStateHolder::class.java)
    }
}
