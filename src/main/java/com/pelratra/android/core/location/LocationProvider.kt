package com.pelratra.android.core.location

import android.location.Location
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Maybe

interface LocationProvider {

    val fastLocation: Maybe<Location>

    val fastLocationCoordinates: Maybe<Pair<Double?, Double?>>

    /**
     * See [fastLocationCoordinates].
     */
    val fastLocationCoordinatesSingle: Single<Pair<Double?, Double?>>

    /**
     * Only request a new location if the user recently turned on the location setting.
     */
    fun refreshLocationIfJustEnabled()

    /**
     * Requests a new location without the just-enabled check that refreshLocationIfJustEnabled
     * applies.
     */
    fun refreshLocation()

    /**
     * Get whether the location setting is enabled
     */
    val isLocationEnabled: Boolean
}
