package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [LannenexActivityInfoExtractor] from the component's dependency scope. */
class LannenexServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * The scope is looked up on each call, not at construction. The parameters lambda is passed
     * along uninvoked, and callers cast the result.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(LannenexActivityInfoExtractor::class, qualifier, parameters)
}
