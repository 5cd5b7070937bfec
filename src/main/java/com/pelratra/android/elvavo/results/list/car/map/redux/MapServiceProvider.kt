package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [DarkModeMapFacade] from the component's dependency scope. */
class MapServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * The scope is looked up on every call, not when built. The parameters lambda is passed
     * through uninvoked, and the result is untyped.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(DarkModeMapFacade::class, qualifier, parameters)
}
