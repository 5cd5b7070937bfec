/*
 * Obtains the FilterReapplyController from the Koin scope belonging to an Android component,
 * holding the component, qualifier and parameters so the lookup can run later on demand.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [FilterReapplyController] from the component's dependency scope. */
@OptIn(KoinInternalApi::class)
class FilterReapplyServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * Each invocation queries the scope afresh; the returned controller is typed only as Any?.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(FilterReapplyController::class, qualifier, parameters)
}
