package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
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
    private val qualifier: xy.a_2?,
    private val parameters: (() -> Any)?,
) : (() -> AppFeatureConfig) {

    /**
     * Nothing is cached here; each call repeats the lookup with the stored callbacks, qualifier
     * and parameters, so construction alone performs no lookup.
     */
    override fun invoke(): AppFeatureConfig =
        dy.a_2.a(callbacks).e(AppFeatureConfig::class, qualifier, parameters)
}
