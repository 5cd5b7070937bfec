/*
 * Picks which car details fetcher the app uses, based on a feature flag read each time create is
 * called.
 */
package com.pelratra.android.elvavo.service.car.iris.details

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.elvavo.service.car.CarDetailsV8Fetcher

class CarDetailsClientFactory(
    private val appConfig: AppFeatureConfig,
    private val carDetailsSearchV8Client: CarDetailsV8Fetcher,
    private val irisCarDetailsSearchClient: CarSearchDetailsIrisClient
) : com.pelratra.android.elvavo.service.car.CarDetailsClientFactory {

    override fun create(): CarDetailsFetcher {
        // When the Iris car details flag is on, the Iris client is returned; otherwise the V8
        // client is returned.
        return if (appConfig.Feature_Iris_Car_Details()) {
            irisCarDetailsSearchClient
        } else {
            carDetailsSearchV8Client
        }
    }
}
