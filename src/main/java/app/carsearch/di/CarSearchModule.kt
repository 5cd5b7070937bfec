/*
 * Builds the car poll API service from the shared factory, using a Gson converter with custom
 * poll-result parsing.
 */
package app.carsearch.di

import app.iris.car.CarPollResult
import com.google.gson.GsonBuilder
import com.pelratra.android.common.car.search.model.network.IrisCarPollResultDeserializer
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.cars.data.iris.network.IrisCarPollApi

class CarSearchModule {

    /**
     * CarPollResult is parsed by IrisCarPollResultDeserializer, and maps with complex keys are
     * written as arrays of key-value pairs instead of through toString.
     */
    fun carSearchApi(factory: ApiServicesFactory): IrisCarPollApi = factory.newService(
        IrisCarPollApi::class,
        ConverterFactoryStrategy.GsonConverter(GsonBuilder().enableComplexMapKeySerialization().registerTypeAdapter(CarPollResult::class.java, IrisCarPollResultDeserializer()).create()),
    )
}
