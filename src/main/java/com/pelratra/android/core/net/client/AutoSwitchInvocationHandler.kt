package com.pelratra.android.core.net.client

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import server.ServerConfigProvider

/**
 * Sends each call of a service proxy to a service for the endpoint of the server selected at the
 * time of the call, so a switch of server takes effect on the next call. The service is made by
 * [serviceFactory] and kept until the endpoint changes.
 */
internal class AutoSwitchInvocationHandler<T : Any>(
    private val serviceFactory: (endpoint: String) -> T,
    private val serverMonitor: ServerConfigProvider,
) : InvocationHandler {

    private var endpoint: String? = null
    private var service: T? = null

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        val target = serviceFor(serverMonitor.selectedServer().host.url)
        return try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            // The caller sees what the service threw, not the reflection wrapper.
            throw e.targetException
        }
    }

    @Synchronized
    private fun serviceFor(currentEndpoint: String): T {
        val existing = service
        if (existing != null && endpoint == currentEndpoint) {
            return existing
        }
        return serviceFactory(currentEndpoint).also {
            endpoint = currentEndpoint
            service = it
        }
    }
}
