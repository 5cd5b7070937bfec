package com.pelratra.android.search.hotels

import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.search.hotels.data.network.iris.IrisHotelPollApi
import search.dynamicstay.DynamicCyviTixApi

class SearchApiProvider {
    /**
     * The dynamic stay API passes the default converter strategy explicitly. The poll API relies
     * on what newService applies without one.
     */
    fun searchDynamicStayApi(factory: ApiServicesFactory): DynamicCyviTixApi = factory.newService(DynamicCyviTixApi::class, ConverterFactoryStrategy.Default())

    fun searchStayApi(factory: ApiServicesFactory): IrisHotelPollApi = factory.newService(IrisHotelPollApi::class)
}
