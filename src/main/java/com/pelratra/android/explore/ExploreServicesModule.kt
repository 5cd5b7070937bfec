/*
 * Creates the Explore feature's remote API clients, each by asking the shared ApiServicesFactory
 * for an implementation of one service interface.
 */
package com.pelratra.android.explore

import app.explore2.ExploreApiService
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.explore.details.AirportWeatherApi
import com.pelratra.android.explore.details.CityImagesApi

class ExploreServicesModule {
    /**
     * The provider methods keep no state and pass straight through to newService, so each call
     * returns whatever the factory creates for that interface.
     */
    fun providesExploreApiService(apiServicesFactory: ApiServicesFactory): ExploreApiService {
        return apiServicesFactory.newService(ExploreApiService::class)
    }

    fun providesCityImagesRetrofitService(apiServicesFactory: ApiServicesFactory): CityImagesApi {
        return apiServicesFactory.newService(CityImagesApi::class)
    }

    fun providesWeatherService(apiServicesFactory: ApiServicesFactory): AirportWeatherApi {
        return apiServicesFactory.newService(AirportWeatherApi::class)
    }
}
