/*
 * Koin module that wires the server-selection subsystem: two Retrofit services rooted at the
 * environments host, the remote server lists, the server repository, migrator, monitor, refresh
 * launcher, change listener, selection handler, config repository and two shared live-data
 * holders. Every definition is a single, so each type resolves to one shared instance for the life
 * of the Koin container. Constructor arguments are resolved by type through get() when a
 * definition is first requested. The change listener is the exception: it is built at Koin start.
 */
package app.koin

import com.pelratra.android.core.features.server.ServerFeaturesRepository
import com.pelratra.android.core.net.CacheConfig
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.BaseUrlStrategy
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.core.net.client.HttpClientStrategy
import com.pelratra.android.core.server.business.impl.LegacyServerMigrator
import com.pelratra.android.core.server.business.impl.ServerChangeListenerImpl
import com.pelratra.android.core.server.business.impl.ServerConfigRefreshLauncher
import com.pelratra.android.core.server.business.impl.ServerConfigRefreshWorkerManager
import com.pelratra.android.core.server.business.impl.ServerMonitorImpl
import com.pelratra.android.core.server.business.impl.ServerSelectionHandler
import com.pelratra.android.core.server.data.impl.ServerConfigRepository as ServerConfigRepositoryImpl
import com.pelratra.android.core.server.data.impl.ServerRepositoryImpl
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.server.remote.impl.RemoteServerListsImpl
import app.server.ServerConverter as ServerConverterImpl
import livedata.ServerChangedLiveData
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import net.torranor.ConfigRetrofitService
import net.torranor.ConfigApi as RemoteServerLists
import server.GeoIpCountryProvider
import net.torranor.ServerConfigApi
import server.ServerChangeListener
import server.ServerMigration
import server.ServerConfigProvider as ServerMonitor
import server.ServerLifecycle as ServerSelection
import app.server.config.ServerOptionMapper as ServerConverter
import server2.ServerConfigManager as ServerConfigRepository
import server2.ServerInfo
import server2.ServerSelector as ServerRepository
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Holds one module value, which becomes usable only when loaded into a Koin start that also
 * defines NetworkConfig, ApiServicesFactory and ServerInfo. Every get() here fails at resolution
 * time without those definitions.
 */
object ServiceModule {
    val module: Module =
        module {
            single<ServerConfigApi> {
                // This service gets its own OkHttp client, named serverLists and given a dedicated
                // cache config, so its responses are cached apart from other clients.
                val client = get<NetworkConfig>().provideOkHttpClient("serverLists", CacheConfig(20480L))
                // The host is read once, when this single is first created. A later change to
                // environmentsHost does not reach the already-built service.
                val baseUrl = "https://" + get<ServerInfo>().environmentsHost
                // The scalars converter maps bodies to String and primitive types, so this API's
                // calls return raw text rather than parsed objects.
                get<ApiServicesFactory>().newService(
                    ServerConfigApi::class,
                    ConverterFactoryStrategy.Provided(ScalarsConverterFactory.create()),
                    baseUrlStrategy = BaseUrlStrategy.Fixed(baseUrl),
                    okHttpClientStrategy = HttpClientStrategy.Custom(client),
                )
            }
            // No client strategy is passed, so this Gson-based service uses whatever client the
            // factory picks by default. It shares only the base URL rule with the service above.
            single<ConfigRetrofitService> {
                val baseUrl = "https://" + get<ServerInfo>().environmentsHost
                get<ApiServicesFactory>().newService(
                    ConfigRetrofitService::class,
                    ConverterFactoryStrategy.Provided(GsonConverterFactory.create()),
                    BaseUrlStrategy.Fixed(baseUrl),
                )
            }
            // The server lists also give the splash its geo-IP country.
            singleOf(::RemoteServerListsImpl) binds arrayOf(RemoteServerLists::class, GeoIpCountryProvider::class)
            // Five constructor arguments, each resolved by type from this or other loaded modules.
            single<ServerRepository> {
                ServerRepositoryImpl(get(), get(), get(), get(), get())
            }
            singleOf(::LegacyServerMigrator) bind ServerMigration::class
            singleOf(::ServerMonitorImpl) bind ServerMonitor::class
            // Callers asking for ServerConfigRefreshWorkerManager receive the launcher.
            singleOf(::ServerConfigRefreshLauncher) bind ServerConfigRefreshWorkerManager::class
            // Created eagerly when Koin starts. Without createdAtStart it would exist only once
            // something requests it. The first two dependencies are resolved when the listener is
            // built; everything passed through inject is resolved lazily, on first access inside
            // the listener.
            single<ServerChangeListener>(createdAtStart = true) {
                // Deferring the later arguments keeps this eager start from forcing creation of
                // the config repository, network config and the others.
                ServerChangeListenerImpl(
                    get(),
                    get(),
                    inject<ServerFeaturesRepository>(),
                    inject(),
                    inject(),
                    inject<NetworkConfig>(),
                    inject(),
                    inject<ServerConfigRepository>(),
                    inject(),
                    inject(),
                )
            }
            single<ServerSelection> {
                // All eleven arguments are resolved eagerly, the first time ServerSelection is
                // requested.
                ServerSelectionHandler(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
            }
            single<ServerConfigRepository> {
                // The explicit type on the fifth argument pins it to the ServerChangedLiveData
                // single defined below.
                ServerConfigRepositoryImpl(get(), get(), get(), get(), get<ServerChangedLiveData>(), get())
            }
            single<ServerConverter> {
                ServerConverterImpl()
            }
            // Every holder that requests this type shares one instance, so any value posted to it
            // reaches every observer.
            single<SimpleServerChangeLiveData> {
                SimpleServerChangeLiveData()
            }
            // Registered under its own concrete type, so a request for a supertype will not find
            // it.
            single { ServerChangedLiveData() }
        }
}
