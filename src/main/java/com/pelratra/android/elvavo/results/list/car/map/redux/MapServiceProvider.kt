/*
 * Gets the DarkModeMapFacade from the Koin scope of the supplied component when invoked,
 * forwarding the qualifier and optional parameter definition captured at construction.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [DarkModeMapFacade] from the component's dependency scope. */
@OptIn(KoinInternalApi::class)
class MapServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * Each call repeats the lookup and returns the result untyped as Any?.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(DarkModeMapFacade::class, qualifier, parameters)
}
