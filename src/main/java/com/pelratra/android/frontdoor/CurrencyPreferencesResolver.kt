/*
 * Resolves a CurrencyRepository from the component's Koin scope each time it is called, passing
 * the optional qualifier and parameter builder through.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import com.pelratra.android.preferences.currency.CurrencyRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves a [CurrencyRepository] from the Koin scope of the given component.
 */
class CurrencyPreferencesResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Any> {
    /**
     * Nothing is cached here, so every call repeats the Koin lookup; a missing definition throws.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(CurrencyRepository::class, qualifier, parameters)
}
