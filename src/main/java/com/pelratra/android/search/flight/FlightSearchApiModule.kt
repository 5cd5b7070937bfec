package com.pelratra.android.search.flight

import com.google.gson.Gson
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ClientStrategy
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.flight.data.network.dynamic.FlightSearchApi
import flight.search.mapping.FlightPollService

class FlightSearchApiModule {

    fun flightSearchApi(
        okHttpClientProvider: NetworkConfig,
        factory: ApiServicesFactory,
        gson: Gson
    ): FlightPollService {
        // The Gson converter uses the injected Gson, and the client comes explicitly from
        // okHttpClientProvider.
        return factory.newService(
            service = FlightPollService::class,
            converter = ConverterFactoryStrategy.GsonConverter(gson),
            clientStrategy = ClientStrategy.OkHttp(okHttpClientProvider.provideOkHttpClient())
        )
    }

    fun searchDynamicFlightsApi(factory: ApiServicesFactory): FlightSearchApi {
        // Unlike flightSearchApi, this uses JsonConverter and passes no clientStrategy.
        return factory.newService(
            service = FlightSearchApi::class,
            converter = ConverterFactoryStrategy.JsonConverter()
        )
    }
}
