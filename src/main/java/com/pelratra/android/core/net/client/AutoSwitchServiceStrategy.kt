package com.pelratra.android.core.net.client

import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Converter

/**
 * The returned service resolves its endpoint when it is called rather than at creation, unlike
 * BasicServiceStrategy, which binds one endpoint.
 */
interface AutoSwitchServiceStrategy {

    /**
     * @param serviceClass the interface that should be realised, annotated with Retrofit annotations.
     * @param converterFactory the converter factory used to convert the server response to a local model.
     * @param okHttpClient The [OkHttpClient] used.
     */
    fun <T : Any> newService(
            serviceClass: KClass<T>,
            converterFactory: Converter.Factory,
            okHttpClient: OkHttpClient
    ): T
}
