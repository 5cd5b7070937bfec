package com.pelratra.android.search.hotels

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.hotels.data.network.iris.IrisHotelPollApi
import search.dynamicstay.DynamicCyviTixApi

class SearchApiProvider {
    /**
     * The dynamic stay API reads its kotlinx.serialization models with the JSON converter. The
     * poll API relies on what newService applies without one.
     */
    fun searchDynamicStayApi(factory: ApiServicesFactory): DynamicCyviTixApi = factory.newService(DynamicCyviTixApi::class, ConverterFactoryStrategy.JsonSerialization())

    fun searchStayApi(factory: ApiServicesFactory): IrisHotelPollApi = factory.newService(IrisHotelPollApi::class)
}
