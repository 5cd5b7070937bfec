/*
 * Returns a proxy for the service interface whose method calls all go to a new
 * ErrorInvocationHandler.
 */
package com.pelratra.android.core.net.client

import java.lang.reflect.Proxy
import kotlin.reflect.KClass

class ErrorServiceStrategyImpl : ErrorServiceStrategy {

    override fun <T : Any> newService(serviceClass: KClass<T>): T {
        return Proxy.newProxyInstance(
                serviceClass.java.classLoader,
                arrayOf(serviceClass.java),
                ErrorInvocationHandler()
        ) as T
    }
}
