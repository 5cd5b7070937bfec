/*
 * Keeps two growing interceptor lists and copies them into every new OkHttp builder. An
 * interceptor added later reaches only the builders created after the add, not the ones already
 * made.
 */
package network

import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Builders carrying the given application and network interceptors, in list order, and any added
 * later.
 */
class NetworkInterceptorsImpl(
    applicationInterceptors: List<Interceptor>,
    networkInterceptors: List<Interceptor>,
) : DefaultOkHttpClientBuilderFactory {

    /**
     * Copy-on-write lists let adds run alongside createBuilder's iteration without a
     * ConcurrentModificationException, and the constructor lists are copied rather than kept.
     */
    private val applicationInterceptors = CopyOnWriteArrayList(applicationInterceptors)
    private val networkInterceptors = CopyOnWriteArrayList(networkInterceptors)

    override fun createBuilder(): OkHttpClient.Builder =
        OkHttpClient.Builder().apply {
            applicationInterceptors.forEach { addInterceptor(it) }
            networkInterceptors.forEach { addNetworkInterceptor(it) }
        }

    override fun addApplicationInterceptor(interceptor: Interceptor) {
        applicationInterceptors.add(interceptor)
    }

    override fun addNetworkInterceptor(interceptor: Interceptor) {
        networkInterceptors.add(interceptor)
    }
}
