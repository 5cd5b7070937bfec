package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import app.inbox.handler.scopeOf
import qualifier.Qualifier
import search.SearchService

/** Resolves the [SearchService] from the component's dependency scope. */
class SearchServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * Resolution happens lazily on every call. The parameters lambda is handed over uninvoked, and
     * the result is untyped.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(SearchService::class, qualifier, parameters)
}
