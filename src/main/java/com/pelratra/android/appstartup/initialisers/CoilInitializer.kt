/*
 * Installs Coil's singleton image loader factory. The lambda given to SingletonImageLoader.setSafe
 * builds the loader. In debug builds it attaches a DebugLogger, and it registers an OkHttp network
 * fetcher whose client NetworkConfig provides under the name coil.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.initialization.Initializer
import coil3.util.DebugLogger
import coil3.ComponentRegistry
import coil3.SingletonImageLoader
import coil3.ImageLoader
import coil3.Uri
import coil3.network.okhttp.OkHttpNetworkFetcherFactory

internal class CoilInitializer(
    private val context: Context,
    private val buildConfigHelper : AppConfiguration,
    private val okHttpClientProvider : NetworkConfig
) : Initializer {

    companion object {
        private const val COIL_OK_HTTP_CLIENT_NAME: String = "coil"
    }

    override suspend fun execute(intent: Intent?) {
        SingletonImageLoader.setSafe {
            ImageLoader.Builder(context)
                .apply {
                    if (buildConfigHelper.isDebugBuild) {
                        logger(DebugLogger())
                    }
                }
                .components(
                    ComponentRegistry.Builder().add(
                    OkHttpNetworkFetcherFactory(
                        callFactory = okHttpClientProvider.provideOkHttpClient(
                            name = COIL_OK_HTTP_CLIENT_NAME,
                        ),
                    ),
                    Uri::class
                ).build()
            ).build()
        }
    }
}
