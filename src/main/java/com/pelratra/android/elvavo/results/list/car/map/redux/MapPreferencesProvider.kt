package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.core.map.impl.GoogleMapImpl
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [GoogleMapImpl] from the component's dependency scope. */
class MapPreferencesProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * The scope is looked up on each call, not at construction. The parameters lambda is passed
     * along uninvoked, and the result is untyped.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(GoogleMapImpl::class, qualifier, parameters)
}
