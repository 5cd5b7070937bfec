/*
 * Looks up a VisiblePositionsFinder in the Koin scope of the given ComponentCallbacks on each
 * invoke. Nothing is cached here, so every call repeats the lookup with the same qualifier and
 * parameters producer. A null qualifier leaves Koin to pick its unqualified definition.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import com.pelratra.android.core.ui.tooling.widget.recyclerview.VisiblePositionsFinder
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class ComponentCallbacksInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> ParametersHolder)?
) : Function0<VisiblePositionsFinder> {
    override fun invoke(): VisiblePositionsFinder {
        return callbacks.getKoinScope().get(VisiblePositionsFinder::class, qualifier, parametersProducer)
    }
}
