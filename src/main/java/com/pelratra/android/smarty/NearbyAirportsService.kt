package com.pelratra.android.smarty

import com.pelratra.android.smarty.model.Airport
import io.reactivex.rxjava3.core.Single

/**
 * Unlike NearbyCitiesService, latitude and longitude may be null here. How that is handled is left
 * to the implementation.
 */
interface NearbyAirportsService {
    /**
     * Returns a list of nearby airports.
     *
     * @param latitude from which to search for nearby airports
     * @param longitude from which to search for nearby airports
     * @param isMetroCodesIgnored whether metro airports are ignored
     */
    fun listNearbyAirports(
        latitude: Double?,
        longitude: Double?,
        isMetroCodesIgnored: Boolean
    ): Single<List<Airport>>
}
