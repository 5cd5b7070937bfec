/*
 * Returns a proxy for the service interface whose calls go to AutoSwitchInvocationHandler. The
 * handler gets the server config provider and a factory that turns an endpoint into a real
 * service.
 */
package com.pelratra.android.core.net.client

import java.lang.reflect.Proxy
import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Converter
import server.ServerConfigProvider

class AutoSwitchServiceStrategyImpl(
        private val serverMonitor: ServerConfigProvider,
        private val basicStrategy: BasicServiceStrategy,
        private val errorStrategy: ErrorServiceStrategy
) : AutoSwitchServiceStrategy {

    override fun <T : Any> newService(
            serviceClass: KClass<T>,
            converterFactory: Converter.Factory,
            okHttpClient: OkHttpClient
    ): T {

        // A blank endpoint, whether empty or only spaces, gives the error service. Any other
        // endpoint gets a Retrofit service that shares this converter and client.
        val serviceFactory: (endpoint: String) -> T = { endpoint ->
            if (endpoint.isBlank()) {
                errorStrategy.newService(serviceClass)
            } else {
                basicStrategy.newService(serviceClass, converterFactory, endpoint, okHttpClient)
            }
        }

        // The proxy implements only serviceClass, so the cast matches.
        return Proxy.newProxyInstance(
                serviceClass.java.classLoader,
                arrayOf(serviceClass.java),
                AutoSwitchInvocationHandler(serviceFactory, serverMonitor)
        ) as T
    }
}
