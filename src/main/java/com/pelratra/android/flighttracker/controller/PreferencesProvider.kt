/*
 * Supplies ReadablePreferences lazily: each invocation performs a Koin lookup, so nothing is
 * resolved when the provider is constructed, only when it is called.
 */
package com.pelratra.android.flighttracker.controller

import com.pelratra.android.preferences.ReadablePreferences
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the preferences from the component's own scope, or from the root scope otherwise.
class PreferencesProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    /**
     * Returns Any? to fit Function0, and passes the qualifier and parameters unchanged to the get
     * call on whichever scope was chosen.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        return ((component as? KoinScopeComponent)?.scope
            ?: component.getKoin().scopeRegistry.rootScope)
            .get(ReadablePreferences::class, qualifier, parameters)
    }
}
