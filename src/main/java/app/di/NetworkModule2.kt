/*
 * Builds the HTTP stack in Koin. It provides a NetworkConfig singleton and interceptors that are
 * rebuilt per resolution. A DefaultOkHttpClientBuilderFactory holds two lists, application
 * interceptors and network interceptors. A NetworkClient singleton is built on that factory
 * together with a cookie jar, DNS, server config, coroutine scope and dispatchers.
 */
package app.di

import app.settings.ApplicationSettings
import com.pelratra.android.core.net.CookieJarOkHttpClientBuilderFactoryImpl
import com.pelratra.android.core.net.NetworkClient
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.NetworkConfigImpl
import com.pelratra.android.core.net.client.AcceptHeaderInterceptor
import com.pelratra.android.core.net.client.AppSettingsInterceptor
import com.pelratra.android.core.net.client.BusinessTripCountryInterceptor
import com.pelratra.android.core.session.interceptor.SessionInterceptor
import com.pelratra.android.core.util.Logger
import com.pelratra.android.preferences.currency.CurrencyHeaderInterceptor
import com.pelratra.android.preferences.currency.CurrencyRepository
import network.DefaultOkHttpClientBuilderFactory
import network.NetworkInterceptorsImpl
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import server.ServerConfigProvider

object NetworkModule2 {

    @Suppress("Detekt.LongMethod")
    val module: Module = module {

        // The cast sets the binding type to NetworkConfig, so callers resolve it by that interface
        // rather than by NetworkConfigImpl.
        single {
            NetworkConfigImpl(
                coreSettings = get(),
                clientBuilderFactory = get()
            ) as NetworkConfig
        }

        // factoryOf creates a new AcceptHeaderInterceptor on every resolution, with constructor
        // arguments taken from Koin.
        factoryOf(::AcceptHeaderInterceptor)

        factory {
            // CurrencyRepository is looked up only on first use of the lazy value, so creating
            // this interceptor does not create the repository; SYNCHRONIZED makes concurrent first
            // reads share one lookup.
            CurrencyHeaderInterceptor(lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CurrencyRepository>() })
        }

        single<DefaultOkHttpClientBuilderFactory> {
            NetworkInterceptorsImpl(
                applicationInterceptors = getApplicationInterceptors(
                    applicationSettings = get(),
                    serverMonitor = get(),
                    sessionInterceptor = get(),
                    currencyInterceptor = get()
                ),
                networkInterceptors = getNetworkInterceptors(acceptHeaderInterceptor = get())
            )
        }

        single<NetworkClient> {
            CookieJarOkHttpClientBuilderFactoryImpl(
                defaultFactory = get(),
                cookieJar = get(),
                dns = get(),
                serverMonitor = get(),
                coroutineScope = get(),
                dispatchers = get()
            ) as NetworkClient
        }
    }

    /**
     * Constructs application interceptors
     *
     */
    private fun getApplicationInterceptors(
        applicationSettings: ApplicationSettings,
        serverMonitor: ServerConfigProvider,
        sessionInterceptor: SessionInterceptor,
        currencyInterceptor: CurrencyHeaderInterceptor
    ): List<Interceptor> {
        // BASIC level logs only request and response lines, without headers or bodies, and each
        // message goes to Logger.debug.
        val loggingInterceptor = HttpLoggingInterceptor { msg ->
            Logger.debug(message = msg)
        }.apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        // In an OkHttp chain, interceptors run in list order, so the logging interceptor sees each
        // request before the later ones change it.
        return listOf(
            loggingInterceptor,
            AppSettingsInterceptor(applicationSettings),
            BusinessTripCountryInterceptor(applicationSettings, serverMonitor),
            sessionInterceptor,
            currencyInterceptor
        )
    }

    /**
     * Constructs network interceptors
     */
    private fun getNetworkInterceptors(
        acceptHeaderInterceptor: AcceptHeaderInterceptor
    ): List<Interceptor> {
        // In OkHttp, network interceptors run closer to the connection than application ones and
        // also see redirected requests.
        return listOf(
            acceptHeaderInterceptor
        )
    }
}
