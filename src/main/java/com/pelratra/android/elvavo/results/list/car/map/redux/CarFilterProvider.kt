package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.elvavo.results.filters.car.CarActiveFiltersCounter
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [CarActiveFiltersCounter] from the component's dependency scope. */
class CarFilterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * Resolution happens lazily on every call. The parameters lambda is handed over uninvoked, and
     * callers must cast the untyped result.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(CarActiveFiltersCounter::class, qualifier, parameters)
}
