package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import com.pelratra.android.preferences.currency.CurrencyRepository

/**
 * Provider class that encapsulates access to a dependency exposed by the DI layer for Android app fragments.
 *
 * @property callbacks A [ComponentCallbacks] instance used to provide context for the DI system.
 * @property qualifier An optional qualifier for the DI system.
 * @property parameters An optional lambda providing parameters for the DI system.
 */
class CurrencyPreferenceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: xy.a_2?,
    private val parameters: (() -> Any)?,
) : (() -> CurrencyRepository) {

    /**
     * Returns the CurrencyRepository binding. Constructing this provider performs no lookup; only
     * invoking it does, and every invocation looks it up again.
     */
    override fun invoke(): CurrencyRepository =
        dy.a_2.a(callbacks).e(CurrencyRepository::class, qualifier, parameters)
}
