package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import app.inbox.handler.scopeOf
import qualifier.Qualifier

/** Resolves the [FilterReapplyController] from the component's dependency scope. */
class FilterReapplyServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {

    /**
     * The scope is looked up on each call, not at construction. The parameters lambda is passed
     * along without being invoked. Callers must cast the untyped result.
     */
    override fun invoke(): Any? =
        scopeOf(callbacks).get(FilterReapplyController::class, qualifier, parameters)
}
