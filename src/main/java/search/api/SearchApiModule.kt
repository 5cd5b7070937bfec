/*
 * Creates the Retrofit-style API services for search by asking ApiServicesFactory for each
 * interface.
 */
package search.api

import app.search.history.SearchHistoryService
import com.google.gson.GsonBuilder
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.common.history.api.SearchHistoryDeserializer
import com.pelratra.android.search.common.history.model.AccountHistorySearchBase
import com.pelratra.android.search.common.performance.IrisPerformanceApi

class SearchApiModule {

    fun irisSearchPerformanceTrackingApi(factory: ApiServicesFactory) =
        factory.newService(IrisPerformanceApi::class)

    /**
     * Builds a dedicated Gson so that values declared as AccountHistorySearchBase are parsed by
     * SearchHistoryDeserializer instead of Gson's default reflection, and passes that Gson to the
     * factory as the converter.
     */
    fun providesSearchHistoryApi(
        factory: ApiServicesFactory
    ) = factory.newService(
        SearchHistoryService::class,
        ConverterFactoryStrategy.GsonConverter(
            GsonBuilder()
                .registerTypeAdapter(
                    AccountHistorySearchBase::class.java,
                    SearchHistoryDeserializer()
                )
                .create()
        )
    )
}
