/*
 * Resolves OagLookupApi from Koin when invoked. A scoped component uses its own scope, and a plain
 * KoinComponent falls back to the root scope. OagLookupApi lives in this package, which is why it
 * needs no import.
 */
package com.pelratra.android.flighttracker.controller

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Handles resolving something from a Koin scope that is held in a KoinComponent or KoinScopeComponent.
 */
class KoinScopeResolverOagLookupApi(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> OagLookupApi {
    /**
     * The opt-in covers the internal scopeRegistry access in the fallback branch.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): OagLookupApi {
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(OagLookupApi::class, qualifier, parameters)
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope.get(OagLookupApi::class, qualifier, parameters)
        }
    }
}
