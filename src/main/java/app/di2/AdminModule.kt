/*
 * Builds a Koin module that wires the admin and debug-info screens. It holds three kinds of
 * definitions: singletons for the session data service, the overview item builder and the events
 * deep-link intent factory; factories, which give a new repository or helper on each lookup; and
 * view models, which Koin resolves through its viewModel scope. Each definition pulls its
 * collaborators by type with get<T>() when it is first resolved. So every requested type must be
 * registered by a loaded module before that lookup. The session data service singleton comes from
 * the SessionDataServiceFactory captured when adminModule() runs.
 */
package app.di2

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.notifications.NotificationCreator
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.admin.debuginfo.DebugInfoDetailViewModel
import com.pelratra.android.admin.debuginfo.DebugInfoLogCatViewModel
import com.pelratra.android.admin.debuginfo.DebugInfoSummaryViewModel
import com.pelratra.android.admin.debuginfo.DebugInfoViewModel
import com.pelratra.android.admin.debuginfo.LogcatRepository
import com.pelratra.android.admin.debuginfo.LogcatRepositoryImpl
import com.pelratra.android.admin.debuginfo.SessionDataProvider
import com.pelratra.android.admin.debuginfo.SessionDataRepositoryImpl
import com.pelratra.android.admin.debuginfo.SessionDataService
import com.pelratra.android.admin.exception.ExceptionsToolViewModel
import com.pelratra.android.admin.linking.DeepLinkParserDebuggingInterceptorImpl
import com.pelratra.android.admin.linking.DeepLinkTestingViewModel
import com.pelratra.android.admin.overview.AdminOverviewActions
import com.pelratra.android.admin.overview.AdminOverviewItemBuilder
import com.pelratra.android.admin.overview.AdminOverviewViewModel
import com.pelratra.android.admin.overview.DebugResultFilterPreferences
import com.pelratra.android.admin.overview.vestigoactions.LannenexActionsViewModel
import com.pelratra.android.admin.overview.vestigoactions.LannenexDebugRepository
import com.pelratra.android.admin.overview.vestigoactions.LannenexEventsDeepLinkIntentFactory
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.analytics.FirebaseAnalyticsTracker
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.parser.DeepLinkParser
import com.pelratra.android.core.deeplink.parser.DeepLinkParserDebuggingInterceptor
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.data.database.ServerConfigDao
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.engagefeed.repository.EngageFeedTrigger
import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.notification.swrve.PushTokenJobFacade
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.IntentProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import sessiondata.SessionDataServiceFactory
import account.AccountPreferenceJobHandler as AdminOverviewTracker

/**
 * Each call returns a new Module with its own SessionDataServiceFactory instance.
 */
fun adminModule(): Module = module {
    // A fresh factory is created for each module instance and used by the session data service singleton
    val sessionDataServiceFactory = SessionDataServiceFactory()

    // The lambda runs once, on the first lookup, with whichever ApiServicesFactory is registered
    // at that moment; later lookups reuse that service.
    single<SessionDataService> {
        sessionDataServiceFactory.sessionDataService(get<ApiServicesFactory>())
    } bind SessionDataService::class

    single {
        AdminOverviewItemBuilder(
            get<ApplicationSettings>(),
            get<DebugResultFilterPreferences>(),
            get<I18NUtils>(),
        )
    }

    // Binding to IntentProvider means a lookup of IntentProvider gets this same singleton
    // instance, not a second one.
    single {
        LannenexEventsDeepLinkIntentFactory(
            get<MainActivityIntentBuilder>(),
        )
    } bind IntentProvider::class

    // As a factory, each resolution builds a new LogcatRepositoryImpl, so every
    // DebugInfoLogCatViewModel gets its own repository.
    factory {
        LogcatRepositoryImpl(
            get<CoroutineDispatchers>(),
        )
    } bind LogcatRepository::class

    // Each SessionDataProvider lookup gets a new repository, but all of them wrap the one
    // SessionDataService singleton declared above.
    factory {
        SessionDataRepositoryImpl(
            get<CoroutineDispatchers>(),
            get<SessionDataService>(),
        )
    } bind SessionDataProvider::class

    // The overview's "refresh preferences" row submits the account preferences job through it.
    factory { AdminOverviewTracker() }

    // DeepLinkTestingViewModel asks for the concrete Impl type, so it gets a new interceptor
    // instance, separate from any instance resolved through DeepLinkParserDebuggingInterceptor.
    factory {
        DeepLinkParserDebuggingInterceptorImpl()
    } bind DeepLinkParserDebuggingInterceptor::class

    // The arguments fill the constructor by position. The two unqualified get<String>() calls must
    // therefore stay in the constructor's parameter order.
    viewModel {
        DebugInfoViewModel(
            get<Application>(),
            get<String>(),
            get<String>(),
            get<NavigationViewModelDelegate>(),
        )
    }

    // The three String and one Boolean arguments are resolved by type alone. Their order here has
    // to match the constructor's positions.
    viewModel {
        DebugInfoDetailViewModel(
            get<Application>(),
            get<String>(),
            get<String>(),
            get<Boolean>(),
            get<String>(),
            get<NavigationViewModelDelegate>(),
        )
    }

    viewModel {
        DebugInfoLogCatViewModel(
            get<Application>(),
            get<LogcatRepository>(),
            get<NavigationViewModelDelegate>(),
        )
    }

    // The SessionDataProvider passed here resolves to a new SessionDataRepositoryImpl, backed by
    // the shared session data service.
    viewModel {
        DebugInfoSummaryViewModel(
            get<Application>(),
            get<SessionDataProvider>(),
            get<ApplicationSettings>(),
            get<MutablePreferences>(),
            get<ServerConfigDao>(),
            get<LoginController>(),
            get<AppConfiguration>(),
            get<CoroutineDispatchers>(),
            get<NavigationViewModelDelegate>(),
            get<SwrveManager>(),
            get<PushTokenJobFacade>(),
            get<FirebaseAnalyticsTracker>(),
            get<FullstoryRepository>(),
        )
    }

    viewModel {
        ExceptionsToolViewModel(
            get<Application>(),
            get<I18NUtils>(),
            get<ApplicationSettings>(),
            get<NavigationViewModelDelegate>(),
        )
    }

    // SavedStateHandle is resolved within this view model's Koin scope. The interceptor is
    // requested as DeepLinkParserDebuggingInterceptorImpl, which matches the factory's own type.
    viewModel {
        DeepLinkTestingViewModel(
            get<Application>(),
            get<I18NUtils>(),
            get<SavedStateHandle>(),
            get<DeepLinkParser>(),
            get<DeepLinkActionHandler>(),
            get<NavigationViewModelDelegate>(),
            get<DeepLinkParserDebuggingInterceptorImpl>(),
        )
    }

    // AdminOverviewTracker is the import alias for AccountPreferenceJobHandler. Each view model
    // gets a fresh instance from the factory above.
    viewModel {
        AdminOverviewViewModel(
            get<Application>(),
            get<MutablePreferences>(),
            get<ApplicationSettings>(),
            get<AdminOverviewItemBuilder>(),
            get<NavigationViewModelDelegate>(),
            get<AdminOverviewTracker>(),
            get<NotificationCreator>(),
            get<AdminOverviewActions>(),
            get<EngageFeedTrigger>(),
        )
    }

    // Here SavedStateHandle comes before Application, unlike the other view models, because the
    // order follows this constructor.
    viewModel {
        LannenexActionsViewModel(
            get<SavedStateHandle>(),
            get<Application>(),
            get<NavigationViewModelDelegate>(),
            get<LannenexDebugRepository>(),
        )
    }
}

/**
 * The receiver is not used. adminModule() makes its own SessionDataServiceFactory, so the factory
 * this is called on is not the one behind the session data service.
 */
fun SessionDataServiceFactory.declareAdminModule(): Module = adminModule()
