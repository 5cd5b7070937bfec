/*
 * Fetches the RecyclerViewTooling instance from the component's Koin scope whenever it is invoked,
 * and forwards the optional qualifier and parameters unchanged.
 */
package com.pelratra.android.frontdoor

import android.content.ComponentCallbacks
import com.pelratra.android.core.ui.tooling.widget.recyclerview.RecyclerViewTooling
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FrontDoorRecyclerViewProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameterDefinition: ParametersDefinition?,
) : () -> Any {

    override fun invoke(): Any {
        // Callers get Any and must cast it to RecyclerViewTooling to use it.
        return callbacks.getKoinScope().get(
            clazz = RecyclerViewTooling::class,
            qualifier = qualifier,
            parameters = parameterDefinition,
        )
    }
}
