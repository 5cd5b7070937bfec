package com.pelratra.android.core.net

import com.pelratra.android.preferences.ReadablePreferences
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.lang.reflect.Proxy

/** The app's OkHttp clients: clients that keep their answers in one cache folder share one cache there. */
class NetworkConfigImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val builders = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NetworkClient::class.java)) { _, method, args ->
        if (method.name == "createBuilder") OkHttpClient.Builder().cache(args?.get(0) as Cache?) else null
    } as NetworkClient

    private val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReadablePreferences::class.java)) { _, method, _ ->
        if (method.name == "getCacheDir") folder.root else null
    } as ReadablePreferences

    @Test
    fun unnamedClientsAndANamedOneBuiltAgainShareTheirFoldersCache() {
        val config = NetworkConfigImpl(builders, settings)

        val first = config.provideOkHttpClient(cache = CacheConfig(1024L)).cache
        assertNotNull(first)
        assertSame(first, config.provideOkHttpClient(cache = CacheConfig(1024L)).cache)

        val search = config.provideOkHttpClient("search", CacheConfig(1024L)).cache
        config.clearClient()
        assertSame(search, config.provideOkHttpClient("search", CacheConfig(1024L)).cache)
    }
}
