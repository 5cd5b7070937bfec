@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import com.pelratra.android.common.AppFeatureConfig

/**
 * Provider class that encapsulates access to a dependency exposed by the DI layer for Android app fragments.
 *
 * @property callbacks A [ComponentCallbacks] instance used to provide context for the DI system.
 * @property qualifier An optional qualifier for the DI system.
 * @property parameters An optional lambda providing parameters for the DI system.
 */
class CommonDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> AppFeatureConfig) {

    /**
     * Nothing is cached here; each call repeats the lookup with the stored callbacks, qualifier
     * and parameters, so construction alone performs no lookup.
     */
    override fun invoke(): AppFeatureConfig =
        callbacks.getKoinScope().get(AppFeatureConfig::class, qualifier, parameters)
}
