/*
 * Resolves the FlightTrackerApi from Koin each time it is invoked as a zero-argument function. A
 * KoinScopeComponent resolves from its own scope, and any other KoinComponent resolves from the
 * root scope. The qualifier and parameters are passed through unchanged, so null values select the
 * unqualified definition with no parameters.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.newflighttracker.FlightTrackerApi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Handles resolving something from a Koin scope that is held in a KoinComponent or KoinScopeComponent.
 */
class KoinScopeResolverFlightTrackerService(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FlightTrackerApi {
    /**
     * The opt-in is required because scopeRegistry belongs to Koin's internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): FlightTrackerApi {
        return if (koinComponent is KoinScopeComponent) {
            koinComponent.scope.get(FlightTrackerApi::class, qualifier, parameters)
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope.get(FlightTrackerApi::class, qualifier, parameters)
        }
    }
}
