/*
 * Supplies a MapStyleApplier taken from the Koin scope of an Android component, doing the lookup
 * only when invoked rather than at construction.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.common.MapStyleApplier
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [MapStyleApplier] from the component's dependency scope. */
@OptIn(KoinInternalApi::class)
class CommonServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * getKoinScope is queried on every call, so the lookup uses the component's scope as it is at
     * that moment.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(MapStyleApplier::class, qualifier, parameters)
}
