@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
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
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> CurrencyRepository) {

    /**
     * Returns the CurrencyRepository binding. Constructing this provider performs no lookup; only
     * invoking it does, and every invocation looks it up again.
     */
    override fun invoke(): CurrencyRepository =
        callbacks.getKoinScope().get(CurrencyRepository::class, qualifier, parameters)
}
