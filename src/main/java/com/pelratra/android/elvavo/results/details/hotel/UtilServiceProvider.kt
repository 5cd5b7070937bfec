/*
 * Fetches the UrlResolver from the Koin scope tied to the given component on every invoke, with
 * the stored qualifier and parameters, so it can serve as a lazy producer.
 */
package com.pelratra.android.elvavo.results.details.hotel

import android.content.ComponentCallbacks
import com.pelratra.android.core.util.UrlResolver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class UtilServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UrlResolver {
    override fun invoke(): UrlResolver {
        // Each call resolves again; a missing binding throws at this point.
        return callbacks.getKoinScope().get(
            clazz = UrlResolver::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
