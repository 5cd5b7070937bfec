/*
 * Builds a new Retrofit instance on each call with an RxJava 3 call adapter, then creates the
 * interface from it. Retrofit rejects an endpoint that is not an http(s) URL or whose path lacks a
 * trailing slash.
 */
package com.pelratra.android.core.net.client

import kotlin.reflect.KClass
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class BasicServiceStrategyImpl : BasicServiceStrategy {

    override fun <T : Any> newService(serviceClass: KClass<T>, converterFactory: Converter.Factory, endpoint: String, okHttpClient: OkHttpClient): T = Retrofit.Builder()
            .baseUrl(endpoint)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(serviceClass.java)
}
