package com.pelratra.android.core.net

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * A disk cache for a client: its size, and, when set, how long responses count as fresh whatever
 * the server says.
 */
data class CacheConfig(
    val cacheSizeInBytes: Long,
    val duration: CacheExpiry? = null,
)

/**
 * How long a cached response stays fresh.
 */
data class CacheExpiry(
    val time: Int,
    val unit: TimeUnit,
)

/**
 * The interceptors added to a client: application ones, and network ones that see each request
 * as sent.
 */
data class InterceptorConfig(
    val interceptors: List<Interceptor>? = null,
    val networkInterceptors: List<Interceptor>? = null,
)

/**
 * The connect and read timeout of a client.
 */
data class Timeout(
    val time: Int,
    val unit: TimeUnit,
)

/**
 * A client that was built, with the cache it writes to.
 */
data class CachedClient(
    val client: OkHttpClient,
    val cache: Cache?,
)

/**
 * Makes the builder every client of the app starts from, with the app's interceptors.
 */
interface NetworkClient {

    fun createBuilder(): OkHttpClient.Builder

    /**
     * [cacheControl], when set, replaces the cache headers of the requests and responses.
     */
    fun createBuilder(cache: Cache?, cacheControl: CacheControl?): OkHttpClient.Builder

    /**
     * Adds an interceptor to the clients built from now on.
     */
    fun addApplicationInterceptor(interceptor: Interceptor)

    /**
     * Adds a network interceptor to the clients built from now on.
     */
    fun addNetworkInterceptor(interceptor: Interceptor)
}
