package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.common.MapStyleApplier
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [MapStyleApplier] from the component's dependency scope. */
class CommonServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * The scope is looked up on each call, not when built. The parameters lambda is passed through
     * uninvoked, and callers cast the result.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(MapStyleApplier::class, qualifier, parameters)
}
