/*
 * Looks up the SearchDetailsTracker in the component's Koin scope each time it is called, passing
 * the qualifier and parameters given at construction.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import explore.search.SearchDetailsTracker

internal class SearchDetailsTrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> SearchDetailsTracker {
    override fun invoke(): SearchDetailsTracker {
        // A lookup failure surfaces here, on first use, rather than when this provider is built.
        return callbacks.getKoinScope().get(
            clazz = SearchDetailsTracker::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
