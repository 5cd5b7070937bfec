/*
 * Supplies the SearchService held in an Android component's Koin scope as a zero-argument
 * function, so the lookup happens on demand.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import search.SearchService

/** Resolves the [SearchService] from the component's dependency scope. */
@OptIn(KoinInternalApi::class)
class SearchServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * A missing definition makes Koin's get throw instead of yielding null.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(SearchService::class, qualifier, parameters)
}
