/*
 * Checks that NetworkConfigImpl reuses one Cache object for clients that ask for a cache: for two
 * unnamed clients, and for a named client built again after clearClient. Both proxies answer only
 * the one call each is set up for.
 */
package com.pelratra.android.core.net

import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.testing.proxy
import okhttp3.Cache
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

/** The app's OkHttp clients: clients that keep their answers in one cache folder share one cache there. */
class NetworkConfigImplTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The builder keeps the Cache passed as the first argument, so each built client's cache shows
     * which Cache object the config chose.
     */
    private val builders = proxy<NetworkClient> { name, args ->
        if (name == "createBuilder") OkHttpClient.Builder().cache(args?.get(0) as Cache?) else null
    }

    private val settings = proxy<ReadablePreferences> { name, _ -> if (name == "getCacheDir") folder.root else null }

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
