/*
 * Each call looks up a HotelDealsButtonStateUpdater in the Koin scope tied to the given component,
 * and passes the optional qualifier and parameter supplier through unchanged.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.ComponentCallbacks
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsButtonStateUpdater
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves a [HotelDealsButtonStateUpdater] from the Koin scope of the given component.
 */
@OptIn(KoinInternalApi::class)
internal class DealsViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersSupplier: (() -> ParametersHolder)?,
) : () -> HotelDealsButtonStateUpdater {
    /**
     * The lookup happens on every invocation, not at construction, so the component's scope only
     * has to be ready by the time the function is called.
     */
    override fun invoke(): HotelDealsButtonStateUpdater =
        callbacks.getKoinScope().get<HotelDealsButtonStateUpdater>(qualifier, parametersSupplier)
}
