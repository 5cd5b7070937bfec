package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import session.SessionDependency

/**
 * Provider class that encapsulates access to a dependency exposed by the DI layer for Android app fragments.
 *
 * @property callbacks A [ComponentCallbacks] instance used to provide context for the DI system.
 * @property qualifier An optional qualifier for the DI system.
 * @property parameters An optional lambda providing parameters for the DI system.
 */
class SessionDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: xy.a_2?,
    private val parameters: (() -> Any)?,
) : (() -> SessionDependency) {

    /**
     * Each call repeats the lookup. The class holds only callbacks, qualifier and parameters, so
     * it keeps no SessionDependency between calls.
     */
    override fun invoke(): SessionDependency =
        dy.a_2.a(callbacks).e(SessionDependency::class, qualifier, parameters)
}
