package com.pelratra.android.core.net.client

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Answers every call of a service that has no endpoint with a failure: Rx return types get an
 * error stream (an IOException, as for a request that cannot go out), other calls throw. The
 * methods of Object behave as for any object.
 */
internal class ErrorInvocationHandler : InvocationHandler {

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        if (method.declaringClass == Any::class.java) {
            return when (method.name) {
                "equals" -> proxy === args?.firstOrNull()
                "hashCode" -> System.identityHashCode(proxy)
                "toString" ->
                    "${proxy.javaClass.interfaces.firstOrNull()?.name}@" +
                        Integer.toHexString(System.identityHashCode(proxy))
                else -> throw UnsupportedOperationException(method.name)
            }
        }
        val error =
            IOException("No server endpoint for ${method.declaringClass.simpleName}.${method.name}")
        return when (method.returnType) {
            Single::class.java -> Single.error<Any>(error)
            Observable::class.java -> Observable.error<Any>(error)
            Maybe::class.java -> Maybe.error<Any>(error)
            Flowable::class.java -> Flowable.error<Any>(error)
            Completable::class.java -> Completable.error(error)
            // A checked exception the interface does not declare would reach the caller wrapped,
            // so other calls throw an unchecked one.
            else -> throw IllegalStateException(error.message, error)
        }
    }
}
