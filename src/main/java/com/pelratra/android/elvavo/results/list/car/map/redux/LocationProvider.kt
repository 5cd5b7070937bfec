package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.core.location.LocationLiveData
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [LocationLiveData] from the component's dependency scope. */
class LocationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * The scope is looked up on each call, not at construction. The parameters lambda is passed
     * along uninvoked, and the result is untyped.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(LocationLiveData::class, qualifier, parameters)
}
