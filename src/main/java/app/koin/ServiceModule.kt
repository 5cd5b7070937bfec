package app.koin

import appsettings.AppSettings
import appstate.AppStateTracker
import clientconfig.ClientConfig
import com.pelratra.android.core.analytics.AnalyticsTracker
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
import com.pelratra.android.core.server.data.impl.ServerConfigRepositoryImpl
import com.pelratra.android.core.server.data.impl.ServerRepositoryImpl
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.server.remote.impl.RemoteServerListsImpl
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.ReadablePreferences
import converterimpl.ServerConverterImpl
import livedata.ServerChangedLiveData
import app.network2.NetworkInfoProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import net.torranor.ConfigRetrofitService
import serverapi.RemoteServerLists
import net.torranor.ServerConfigApi
import server.ServerChangeListener
import serverbusiness.ServerListsFetcher
import server.ServerMigration
import server.ServerConfigProvider as ServerMonitor
import serverbusiness.ServerSelection
import app.server.ServerConverter
import serverdata.ServerConfigRepository
import server2.ServerInfo
import serverdata.ServerRepository
import tn.k_2

object ServiceModule {
    val module: Module =
        module {
            single<ServerConfigApi> {
                // This service gets its own OkHttp client, registered under the name "serverLists"
                // with a cache config, instead of the factory's default client.
                val client = get<NetworkConfig>().provideOkHttpClient("serverLists", CacheConfig(20480L))
                val baseUrl = "https://" + get<ServerInfo>().environmentsHost
                get<ApiServicesFactory>().newService(
                    ServerConfigApi::class,
                    baseUrlStrategy = BaseUrlStrategy.Fixed(baseUrl),
                    clientStrategy = HttpClientStrategy.Custom(client),
                )
            }
            // This service keeps the factory's default client but swaps in a custom converter
            // factory. Its base URL is fixed at creation, the same way as ServerConfigApi.
            single<ConfigRetrofitService> {
                val baseUrl = "https://" + get<ServerInfo>().environmentsHost
                get<ApiServicesFactory>().newService(
                    ConfigRetrofitService::class,
                    ConverterFactoryStrategy.Custom(k_2.create()),
                    BaseUrlStrategy.Fixed(baseUrl),
                )
            }
            // One instance backs both interfaces, so requesting either type returns the same
            // object.
            singleOf(::RemoteServerListsImpl) binds arrayOf(RemoteServerLists::class, ServerListsFetcher::class)
            single<ServerRepository> {
                ServerRepositoryImpl(get(), get(), get(), get(), get())
            }
            singleOf(::LegacyServerMigrator) bind ServerMigration::class
            singleOf(::ServerMonitorImpl) bind ServerMonitor::class
            singleOf(::ServerConfigRefreshLauncher) bind ServerConfigRefreshWorkerManager::class
            // Created eagerly when Koin starts. Without createdAtStart it would exist only once
            // something requests it.
            singleOf(::ServerChangeListenerImpl) {
                bind<ServerChangeListener>()
                createdAtStart()
            }
            // AppSettings and NetworkInfoProvider are resolved when the handler is built.
            // Everything passed through inject is resolved lazily, on first access inside the
            // handler.
            single<ServerSelection> {
                ServerSelectionHandler(
                    get<AppSettings>(),
                    get<NetworkInfoProvider>(),
                    inject<ServerFeaturesRepository>(),
                    inject<SessionManager>(),
                    inject<LoginController>(),
                    inject<NetworkConfig>(),
                    inject<ReadablePreferences>(),
                    inject<ServerConfigRepository>(),
                    inject<AnalyticsTracker>(),
                    inject<ClientConfig>(),
                )
            }
            single<ServerConfigRepository> {
                ServerConfigRepositoryImpl(get(), get(), get(), get(), get<ServerChangedLiveData>(), get())
            }
            single<ServerConverter> {
                ServerConverterImpl()
            }
            single<SimpleServerChangeLiveData> {
                SimpleServerChangeLiveData()
            }
        }
}
