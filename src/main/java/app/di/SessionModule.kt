/*
 * Registers the app's session and network-state objects in a Koin module so that other components
 * can resolve them by type. Each single definition yields one shared instance per Koin container,
 * built on first request. The exceptions are the network-state monitor, which is built as soon as
 * Koin starts, and the redirect resolver, a factory that is built anew for each request.
 * Constructor arguments come from get(), so every type they need must be defined here, in the
 * included NetworkModule2 module, or in another module loaded into the same container. Several
 * definitions are also bound to an interface, so one instance answers both lookups.
 */
package app.di

import com.pelratra.android.appbase.session.LoginTypeDisabledRecoveryMonitorImpl
import com.pelratra.android.core.net.HttpRedirectResolver
import com.pelratra.android.core.net.client.TimeoutDns
import com.pelratra.android.core.session.SessionInitializer
import com.pelratra.android.core.session.SessionManager
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.session.SessionManagerImpl
import com.pelratra.android.core.session.SessionRecoverer
import com.pelratra.android.core.session.SessionSinglesImpl
import com.pelratra.android.core.session.interceptor.CurrencySessionEvaluator
import com.pelratra.android.core.session.interceptor.IrisSessionEvaluator
import com.pelratra.android.core.session.interceptor.OptionalSessionEvaluator
import com.pelratra.android.core.session.interceptor.ResultSessionEvaluator
import com.pelratra.android.core.session.interceptor.Session401Evaluator
import com.pelratra.android.core.session.interceptor.Session403Evaluator
import com.pelratra.android.core.session.interceptor.SessionCheckControllerImpl
import com.pelratra.android.core.session.interceptor.SessionInterceptor
import com.pelratra.android.core.session.work.SessionWork
import com.pelratra.android.core.session.work.SessionWorkScheduler
import com.pelratra.android.preferences.GaSessionTracker
import com.pelratra.android.preferences.SessionTracker
import com.pelratra.android.session.KayakSessionUpdateListenerImpl
import com.pelratra.android.smarty.net.DefaultPopularDestinationsRepository
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import app.network2.ConnectivityCallbackRegistrar
import app.network2.ConnectivityStateMonitor
import app.network2.NetworkCallbackRegistrar
import app.network2.NetworkInfoProvider
import app.network2.NetworkStateMonitor
import app.network2.NetworkUtils
import okhttp3.Dns
import org.koin.dsl.bind
import org.koin.dsl.module

object SessionModule {

    val module = module {

        // This is the resolver handed to clients that ask for Dns: TimeoutDns receives two
        // dependencies from the graph plus the platform's system resolver.
        single<Dns> {
            TimeoutDns(get(), get(), Dns.SYSTEM)
        }

        // The session interceptor that NetworkModule2's clients run: each evaluator answers one
        // value of the session error check header.
        single {
            // The evaluators and the SessionCheckControllerImpl are constructed inline instead of
            // registered, so this interceptor holds the only instances and no other component can
            // resolve them.
            SessionInterceptor(
                wrappers = listOf(
                    IrisSessionEvaluator(),
                    Session401Evaluator(),
                    Session403Evaluator(),
                    OptionalSessionEvaluator(),
                    ResultSessionEvaluator(),
                    CurrencySessionEvaluator(),
                ),
                sessionCheckController = SessionCheckControllerImpl(),
                cookieJar = get(),
                coroutineDispatchers = get(),
                unconfinedScope = get(),
            )
        }

        single<SessionInitializer> {
            // The swrve manager is not resolved until the listener first reads it, and the
            // synchronized lazy makes concurrent first reads resolve it only once.
            KayakSessionUpdateListenerImpl(
                applicationContext = get(),
                clientExperimentManager = get(),
                loginController = get(),
                coreSettings = get(),
                appConfig = get(),
                dataCollectionHelper = get(),
                swrveManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() },
                configOverridesManager = get(),
                externalScope = get(),
                fullstoryRepository = get(),
            )
        }

        // The bind makes get<SessionRecoverer>() return the same singleton as a lookup by the
        // concrete class.
        single {
            LoginTypeDisabledRecoveryMonitorImpl(
                appConfig = get(),
                appForegroundStateMonitor = get(),
                loginChallengeLauncher = get(),
                schedulersProvider = get(),
                cookieRepository = get(),
                loginController = get(),
                serverRepository = get(),
                coroutineScope = get(),
                coroutineDispatchers = get(),
                userStorage = get(),
            )
        } bind SessionRecoverer::class

        single {
            SessionWorkScheduler(
                appScope = get(),
                coroutineDispatchers = get(),
            )
        } bind SessionWork::class

        // SessionManager and SessionManager2 are served by two distinct singletons: this one and
        // SessionManagerImpl below, which also takes its sessionSingles argument from the graph.
        single {
            SessionSinglesImpl(
                coreSettings = get(),
                coreSettingsRepository = get(),
                networkStateManager = get(),
                sessionService = get(),
                coroutineDispatchers = get(),
                sessionWorkersManager = get(),
                advertisingIdHelper = get(),
                firebaseAnalyticsTracker = get(),
                dataCollectionHelper = get(),
                loginController = get(),
                sessionGATrackingListener = get(),
                sessionUpdateListener = get()
            )
        } bind SessionManager::class

        single {
            SessionManagerImpl(
                coreSettings = get(),
                coreSettingsRepository = get(),
                sessionUpdateListener = get(),
                sessionGATrackingListener = get(),
                networkStateManager = get(),
                loginController = get(),
                sessionSingles = get(),
                dataCollectionHelper = get(),
            )
        } bind SessionManager2::class

        single<NetworkCallbackRegistrar> {
            ConnectivityCallbackRegistrar(
                applicationContext = get()
            )
        }
        // createdAtStart builds the monitor when Koin starts instead of on first use, and anything
        // it resolves is built at that point too.
        single<NetworkStateMonitor>(createdAtStart = true) {
            ConnectivityStateMonitor(
                registration = get(),
                buildConfigHelper = get()
            )
        }
        single<NetworkInfoProvider> {
            NetworkUtils(
                applicationContext = get(),
                monitor = get(),
                schedulersProvider = get(),
            )
        }

        // As a factory, every lookup gets a fresh resolver, so callers share no instance state.
        factory {
            HttpRedirectResolver(
                coroutineDispatchers = get(),
                networkConfig = get(),
            )
        }

        single<PopularDestinationsRepository> {
            DefaultPopularDestinationsRepository(
                service = get(),
                currencyRepository = get(),
            )
        }

        single<SessionTracker> {
            GaSessionTracker(
                trackingManager = get(),
            )
        }

        // Loading this module also loads NetworkModule2's definitions into the same container, so
        // get() calls in either module can resolve definitions from the other.
        includes(NetworkModule2.module)
    }
}
