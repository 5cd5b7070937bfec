/*
 * Picks the car search starter on each create call from the Feature_Iris_Cars flag. It returns the
 * Iris client when the flag is on and the streaming client otherwise.
 */
package com.pelratra.android.elvavo.service.car.iris

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.cars.data.iris.network.CarSearchStarter
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchClient
import com.pelratra.android.elvavo.service.car.CarSearchRepositoryFactory
import com.pelratra.android.elvavo.service.car.CarSearchStreamingClient

/** Car search API switch between V8 and Iris  */
class IrisCarSearchClientFactory(
    private val appConfig: AppFeatureConfig,
    private val carSearchV8Client: CarSearchStreamingClient,
    private val irisCarSearchClient: IrisCarSearchClient
) : CarSearchRepositoryFactory {
    /**
     * Both clients are injected once, so each call returns one of the same two instances rather
     * than building a new one.
     */
    override fun create(): CarSearchStarter {
        return if (appConfig.Feature_Iris_Cars()) irisCarSearchClient else carSearchV8Client
    }
}
