/*
 * Wraps a lookup of CarActiveFiltersCounter in the Koin scope of an Android component, exposed as
 * a no-argument function so the caller decides when the scope is queried.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.elvavo.results.filters.car.CarActiveFiltersCounter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [CarActiveFiltersCounter] from the component's dependency scope. */
@OptIn(KoinInternalApi::class)
class CarFilterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * A null qualifier selects the unqualified definition, and null parameters supply no injection
     * arguments.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(CarActiveFiltersCounter::class, qualifier, parameters)
}
