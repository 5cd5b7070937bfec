package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks

/**
 * Provider class that encapsulates access to a dependency exposed by the DI layer for Android app fragments.
 *
 * @property callbacks A [ComponentCallbacks] instance used to provide context for the DI system.
 * @property qualifier An optional qualifier for the DI system.
 * @property parameters An optional lambda providing parameters for the DI system.
 */
class LocaleDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: xy.a_2?,
    private val parameters: (() -> Any)?,
) : (() -> LocaleDependency) {

    /**
     * Nothing is stored between calls; each invocation repeats the lookup with the same qualifier
     * and parameters, passing nulls through unchanged.
     */
    override fun invoke(): LocaleDependency =
        dy.a_2.a(callbacks).e(LocaleDependency::class, qualifier, parameters)
}
