package com.pelratra.android.core.net

import okhttp3.OkHttpClient

/**
 * Hands out the app's HTTP clients: one per name, built on first request, or a new one each time
 * when no name is given.
 */
interface NetworkConfig {

    fun provideOkHttpClient(
        name: String? = null,
        cache: CacheConfig? = null,
        interceptors: InterceptorConfig? = null,
        timeOut: Timeout? = null,
        isRedirectsFollowed: Boolean? = null,
    ): OkHttpClient

    /**
     * Forgets the named clients and empties their caches.
     */
    fun clearClient()
}
