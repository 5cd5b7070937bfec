package com.pelratra.android.core.net.client

import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Converter

/**
 * Binds a service to one endpoint. Retrofit needs a valid HTTP(S) URL, and a base URL with a path
 * must end in "/".
 */
interface BasicServiceStrategy {

    /**
     * @param serviceClass the interface that should be realised, annotated with Retrofit annotations.
     * @param converterFactory the converter factory used to convert the server response to a local model.
     * @param endpoint the endpoint to connect to.
     * @param okHttpClient The [OkHttpClient] used.
     */
    fun <T : Any> newService(
            serviceClass: KClass<T>,
            converterFactory: Converter.Factory,
            endpoint: String,
            okHttpClient: OkHttpClient
    ): T
}
