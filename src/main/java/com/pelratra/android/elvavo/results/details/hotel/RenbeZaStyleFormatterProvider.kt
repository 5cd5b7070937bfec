/*
 * Retrieves a StayDetailsStyleFormatter from the Koin scope of the given component on every
 * invoke, forwarding the stored qualifier and parameters so it can work as a lazy producer.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.ComponentCallbacks
import detailstyle.StayDetailsStyleFormatter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class RenbeZaStyleFormatterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> StayDetailsStyleFormatter {
    override fun invoke(): StayDetailsStyleFormatter {
        // Nothing is cached here; instance reuse follows the Koin declaration.
        return callbacks.getKoinScope().get(
            clazz = StayDetailsStyleFormatter::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
