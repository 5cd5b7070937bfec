/*
 * Declares the app's Koin dependency graph as a single module: mostly lazily created singletons,
 * plus factories that build a new object on each request and two Android view models. Several
 * definitions do not build anything new but re-expose an existing singleton under another type,
 * through `bind`/`binds`, a cast, or a pass-through helper, so those types share one instance and
 * its state. Constructor arguments are filled with `get()` (resolved at once), `inject()`
 * (resolved lazily) or a named qualifier. The private functions at the end choose the brand
 * configuration and widen two filter objects to the types their consumers ask for.
 */
package app.di

import android.content.Context
import appcore.appconfig.AppConfigProvider
import appcore.appresources.AppResources
import appcore.appresources.ContextAppResources
import appcore.appupdate.PendingUpdateStore
import app.talralio.ui.ArAvailabilityProvider as ArCoreAvailabilityChecker
import appcore.filecache.DefaultFileCache
import app.multipart.FileMultipartReader as DefaultMultipartFileSource
import appcore.files.FileCache
import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository
import appcore.formatters.DefaultDistanceFormatter
import appcore.formatting.DistanceFormatter
import appcore.i18n.DefaultLocaleResolver
import com.pelratra.android.core.util.I18NUtilsImpl
import appcore.i18n.LocaleResolver
import app.logout.LogoutConfirmation as LogoutController
import appcore.navigationstate.InMemoryNavigationStateRepository
import appcore.navigationstate.NavigationStateRepository
import prompts.UserPromptTracking as UserPromptTrackingStorage
import com.pelratra.android.userprompts.UserPrompts as UserPromptsManager
import app.feedback.AppRatingManager
import schedulers.SchedulersProvider
import search.api.SearchResultsNavigator as SearchResultsLauncher
import app.features.FeaturesDataSource as ServerConfigManager
import app.settings.ApplicationSettings
import app.settings.RightToLeftSettings as LocaleSettings
import app.lorrazo.content.SnackBarPresenter as SnackbarManager
import app.lorrazo.content.SnackBarPresenter as SnackbarManagerImpl
import search.filters.evaluation.StoredFilterApplier
import app.datetime.DateTimeProvider as TimeProvider
import appcore.trackingcontext.TrackingContext
import com.pelratra.android.AppConfiguration
import com.pelratra.android.TalraLioToolAvailabilityProvider
import com.pelratra.android.DefaultBrandConfig as CheapflightsBrandConfig
import com.pelratra.android.BrandAppResources as HotelscombinedBrandConfig
import com.pelratra.android.DefaultBrandConfig as KayakBrandConfig
import com.pelratra.android.ContextAppResources as MomondoBrandConfig
import com.pelratra.android.TrackingContextProvider
import com.pelratra.android.UserPromptsCoordinator
import com.pelratra.android.appbase.BrandConfig
import com.pelratra.android.appbase.DeepLinkManager as DeepLinkIntentProvider
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.appbase.SessionBrowser
import com.pelratra.android.appbase.WebViewLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.DefaultMapStyleApplier
import com.pelratra.android.common.MapStyleApplier
import com.pelratra.android.common.data.legal.MivaTroSettings
import com.pelratra.android.common.data.legal.MivaTroStorage
import com.pelratra.android.common.data.legal.LegalManager
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.common.data.legal.OmnibusDirectiveStorage
import com.pelratra.android.common.data.legal.PreferencesMivaTroStorage
import com.pelratra.android.common.data.legal.PreferencesOmnibusDirectiveStorage
import com.pelratra.android.common.settings.AppSettingsImpl
import com.pelratra.android.common.settings.KayakApplicationSettingsRepository
import com.pelratra.android.common.settings.LocaleDirectionSettings
import com.pelratra.android.common.view.ActivityCreationTracer
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.features.FeaturesManager2 as FeaturesManager
import com.pelratra.android.core.io.MultipartFileSource
import com.pelratra.android.core.rx.DefaultSchedulersProvider
import com.pelratra.android.core.session.ConfigOverridesListener
import com.pelratra.android.core.session.DeeplinkSessionDataExtractor
import com.pelratra.android.core.session.QueryDeeplinkSessionDataExtractor
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.InputValidator
import com.pelratra.android.core.util.UrlResolver
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.errors.ErrorDialogFactory
import com.pelratra.android.errors.ErrorDialogFactory2
import com.pelratra.android.frontdoor.searchforms.flight.FromStoredValuesProvider
import com.pelratra.android.linking.DeepLinkAttributionHelper
import com.pelratra.android.linking.DeepLinkHandlerImpl
import com.pelratra.android.linking.DeepLinkHandlerImpl as DeepLinkIntentProviderImpl
import com.pelratra.android.linking.SearchRequestPersister as DeepLinkLocationResolver
import com.pelratra.android.linking.DeepLinkLocationResolverImpl
import com.pelratra.android.linking.DeferredDeepLinkLauncher
import com.pelratra.android.navigation.DeepLinkBuilder
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.navigation.MainActivityIntentBuilderImpl
import com.pelratra.android.navigation.MainViewModel
import com.pelratra.android.featureannouncement.AnnouncementsViewModel
import com.pelratra.android.preferences.AppPreferences
import com.pelratra.android.preferences.BasePreferences
import com.pelratra.android.preferences.DebugResultsFilterProvider
import com.pelratra.android.preferences.LogoutManager
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.android.search.common.SearchVerticalLauncher
import com.pelratra.android.session.ConfigOverridesSessionHandler as ConfigOverridesListenerImpl
import com.pelratra.android.elvavo.filterchangedetection.FilterChangeDetector
import com.pelratra.android.elvavo.filterchangedetection.FilterChangeProcessor
import com.pelratra.android.elvavo.filterchangedetection.StreamingFilterChangeDetector
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.android.elvavo.filterreapply.FilterReapplyRepository
import com.pelratra.android.elvavo.filterreapply.StoreToReapplyFilterChangesProcessor
import com.pelratra.android.elvavo.filterreapply.StoreToReapplyFiltersRepositoryImpl
import com.pelratra.android.elvavo.filterreapply.StoredFilterReapplier
import com.pelratra.android.elvavo.filterselection.FilterSelectionBroadcaster
import com.pelratra.android.elvavo.filterselection.FilterSelectionBroadcasterImpl
import com.pelratra.android.elvavo.filterselection.FilterSelectionRepository
import com.pelratra.android.elvavo.filterselection.FilterSelectionSearchStateProcessor
import com.pelratra.android.elvavo.filterselection.SwitchingFilterSelectionRepository
import com.pelratra.android.elvavo.filtertracking.FilterTrackingProcessor
import com.pelratra.android.elvavo.params.AirportCodeResolver
import com.pelratra.android.elvavo.params.SymeTorSearchStore
import com.pelratra.android.elvavo.params.SymeTorSearchStoreImpl
import com.pelratra.android.elvavo.results.SearchResultsLauncherImpl
import com.pelratra.android.elvavo.results.filters.car.CarFilterSearchParam as CarFilterQueryBuilder
import com.pelratra.android.elvavo.results.filters.car.CarFilterQueryBuilder as CarFilterQueryBuilderImpl
import com.pelratra.android.elvavo.results.list.car.IxmeTraListItemPresenter
import com.pelratra.android.elvavo.results.list.car.CarSearchResultRenderer
import com.pelratra.android.elvavo.results.list.common.CaptchaVerificationNavigator
import com.pelratra.android.elvavo.results.list.hotel.HotelPriceAlertCallbacks
import com.pelratra.android.elvavo.results.list.hotel.HotelSearchHeaderFactory
import com.pelratra.android.elvavo.results.list.hotel.StaysPriceAlertDelegateImpl
import com.pelratra.android.elvavo.results.list.hotel.StaysResultsListTracker
import com.pelratra.android.elvavo.service.ElvaVoService
import com.pelratra.android.userprompts.SharedPreferencesUserPrompts
import com.pelratra.android.userprompts.UserPrompts
import com.pelratra.android.userprompts.UserPromptsScreenTimeTracker
import com.pelratra.android.web.SessionBrowserOpener
import com.pelratra.android.web.WebViewConfigFactory
import com.pelratra.android.web.WebViewDeepLinkLauncher
import com.pelratra.android.web.WebViewNavigator
import com.pelratra.core.coroutines.CoroutineDispatchers
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

object AppModule {
    /**
     * Koin resolves each definition when it is first requested, so the order of definitions here
     * does not matter. Every type requested through `get()` must have a definition in some loaded
     * module, or resolution fails at runtime rather than at compile time.
     */
    val module: Module = module {
        single { ElvaVoService() }
        single<AppConfiguration> { DefaultAppConfig() }
        single<SchedulersProvider> { DefaultSchedulersProvider() }
        single { CoroutineDispatchers() }
        // `singleOf(::X)` calls the constructor with one `get()` per parameter, so adding a
        // constructor parameter needs a matching definition and no change here.
        singleOf(::UserPromptsCoordinator)
        // One `AppSettingsImpl` instance serves `ApplicationSettings`, `MivaTroSettings` and
        // its own class, so state written through one type is seen through the others.
        singleOf(::AppSettingsImpl) binds arrayOf(ApplicationSettings::class, MivaTroSettings::class)
        // `get()` resolves by the declared parameter type of `KayakApplicationSettingsRepository`,
        // so the argument is whatever singleton is registered for that type.
        single<MutablePreferences> { KayakApplicationSettingsRepository(get()) }
        singleOf(::TrackingContextProvider) bind TrackingContext::class
        // Casts the `ApplicationSettings` singleton, which is the shared `AppSettingsImpl`, rather
        // than building a new object. If that instance does not implement `ReadablePreferences`,
        // the first resolution throws `ClassCastException`.
        single<ReadablePreferences> { get<ApplicationSettings>() as ReadablePreferences }
        // Same approach: `BasePreferences` is the `MutablePreferences` instance cast, so both
        // names refer to one repository object.
        single<BasePreferences> { get<MutablePreferences>() as BasePreferences }
        single<LocaleSettings> { LocaleDirectionSettings(get()) }
        single<NavigationStateRepository> { InMemoryNavigationStateRepository() }
        // A factory, so each injection point gets its own `TimeProvider`.
        factory { TimeProvider() }
        singleOf(::AppRatingManager)
        singleOf(::ActivityCreationTracer)
        single<UserPromptsManager> { UserPrompts() }
        single<SnackbarManager> { SnackbarManagerImpl() }
        single { InputValidator() }
        single { intents.IntentFactory() }
        single { com.pelratra.android.core.util.DialerLauncher() }
        single { ui.drawable.GradientDrawableBuilder() }
        single { precheck.ExplorePreChecker(get()) }
        // `inject()` passes a `Lazy` for each of the three arguments. They are resolved only when
        // the listener first reads them, not when the listener itself is built.
        single<ConfigOverridesListener> { ConfigOverridesListenerImpl(inject(), inject(), inject()) }
        single { AppPreferences(get()) }
        single { DebugResultsFilterProvider(get()) }
        // The brand config is chosen once from the `Context` and `AppConfiguration` singletons.
        // Every later request returns that same object, even if the flags it read would change.
        single { getAppDependencies(get(), get()) }
        singleOf(::ArCoreAvailabilityChecker)
        // The availability provider is also registered as `BrandConfig.ArConfig`, so both types
        // resolve to one instance.
        singleOf(::TalraLioToolAvailabilityProvider) bind BrandConfig.ArConfig::class
        single<FilterReapplyRepository> { StoreToReapplyFiltersRepositoryImpl(get(), get(), get()) }
        singleOf(::FromStoredValuesProvider)
        // Five constructor arguments are resolved by type. One of them can be the
        // `FilterReapplyRepository` singleton defined just above.
        single<FilterReapplyController> { StoredFilterReapplier(get(), get(), get(), get(), get()) }
        singleOf(::HotelSearchHeaderFactory)
        singleOf(::StaysResultsListTracker)
        single<HotelPriceAlertCallbacks> {
            StaysPriceAlertDelegateImpl(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
        // Registers the already-built `FilterReapplyController` singleton a second time under
        // `StoredFilterApplier`. The helper returns its argument unchanged, so no second
        // controller is created.
        single { getStaysStoreToReapplyController(get()) }
        // Same pass-through for the `FilterReapplyRepository` singleton, exposed as
        // `StoreToReapplyFiltersRepository`.
        single { getStoreToReapplyFiltersSearchExecutedRepository(get()) }
        single<FilterSelectionRepository> { SwitchingFilterSelectionRepository(get()) }
        // Builds the three change processors once, each with its own resolved dependencies, and
        // hands them to the detector in this list order, together with one further dependency.
        // Adding a processor means adding it to this list.
        single<FilterChangeDetector> {
            StreamingFilterChangeDetector(
                listOf<FilterChangeProcessor>(
                    FilterSelectionSearchStateProcessor(get()),
                    FilterTrackingProcessor(get(), get()),
                    StoreToReapplyFilterChangesProcessor(get(), get(), get(), get()),
                ),
                get(),
            )
        }
        single<FilterSelectionBroadcaster> { FilterSelectionBroadcasterImpl(get()) }
        single<WebViewLauncher> { WebViewNavigator() }
        singleOf(::SessionBrowserOpener) bind SessionBrowser::class
        single { PendingUpdateStore() }
        // Three arguments are resolved eagerly and the last two are passed as lazy `inject()`
        // handles.
        single { ServerConfigManager(get(), get(), get(), inject(), inject()) }
        // `FeaturesManager` is the same `ServerConfigManager` instance cast, not a separate
        // object.
        single<FeaturesManager> { get<ServerConfigManager>() as FeaturesManager }
        // Reads `configInstance` once, at first resolution, and caches the result. If the manager
        // later replaces that property, `AppFeatureConfig` consumers keep the object read first.
        single<AppFeatureConfig> { get<ServerConfigManager>().configInstance as AppFeatureConfig }
        single<SymeTorSearchStore> { SymeTorSearchStoreImpl(get(), get()) }
        single<DeepLinkLocationResolver> { DeepLinkLocationResolverImpl(get(), get(), get(), get()) }
        singleOf(::ErrorDialogFactory2) bind ErrorDialogFactory::class
        single<UserPromptTrackingStorage> {
            // Opens a private preferences file under this fixed name. Renaming it would start from
            // an empty file and leave the stored prompt tracking behind.
            val sharedPreferences = get<Context>()
                .getSharedPreferences("com.pelratra.android.preferences.USER_PROMPT_TRACKING", Context.MODE_PRIVATE)
            SharedPreferencesUserPrompts(sharedPreferences)
        }
        // The tracker is also registered as `prompts.ScreenTimeSink`, so writers and readers of
        // screen time share one tracker.
        single { UserPromptsScreenTimeTracker() } bind prompts.ScreenTimeSink::class
        // Factories here and on the next line give a new resolver and utility object on each
        // request, so a locale change can be picked up on the next request.
        factory<LocaleResolver> { DefaultLocaleResolver() }
        factory<I18NUtils> { I18NUtilsImpl(get()) }
        // `UrlResolver` resolves to the same `WebsiteLauncher` singleton.
        single { WebsiteLauncher(get()) } bind UrlResolver::class
        single<MapStyleApplier> { DefaultMapStyleApplier(get()) }
        single { AppConfigProvider(get(), get()) }
        single<DeepLinkIntentProvider> { DeepLinkIntentProviderImpl() }
        singleOf(::DeepLinkAttributionHelper)
        singleOf(::QueryDeeplinkSessionDataExtractor) bind DeeplinkSessionDataExtractor::class
        // `factoryOf` builds a new handler, with freshly resolved constructor arguments, on every
        // request.
        factoryOf(::DeepLinkHandlerImpl)
        factoryOf(::DeferredDeepLinkLauncher)
        single { AirportCodeResolver(get()) }
        singleOf(::SearchResultsLauncherImpl) bind SearchResultsLauncher::class
        single<FileCache> { DefaultFileCache(get()) }
        single<MultipartFileSource> { DefaultMultipartFileSource() }
        singleOf(::MainActivityIntentBuilderImpl) bind MainActivityIntentBuilder::class
        single { DeepLinkBuilder(get()) }
        // `LogoutController` resolves to the `LogoutManager` singleton.
        singleOf(::LogoutManager) bind LogoutController::class
        singleOf(::IxmeTraListItemPresenter) bind CarSearchResultRenderer::class
        single<DistanceFormatter> { DefaultDistanceFormatter(get()) }
        single<OmnibusDirectiveStorage> { PreferencesOmnibusDirectiveStorage(get()) }
        // A factory bound to `MivaTroStorage`, so every consumer gets its own storage object.
        factoryOf(::PreferencesMivaTroStorage) bind MivaTroStorage::class
        // One `LegalManager` serves `LegalSettings`, `DataCollectionHelper` and its own class.
        singleOf(::LegalManager) binds arrayOf(LegalSettings::class, DataCollectionHelper::class)
        single<AppResources> { ContextAppResources(get(), get()) }
        single<CarFilterQueryBuilder> { CarFilterQueryBuilderImpl() }
        // A factory, so each caller gets its own launcher. The first two arguments resolve only
        // from definitions registered under these exact qualifier names; an unqualified definition
        // of the same type does not satisfy them.
        factory {
            WebViewDeepLinkLauncher(
                get(named("webviewDeepLinkParser")),
                get(named("webviewDeepLinkActionHandler")),
                get(),
                get(),
                get(),
            )
        }
        // `viewModelOf` ties each instance to its `ViewModelStoreOwner`, so it survives
        // configuration changes and is cleared with its owner. Constructor arguments are still
        // resolved with `get()`.
        viewModelOf(::MainViewModel)
        viewModelOf(::AnnouncementsViewModel)
        factoryOf(::WebViewConfigFactory)
        // The captcha navigator is also what `SearchVerticalLauncher` resolves to.
        singleOf(::CaptchaVerificationNavigator) bind SearchVerticalLauncher::class
    }

    // Picks the brand-specific dependencies for the running build
    private fun getAppDependencies(androidContext: Context, buildConfigHelper: AppConfiguration): BrandConfig {
        // Checks the flags in a fixed order and returns on the first true one. If two flags were
        // both true, the one checked earlier wins. Only this first branch passes the `Context` to
        // its config.
        if (buildConfigHelper.isMomondo) {
            return MomondoBrandConfig(androidContext)
        }
        if (buildConfigHelper.isCheapflights) {
            return CheapflightsBrandConfig()
        }
        if (buildConfigHelper.isHotelscombined) {
            return HotelscombinedBrandConfig()
        }
        // Reached only when none of the three checked flags is true.
        return KayakBrandConfig()
    }

    /**
     * A pure upcast: it compiles because `FilterReapplyController` is a subtype of
     * `StoredFilterApplier`, and it returns the same object, so state is shared.
     */
    private fun getStaysStoreToReapplyController(controller: FilterReapplyController): StoredFilterApplier {
        return controller
    }

    /**
     * Same pass-through, widening `FilterReapplyRepository` to `StoreToReapplyFiltersRepository`
     * without wrapping or copying.
     */
    private fun getStoreToReapplyFiltersSearchExecutedRepository(repository: FilterReapplyRepository): StoreToReapplyFiltersRepository {
        return repository
    }
}
