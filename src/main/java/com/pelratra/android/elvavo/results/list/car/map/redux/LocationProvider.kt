/*
 * Hands out the LocationLiveData found in the component's Koin scope, looked up lazily at each
 * invocation instead of when the provider is constructed.
 */
package com.pelratra.android.elvavo.results.list.car.map.redux

import android.content.ComponentCallbacks
import com.pelratra.android.core.location.LocationLiveData
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves the [LocationLiveData] from the component's dependency scope. */
@OptIn(KoinInternalApi::class)
class LocationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {

    /**
     * A null qualifier means the default LocationLiveData definition is chosen.
     */
    override fun invoke(): Any? =
        callbacks.getKoinScope().get(LocationLiveData::class, qualifier, parameters)
}
