/*
 * Supplies a NetworkInfoProvider from Koin on each call. The lookup goes through the component's
 * own scope when it is a KoinScopeComponent and through the root scope otherwise. The stored
 * qualifier and parameter definition are forwarded to every lookup, so each call may build a new
 * instance if the definition is not a single.
 */
package com.pelratra.android.flighttracker.controller

import app.network2.NetworkInfoProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Handles resolving something from a Koin scope that is held in a KoinComponent or KoinScopeComponent.
 */
class KoinScopeResolverNetworkInfoProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> NetworkInfoProvider {
    /**
     * Reaching rootScope through scopeRegistry needs the KoinInternalApi opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): NetworkInfoProvider {
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(NetworkInfoProvider::class, qualifier, parameters)
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope.get(NetworkInfoProvider::class, qualifier, parameters)
        }
    }
}
