/*
 * Resolves a ScreenRouteViewModel as a plain Koin instance from the component's scope, not through
 * a ViewModelStore as the in-app update view model is.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import screen.viewmodel.ScreenRouteViewModel

/**
 * Resolves a [ScreenRouteViewModel] from the Koin scope of the given component.
 */
class ScreenRouteViewModelResolver(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Any> {
    /**
     * Returned as Any, so callers cast it; Koin throws when the definition is missing.
     */
    override fun invoke(): Any = callbacks.getKoinScope().get(ScreenRouteViewModel::class, qualifier, parameters)
}
