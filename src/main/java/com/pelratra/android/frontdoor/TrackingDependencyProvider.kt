package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import tracking.TrackingDependency

/**
 * Provider class that encapsulates access to a dependency exposed by the DI layer for Android app fragments.
 *
 * @property callbacks A [ComponentCallbacks] instance used to provide context for the DI system.
 * @property qualifier An optional qualifier for the DI system.
 * @property parameters An optional lambda providing parameters for the DI system.
 */
class TrackingDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: xy.a_2?,
    private val parameters: (() -> Any)?,
) : (() -> TrackingDependency) {

    /**
     * Resolved anew on every invocation. A null qualifier or parameters lambda is passed through
     * as given rather than replaced by a default.
     */
    override fun invoke(): TrackingDependency =
        dy.a_2.a(callbacks).e(TrackingDependency::class, qualifier, parameters)
}
