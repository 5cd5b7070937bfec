/*
 * Resolves an ExploreMapController from the Koin scope of the given component each time it is
 * invoked. The optional qualifier and parameter producer are forwarded unchanged to the lookup.
 */
package com.pelratra.android.explore

import android.content.ComponentCallbacks
import com.pelratra.android.explore.map.ExploreMapController
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreMapViewModelProviderFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ExploreMapController> {

    override fun invoke(): ExploreMapController {
        // The scope is read on every call rather than cached, so the component must still have a
        // live scope at that point.
        return callbacks.getKoinScope().get(ExploreMapController::class, qualifier, parameters)
    }
}
