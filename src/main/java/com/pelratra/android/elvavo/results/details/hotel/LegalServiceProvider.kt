/*
 * Retrieves LegalSettings from the Koin scope tied to the given component on each call, forwarding
 * the stored qualifier and parameters so it can serve as a deferred producer.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.ComponentCallbacks
import com.pelratra.android.common.data.legal.LegalSettings
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class LegalServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LegalSettings {
    override fun invoke(): LegalSettings {
        // A missing definition makes this throw at call time, not at construction.
        return callbacks.getKoinScope().get(
            clazz = LegalSettings::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
