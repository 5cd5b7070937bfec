/*
 * Chooses how a Retrofit service is made from the base url strategy, and takes the converter
 * factory and client out of their strategies first.
 */
package com.pelratra.android.core.net.client

import kotlin.reflect.KClass

class ApiServicesFactoryImpl(
        private val basicStrategy: BasicServiceStrategy,
        private val autoDomainSwitchStrategy: AutoSwitchServiceStrategy
) : ApiServicesFactory {

    /**
     * Default leaves the endpoint to the auto-switch strategy, and Fixed builds a plain service
     * bound to baseUrl. The when covers every subtype of the sealed interface, so a new subtype
     * will not compile until it is handled here.
     */
    override fun <T : Any> newService(
            serviceClass: KClass<T>,
            converterFactoryStrategy: ConverterFactoryStrategy,
            baseUrlStrategy: BaseUrlStrategy,
            okHttpClientStrategy: HttpClientStrategy
    ): T = when (baseUrlStrategy) {
        is BaseUrlStrategy.Default -> autoDomainSwitchStrategy.newService(serviceClass, converterFactoryStrategy.factory, okHttpClientStrategy.client)
        is BaseUrlStrategy.Fixed -> basicStrategy.newService(
                serviceClass = serviceClass,
                converterFactory = converterFactoryStrategy.factory,
                endpoint = baseUrlStrategy.baseUrl,
                okHttpClient = okHttpClientStrategy.client
        )
    }
}
