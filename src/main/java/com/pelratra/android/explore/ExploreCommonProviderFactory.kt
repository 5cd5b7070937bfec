/*
 * Looks up AppFeatureConfig in the Koin scope of the supplied component on each invocation. The
 * optional qualifier selects among bindings, and the optional parameter producer supplies
 * injection arguments.
 */
package com.pelratra.android.explore

import android.content.ComponentCallbacks
import com.pelratra.android.common.AppFeatureConfig
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ExploreCommonProviderFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppFeatureConfig> {

    override fun invoke(): AppFeatureConfig {
        // The lookup runs at call time, so the component's scope must exist whenever this is
        // invoked.
        return callbacks.getKoinScope().get(AppFeatureConfig::class, qualifier, parameters)
    }
}
