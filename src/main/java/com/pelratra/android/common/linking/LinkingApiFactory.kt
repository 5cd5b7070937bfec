/*
 * Builds each linking API service by passing its interface class to the given ApiServicesFactory
 * and returning the instance that factory creates.
 */
package com.pelratra.android.common.linking

import com.pelratra.android.common.linking.sem.SemFilterApi
import com.pelratra.android.core.net.client.ApiServicesFactory
import flights.FlightRoutesApi

/**
 * Provides the linking API services.
 */
class LinkingApiFactory {
    
    fun semApi(factory: ApiServicesFactory): SemFilterApi = factory.newService(SemFilterApi::class)
    
    fun seoLinksConverterRetrofitService(factory: ApiServicesFactory): FlightRoutesApi = factory.newService(FlightRoutesApi::class)
}
