package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import rating.RatingDialogHandler

/**
 * Provider class that encapsulates access to a dependency exposed by the DI layer for Android app fragments.
 *
 * @property callbacks A [ComponentCallbacks] instance used to provide context for the DI system.
 * @property qualifier An optional qualifier for the DI system.
 * @property parameters An optional lambda providing parameters for the DI system.
 */
class FeatureFlagProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: xy.a_2?,
    private val parameters: (() -> Any)?,
) : (() -> RatingDialogHandler) {

    /**
     * Yields a RatingDialogHandler whatever the class name suggests. Construction does no lookup,
     * and each call resolves it again with the stored qualifier.
     */
    override fun invoke(): RatingDialogHandler =
        dy.a_2.a(callbacks).e(RatingDialogHandler::class, qualifier, parameters)
}
