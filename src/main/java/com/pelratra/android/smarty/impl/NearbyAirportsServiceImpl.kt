package com.pelratra.android.smarty.impl

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.model.Airport
import io.reactivex.rxjava3.core.Single
import com.pelratra.android.smarty.net.NearbyAirportsService as NearbyAirportsApi

/**
 * Looks nearby airports up through the travel service's airports-by-geocode call. A missing
 * coordinate is left out of the request.
 */
class NearbyAirportsServiceImpl(apiServicesFactory: ApiServicesFactory) : NearbyAirportsService {

    private val api: NearbyAirportsApi = apiServicesFactory.newService(NearbyAirportsApi::class)

    override fun listNearbyAirports(
        latitude: Double?,
        longitude: Double?,
        isMetroCodesIgnored: Boolean,
    ): Single<List<Airport>> = api.getNearbyAirports(latitude, longitude, isMetroCodesIgnored)
}
