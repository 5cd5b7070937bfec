/*
 * Supplies a lenient kotlinx Json and a PriceAlertsApi service whose responses are decoded by
 * Gson. The service does not use the Json built here.
 */
package com.pelratra.android.pricealerts

import app.pricealerts.bridge.PriceAlertsApi
import com.google.gson.GsonBuilder
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.pricealerts.model.IrisBaseAlert
import com.pelratra.android.pricealerts.ui.adapter.IrisBaseAlertDeserializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

class PriceAlertModule {

    fun provideJson(): Json {
        @OptIn(ExperimentalSerializationApi::class)
        return Json {
            // Unknown keys are skipped and loosely formatted input is accepted. Nulls and unknown
            // enum values fall back to property defaults, and the "type" field picks the
            // polymorphic subclass.
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            classDiscriminator = "type"
        }
    }

    fun providePriceAlertRetrofitService(
        apiServicesFactory: ApiServicesFactory
    ): PriceAlertsApi {
        // Any IrisBaseAlert in a response goes through IrisBaseAlertDeserializer; other types use
        // Gson's defaults.
        val priceAlertGson = GsonBuilder()
            .registerTypeAdapter(IrisBaseAlert::class.java, IrisBaseAlertDeserializer())
            .create()
        return apiServicesFactory.newService(
            serviceClass = PriceAlertsApi::class,
            converterFactoryStrategy = ConverterFactoryStrategy.GsonConverter(
                gson = priceAlertGson
            )
        )
    }
}
