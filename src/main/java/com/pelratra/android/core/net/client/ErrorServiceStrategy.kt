package com.pelratra.android.core.net.client

import kotlin.reflect.KClass

/**
 * Builds a service without any endpoint. AutoSwitchServiceStrategyImpl uses it when the endpoint
 * is blank.
 */
interface ErrorServiceStrategy {

    /**
     * @param serviceClass the interface that should be realised, annotated with Retrofit annotations.
     */
    fun <T : Any> newService(serviceClass: KClass<T>): T
}
