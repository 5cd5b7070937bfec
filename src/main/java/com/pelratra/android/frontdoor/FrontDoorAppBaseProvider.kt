/*
 * Resolves a LoginChallengeLauncher from the component's Koin scope on each call, with no caching
 * of its own, and forwards the optional qualifier and parameter definition to the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import com.pelratra.android.appbase.LoginChallengeLauncher
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FrontDoorAppBaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameterDefinition: ParametersDefinition?,
) : () -> Any {

    override fun invoke(): Any {
        // The result is typed Any, so callers must cast it.
        return callbacks.getKoinScope().get(
            clazz = LoginChallengeLauncher::class,
            qualifier = qualifier,
            parameters = parameterDefinition,
        )
    }
}
