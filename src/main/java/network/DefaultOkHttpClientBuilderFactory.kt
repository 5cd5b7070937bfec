package network

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Makes the plain OkHttp client builders the app's clients start from: with the app's
 * interceptors, before the cookie jar, DNS and TLS settings are added.
 */
interface DefaultOkHttpClientBuilderFactory {

    fun createBuilder(): OkHttpClient.Builder

    /** Adds an application interceptor to the builders made from now on. */
    fun addApplicationInterceptor(interceptor: Interceptor)

    /** Adds a network interceptor to the builders made from now on. */
    fun addNetworkInterceptor(interceptor: Interceptor)
}
