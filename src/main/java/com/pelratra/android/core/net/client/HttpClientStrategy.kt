package com.pelratra.android.core.net.client

import com.pelratra.android.core.net.NetworkConfig
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent

/**
 * Which HTTP client a service made by [ApiServicesFactory] sends its calls with.
 */
sealed class HttpClientStrategy {

    abstract val client: OkHttpClient

    /**
     * The app's shared client.
     */
    object Default : HttpClientStrategy() {
        private const val DEFAULT_CLIENT_NAME = "default"

        override val client: OkHttpClient
            get() = KoinJavaComponent.get<NetworkConfig>(NetworkConfig::class.java).provideOkHttpClient(DEFAULT_CLIENT_NAME)
    }

    /**
     * A client of the service's own.
     */
    class Custom(override val client: OkHttpClient) : HttpClientStrategy()
}
