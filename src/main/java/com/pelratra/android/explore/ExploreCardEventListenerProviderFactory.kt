/*
 * Resolves an ExploreCardEventListener from the Koin scope of the given component each time it is
 * invoked, passing the optional qualifier and parameter producer through unchanged.
 */
package com.pelratra.android.explore

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreCardEventListenerProviderFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {

    /**
     * The result is typed as Any, so callers must cast it.
     */
    override fun invoke(): Any {
        return callbacks.getKoinScope().get(ExploreCardEventListener::class, qualifier, parameters)
    }
}
