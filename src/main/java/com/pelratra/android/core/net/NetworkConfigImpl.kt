/*
 * Builds OkHttpClient instances with an optional disk cache, cache-control override, interceptors,
 * timeouts, a redirect setting and their own dispatcher, and keeps named ones for reuse.
 * provideOkHttpClient either builds a throwaway client or looks the name up in clients, and
 * generateClient does the building, sharing Cache objects through caches by directory. clearClient
 * forgets the named clients and empties their caches, but the Cache objects stay in caches for
 * clients built later.
 */
package com.pelratra.android.core.net

import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.ReadablePreferences
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class NetworkConfigImpl(
        private val clientBuilderFactory: NetworkClient,
        private val coreSettings: ReadablePreferences
) : NetworkConfig {

    companion object {
        private const val MAX_REQUESTS_PER_HOST = 32
    }

    private val clients = ConcurrentHashMap<String, CachedClient>()
    private val caches = ConcurrentHashMap<File, Cache>()

    override fun provideOkHttpClient(
            name: String?,
            cache: CacheConfig?,
            interceptors: InterceptorConfig?,
            timeOut: Timeout?,
            isRedirectsFollowed: Boolean?
    ): OkHttpClient {
        return if (name == null) {
            // Not stored, so each call builds a new client; any cache it has lives in
            // transient_cache.
            generateClient("transient", cache, interceptors, timeOut, isRedirectsFollowed).client

        } else {
            // Later calls with a known name get the stored client even if their cache, interceptor
            // or timeout arguments differ. Under contention getOrPut may build more than once, but
            // only one client is kept.
            clients.getOrPut(name) { generateClient(name, cache, interceptors, timeOut, isRedirectsFollowed) }.client
        }
    }

    private fun generateClient(
            name: String?,
            cacheConfig: CacheConfig?,
            interceptorConfig: InterceptorConfig?,
            timeOut: Timeout?,
            followRedirects: Boolean?
    ): CachedClient {

        val cache = cacheConfig?.let {
            // Each name gets its own directory, e.g. "search" gives "search_cache" under the cache
            // dir, so named clients do not share cache files. One Cache is opened per directory,
            // so unnamed clients and clients built again after clearClient share it.
            val cacheDirectory = File(coreSettings.cacheDir, "${name}_cache")
            // The size from the first config seen for a directory wins; later sizes for that
            // directory are ignored.
            caches.getOrPut(cacheDirectory) { Cache(cacheDirectory, it.cacheSizeInBytes) }
        }

        val cacheControlOverride = cacheConfig?.duration?.let {
            CacheControl.Builder().maxAge(it.time, it.unit).build()
        }

        val builder = clientBuilderFactory.createBuilder(cache, cacheControlOverride)

        interceptorConfig?.interceptors?.let { interceptors ->
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
        }
        interceptorConfig?.networkInterceptors?.let { networkInterceptors ->
            for (interceptor in networkInterceptors) {
                builder.addNetworkInterceptor(interceptor)
            }
        }

        // One value sets both the connect and read timeouts, e.g. 30 and SECONDS gives 30 s each;
        // the write timeout keeps the builder's setting.
        timeOut?.let { (time, unit) ->
            val longTime = time.toLong()
            builder.connectTimeout(longTime, unit)
            builder.readTimeout(longTime, unit)
        }
        followRedirects?.let { builder.followRedirects(it) }

        // Each client gets a new Dispatcher, so the limit of 32 counts only that client's requests
        // to a host.
        val dispatcher = Dispatcher().apply { this.maxRequestsPerHost = MAX_REQUESTS_PER_HOST }
        builder.dispatcher(dispatcher)

        return CachedClient(builder.build(), cache)
    }

    override fun clearClient() {
        // Caches are collected from a snapshot before the map is cleared. If one eviction fails it
        // is logged and the rest still run. Clients already handed out stay usable.
        clients.values
                .toList()
                .mapNotNull { it.cache }
                .also { clients.clear() }
                .forEach { cache ->
                    try {
                        cache.evictAll()
                    } catch (e: IOException) {
                        Logger.error(throwable = e)
                    }
                }
    }
}
