/*
 * Builds the two flight search API clients through the shared ApiServicesFactory; they differ in
 * converter and HTTP client. flightSearchApi pairs a Gson converter with the OkHttp client
 * supplied by NetworkConfig, while searchDynamicFlightsApi uses JSON serialization and leaves the
 * client choice to the factory.
 */
package com.pelratra.android.search.flight

import com.google.gson.Gson
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.HttpClientStrategy
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.flight.data.network.dynamic.FlightSearchApi
import flight.search.mapping.FlightPollService

class FlightSearchApiModule {

    fun flightSearchApi(
        okHttpClientProvider: NetworkConfig,
        factory: ApiServicesFactory,
        gson: Gson
    ): FlightPollService {
        // The returned FlightPollService is what IrisFlightSearchDataSource calls with mapped poll
        // requests, so its converter must handle both the request and the response types.
        return factory.newService(
            serviceClass = FlightPollService::class,
            converterFactoryStrategy = ConverterFactoryStrategy.GsonConverter(gson),
            okHttpClientStrategy = HttpClientStrategy.Custom(okHttpClientProvider.provideOkHttpClient())
        )
    }

    fun searchDynamicFlightsApi(factory: ApiServicesFactory): FlightSearchApi {
        // Unlike flightSearchApi, this uses JsonSerialization and passes no client strategy.
        return factory.newService(
            serviceClass = FlightSearchApi::class,
            converterFactoryStrategy = ConverterFactoryStrategy.JsonSerialization()
        )
    }
}
