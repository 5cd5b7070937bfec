/*
 * Looks up an AnalyticsTracker through the Koin scope of the given Android component, packaged as
 * a no-argument function that defers the lookup until it is invoked.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import analytics.AnalyticsTracker
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [AnalyticsTracker] from the component's dependency scope. */
@OptIn(KoinInternalApi::class)
class AnalyticsTrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * Each call repeats the scope lookup, passing the qualifier and parameters through unchanged;
     * whether a new instance results depends on how the definition is declared.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(AnalyticsTracker::class, qualifier, parameters)
}
