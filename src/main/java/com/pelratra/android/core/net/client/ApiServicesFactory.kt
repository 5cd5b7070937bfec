package com.pelratra.android.core.net.client

import kotlin.reflect.KClass

/**
 * Provides a method to create an API interface, AKA service class.
 */
interface ApiServicesFactory {

    /**
     * Create an API interface based on a retrofit Java interface definition.
     *
     * @param serviceClass the interface that should be realised, annotated with Retrofit annotations.
     * @param converterFactoryStrategy the converter factory used to convert the server response to a local model.
     * @param baseUrlStrategy The strategy that determines how the base url gets constructed.
     * @param okHttpClientStrategy The strategy that determines which [OkHttpClient] is used.
     */
    fun <T : Any> newService(
            serviceClass: KClass<T>,
            converterFactoryStrategy: ConverterFactoryStrategy = ConverterFactoryStrategy.Default,
            baseUrlStrategy: BaseUrlStrategy = BaseUrlStrategy.Default,
            okHttpClientStrategy: HttpClientStrategy = HttpClientStrategy.Default
    ): T

}
