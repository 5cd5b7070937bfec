package com.pelratra.android.elvavo.results.list.car.map.redux

import analytics.AnalyticsTracker
import android.content.ComponentCallbacks
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [AnalyticsTracker] from the component's dependency scope. */
class AnalyticsTrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * Resolution happens lazily, on every call. The parameters lambda is handed over uninvoked,
     * and callers cast the untyped result.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(AnalyticsTracker::class, qualifier, parameters)
}
