package com.pelratra.android.smarty

import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.core.Single

/**
 * Both coordinates are non-null, so a location must be resolved before calling.
 */
interface NearbyCitiesService {
    /**
     * Returns a list of nearby cities.
     *
     * @param latitude from which to search for nearby cities
     * @param longitude from which to search for nearby cities
     */
    fun listNearbyCities(latitude: Double, longitude: Double): Single<List<NearbyCity>>
}
