/*
 * Registers the front door's dependencies in a Koin module: the feed repository and its API
 * service, feed request building, trackers, launchers, and the ViewModels of the front door, its
 * search forms and their parameter pickers. Definitions are lazy. Singletons are built on first
 * request and then shared, while factories and ViewModel definitions build a new object per
 * request. FrontDoorViewModel draws on most of the shared pieces declared here (the feed
 * repository, request factory, polling controller, price alert use case and notification counter)
 * plus a fresh tracker and adapter. Two ViewModels need caller-supplied parameters, an
 * AppUpdateManager and a Uri, passed when they are requested.
 */
package app.di

import android.app.Application
import android.net.Uri
import appinfo.ApplicationInfoProvider
import appinfo.ApplicationInfoProviderImpl
import appviewmodel.ApplicationViewModel
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.BrandConfig
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.ui.tooling.widget.recyclerview.VisiblePositionsFinder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.cars.CarTypeLabelFormatter
import com.pelratra.android.lorrazo.impression.ImpressionDispatcher
import com.pelratra.android.lorrazo.network.LorraZoPollingController
import com.pelratra.android.lorrazo.network.LorraZoRepository
import com.pelratra.android.engagefeed.repository.EngageFeedTrigger
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.featureannouncement.AnnouncementsViewModel as FeatureAnnouncementViewModel
import com.pelratra.android.frontdoor.SearchVerticalsProvider
import com.pelratra.android.notification.center.broadcast.NotificationsBroadcastCounter
import com.pelratra.android.frontdoor.FrontDoorStateProvider
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.frontdoor.FrontDoorViewModel
import com.pelratra.android.frontdoor.FrontdoorFeedRequestBuilder
import com.pelratra.android.frontdoor.InAppUpdateViewModel
import com.pelratra.android.frontdoor.explore.FrontDoorExploreViewModel
import com.pelratra.android.frontdoor.network.FrontDoorFeedRepository
import com.pelratra.android.frontdoor.network.FrontDoorApi
import com.pelratra.android.lorrazo.network.UnitJsonDeserializer
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.google.gson.GsonBuilder
import app.feed.DynamicUnit
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel
import com.pelratra.android.frontdoor.searchforms.SavedTripsReminderViewModel
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.searchforms.SearchFormsModule
import com.pelratra.android.frontdoor.searchforms.SearchParamsStorageHandler
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.car.CarSearchLauncher
import com.pelratra.android.frontdoor.searchforms.car.CarSearchResultsLauncher
import com.pelratra.android.frontdoor.searchforms.car.parameters.CarTypeFilterViewModel
import com.pelratra.android.frontdoor.searchforms.car.parameters.DriverAgeViewModel
import com.pelratra.android.frontdoor.searchforms.flight.parameters.BaggageCountViewModel
import com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassViewModel
import com.pelratra.android.frontdoor.searchforms.flight.parameters.FareTypeViewModel
import com.pelratra.android.frontdoor.searchforms.flight.parameters.PtcSelectionViewModel
import com.pelratra.android.frontdoor.searchforms.flight.parameters.StopsViewModel
import com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeViewModel
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorViewModel
import com.pelratra.android.frontdoor.searchforms.symetor.parameters.SymeTorTravelersViewModel
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.HotelGuestsViewModel
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.PropertyTypeSelectionViewModel
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.packages.parameters.PackagePtcViewModel
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeaderPresenter
import com.pelratra.android.frontdoor.ui.smarty.ExploreOverviewItemBuilder
import com.pelratra.android.frontdoor.usecases.CreatePriceAlertUseCase
import notification.center.NotificationCenterTracker
import com.pelratra.android.pricecheck.PriceCheckViewModel
import com.pelratra.android.pricecheck.PriceCheckOnboardingTip as PriceCheckViewModel2
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.hotels.model.LannenexSearchFormMapper
import com.pelratra.android.smarty.HotelSearchResultReader
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.SmartyCarIntentReader
import com.pelratra.android.smarty.net.SymeTorSearchHistoryRepository
import com.pelratra.android.smarty.net.PackageSearchHistoryStore
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import com.pelratra.android.elvavo.model.car.CarLannenexMapper
import com.pelratra.android.elvavo.params.CarSearchIntentBuilder
import com.pelratra.android.elvavo.params.StaysSearchIntentBuilder
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.car.InlineCarsSearchFormViewModel
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.android.trips.summaries.TripSummariesController
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.datetime.DateTimeProvider
import app.lorrazo.deeplink.DeeplinkActionsModule
import app.feed.DynamicUnitViewModelFactory
import app.feed.FeedRequestFactory
import carpromos.CarsPromosInputSupport
import frontdoor.FrontDoorInitialState
import frontdoor.FrontDoorStorage
import tracking.lannenex2.LannenexDynamicFeedTracker
import tracking.lannenex2.LannenexFrontDoorTracker
import com.google.android.play.core.appupdate.AppUpdateManager
import app.user2.BooleanLiveDataCompat
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.pricecheck.PriceCheckTracker
import playservices.PlayServicesAvailability
import reminder.ReminderTracker
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import server2.ServerSelector
import app.settings.ApplicationSettings
import app.smarty.lannenex.LannenexSmartyBundle
import explore.search.SmartyTracker
import explore.search.LannenexPriceAlertTracker
import explore.search.LannenexSearchFormTracker
import user.UserResourcesProvider
import app.wishlist.tracking.WishlistLannenexTracker

/**
 * Holder object, so the module value below is built once, when FrontDoorModule is first accessed,
 * and every caller that loads it gets the same Module instance.
 */
object FrontDoorModule {

    /**
     * Building the Module only records definitions. No dependency is constructed here; each lambda
     * runs when its type is first requested (single) or on every request (factory, viewModel).
     */
    val module: Module = module {

        // Loading this module also loads these two, so an application that starts Koin with
        // FrontDoorModule.module gets their definitions without listing them separately.
        includes(DeeplinkActionsModule.module, SearchFormsModule.module)

        // One shared instance is registered under both FrontDoorFeedRepository and
        // LorraZoRepository, so get<LorraZoRepository>() in the FrontDoorViewModel block
        // returns this same repository.
        singleOf(::FrontDoorFeedRepository) bind LorraZoRepository::class

        // The feed's units come as a style and its content: the feed's Gson reads them with
        // UnitJsonDeserializer.
        single<FrontDoorApi> {
            // Built inside the single block, so this Gson instance is created once, when
            // FrontDoorApi is first resolved, and is reused for every feed response that service
            // decodes. Without the registered adapter, Gson would have no rule for turning a
            // unit's JSON into a DynamicUnit.
            val gson = GsonBuilder().registerTypeAdapter(DynamicUnit::class.java, UnitJsonDeserializer()).create()
            // ApiServicesFactory is resolved from the container and produces the FrontDoorApi
            // implementation. The converter strategy carries the custom Gson, so responses are
            // read with it instead of a default converter.
            get<ApiServicesFactory>().newService(FrontDoorApi::class, ConverterFactoryStrategy.GsonConverter(gson))
        }

        // A factory, so each consumer gets its own builder. Both constructor arguments are
        // resolved by the types the constructor declares.
        factory { ExploreOverviewItemBuilder(get(), get()) }

        // The car form's smarty screen intents, and the car results it opens when it searches.
        factory { CarSearchIntentBuilder(get(), get()) }
        // Registered only under the CarSearchLauncher type, so consumers must ask for the
        // interface. A request for CarSearchResultsLauncher itself finds no definition in this
        // module. A new launcher is built per request.
        factory<CarSearchLauncher> { CarSearchResultsLauncher(get()) }

        // Declared as a factory, so FrontDoorViewModel and InAppUpdateViewModel each receive their
        // own LannenexFrontDoorTracker rather than one shared tracker.
        factory<FrontDoorTracker> { LannenexFrontDoorTracker(get(), get()) }

        // One store, created with no dependencies on first request and shared by every consumer
        // for the lifetime of the Koin container.
        single { PackageSearchHistoryStore() }

        // singleOf resolves each constructor parameter of the repository by type and keeps the
        // single instance it builds.
        singleOf(::SymeTorSearchHistoryRepository)

        // Bound to the interface type, so consumers request ApplicationInfoProvider. The
        // Application is resolved explicitly by type and passed to the implementation.
        single<ApplicationInfoProvider> { ApplicationInfoProviderImpl(get<Application>()) }

        // The bind makes the same singleton answer requests for FeedRequestFactory. The
        // get<FeedRequestFactory>() in the FrontDoorViewModel block therefore receives this
        // FrontdoorFeedRequestBuilder, not a separate object.
        singleOf(::FrontdoorFeedRequestBuilder) bind FeedRequestFactory::class

        // The default rental dates the feed request sends for car promotions.
        singleOf(::CarsPromosInputSupport)

        // One controller shared by every FrontDoorViewModel that resolves it. Any state it holds
        // outlives a single ViewModel instance and is seen by the next one created.
        singleOf(::LorraZoPollingController)

        // A single shared instance whose constructor parameters are all resolved by type.
        singleOf(::FrontDoorStateProvider)

        // Shared use case. The FrontDoorViewModel block resolves it by its concrete type and
        // passes it in.
        singleOf(::CreatePriceAlertUseCase)

        // The unread count behind the badge on the front door's account button.
        single { NotificationsBroadcastCounter(get()) }

        // dependencies are resolved in this order, which differs from the constructor's parameter order
        viewModel {
            // Each get below runs when this ViewModel is created. A singleton that has not been
            // built yet is constructed at that moment, so this ordering also decides which shared
            // objects are created first.
            val application = get<Application>()
            val initialState = get<FrontDoorInitialState>()
            val schedulersProvider = get<SchedulersProvider>()
            val lorraZoRepository = get<LorraZoRepository>()
            val loginController = get<LoginController>()
            val locationProvider = get<LocationProvider>()
            val frontDoorTracker = get<FrontDoorTracker>()
            val dynamicFeedTracker = get<LannenexDynamicFeedTracker>()
            val verticalsProvider = get<SearchVerticalsProvider>()
            val arConfig = get<BrandConfig.ArConfig>()
            val appConfiguration = get<AppConfiguration>()
            val appFeatureConfig = get<AppFeatureConfig>()
            // RecentSearchesViewModel is resolved through the container like any other dependency
            // and handed to the front door ViewModel as a constructor argument.
            val recentSearchesViewModel = get<RecentSearchesViewModel>()
            val nearbyAirportsService = get<NearbyAirportsService>()
            val exploreViewModel = get<FrontDoorExploreViewModel>()
            // TripsFrontDoorViewModel is declared further down with viewModelOf, and Koin
            // registers ViewModel definitions as factories. So this get builds a new instance for
            // each FrontDoorViewModel rather than looking one up in a ViewModelStore.
            val tripsViewModel = get<TripsFrontDoorViewModel>()
            val frontDoorStorage = get<FrontDoorStorage>()
            val applicationSettings = get<ApplicationSettings>()
            val dynamicUnitViewModelFactory = get<DynamicUnitViewModelFactory>()
            val pollingController = get<LorraZoPollingController>()
            val dateTimeProvider = get<DateTimeProvider>()
            // This resolves to the FrontdoorFeedRequestBuilder singleton through the bind above.
            val feedRequestFactory = get<FeedRequestFactory>()
            val impressionDispatcher = get<ImpressionDispatcher>()
            val visiblePositionsFinder = get<VisiblePositionsFinder>()
            val tripSummariesController = get<TripSummariesController>()
            val serverChangeLiveData = get<SimpleServerChangeLiveData>()
            val i18NUtils = get<I18NUtils>()
            val wishlistLannenexTracker = get<WishlistLannenexTracker>()
            val notificationCenterTracker = get<NotificationCenterTracker>()
            // Resolved late in this list, but it is the seventeenth constructor argument, placed
            // right after tripsViewModel. Because the arguments are positional, moving a line here
            // changes only the order in which objects are resolved, not which parameter receives
            // them.
            val booleanLiveDataCompat = get<BooleanLiveDataCompat>()
            val navigationViewModelDelegate = get<NavigationViewModelDelegate>()
            val headerViewModel = get<FrontDoorHeaderPresenter>()
            val lannenexSessionState = get<LannenexSessionState>()
            val priceCheckTracker = get<PriceCheckTracker>()
            val reminderTracker = get<ReminderTracker>()
            val priceAlertTracker = get<LannenexPriceAlertTracker>()
            val createPriceAlertUseCase = get<CreatePriceAlertUseCase>()
            val notificationsPermissionsDelegate = get<NotificationsPermissionsDelegate>()
            val coroutineDispatchers = get<CoroutineDispatchers>()
            // Last dependency resolved. After this, only the inline gets and the directly built
            // adapter are evaluated, in argument order, while the constructor call is assembled.
            val engageFeedTrigger = get<EngageFeedTrigger>()
            // Arguments are positional. The adapter is constructed directly rather than resolved,
            // so each FrontDoorViewModel gets a fresh DefaultMutableAnyAdapter; the user resources
            // and the unread-notification counter are resolved inline.
            FrontDoorViewModel(
                application,
                initialState,
                schedulersProvider,
                lorraZoRepository,
                loginController,
                locationProvider,
                frontDoorTracker,
                dynamicFeedTracker,
                verticalsProvider,
                arConfig,
                appConfiguration,
                appFeatureConfig,
                recentSearchesViewModel,
                nearbyAirportsService,
                exploreViewModel,
                tripsViewModel,
                booleanLiveDataCompat,
                frontDoorStorage,
                applicationSettings,
                headerViewModel,
                dynamicUnitViewModelFactory,
                pollingController,
                get<UserResourcesProvider>(),
                feedRequestFactory,
                impressionDispatcher,
                visiblePositionsFinder,
                tripSummariesController,
                serverChangeLiveData,
                i18NUtils,
                wishlistLannenexTracker,
                get<NotificationsBroadcastCounter>(),
                priceCheckTracker,
                navigationViewModelDelegate,
                lannenexSessionState,
                notificationCenterTracker,
                reminderTracker,
                priceAlertTracker,
                createPriceAlertUseCase,
                notificationsPermissionsDelegate,
                coroutineDispatchers,
                engageFeedTrigger,
                DefaultMutableAnyAdapter(),
                dateTimeProvider
            )
        }

        // the app update manager is passed in as a parameter by the caller
        viewModel { (appUpdateManager: AppUpdateManager) ->
            val application = get<Application>()
            // Resolved before appConfiguration, while the constructor takes appConfiguration
            // first. The two values are swapped back into place in the argument list, so the order
            // of these get lines only affects when each object is resolved.
            val appFeatureConfig = get<AppFeatureConfig>()
            val appConfiguration = get<AppConfiguration>()
            // FrontDoorTracker is a factory, so this tracker is a new object, separate from any
            // tracker held by FrontDoorViewModel.
            val frontDoorTracker = get<FrontDoorTracker>()
            val verticalsProvider = get<SearchVerticalsProvider>()
            // Resolved last and passed as the constructor's final argument.
            val playServicesAvailability = get<PlayServicesAvailability>()
            // appUpdateManager is the second constructor argument and comes only from the caller's
            // parameters; resolving this ViewModel without supplying an AppUpdateManager fails.
            InAppUpdateViewModel(
                application,
                appUpdateManager,
                appConfiguration,
                appFeatureConfig,
                frontDoorTracker,
                verticalsProvider,
                playServicesAvailability
            )
        }

        // Each get resolves one dependency of the hotel search form by type. The constructor call
        // below reorders them, and one dependency is fetched inline there instead of being
        // resolved into a local here.
        viewModel {
            val application = get<Application>()
            val schedulersProvider = get<SchedulersProvider>()
            val coroutineDispatchers = get<CoroutineDispatchers>()
            val loginController = get<LoginController>()
            val appFeatureConfig = get<AppFeatureConfig>()
            val locationProvider = get<LocationProvider>()
            val popularDestinationsRepository = get<PopularDestinationsRepository>()
            val lannenexSearchFormMapper = get<LannenexSearchFormMapper>()
            val lannenexSearchFormTracker = get<LannenexSearchFormTracker>()
            val smartyTracker = get<SmartyTracker>()
            val lannenexSmartyBundle = get<LannenexSmartyBundle>()
            val searchParamsStorageHandler = get<SearchParamsStorageHandler>()
            val elvaVoRequestHandler = get<ElvaVoRequestHandler>()
            val applicationSettings = get<ApplicationSettings>()
            val serverConfigProvider = get<ServerConfigProvider>()
            val nearbyCitiesService = get<NearbyCitiesService>()
            val userResourcesProvider = get<UserResourcesProvider>()
            val smartyLannenexTrackingHelper = get<SearchFormSmartyLannenexTrackingHelper>()
            val i18NUtils = get<I18NUtils>()
            val hotelSearchResultReader = get<HotelSearchResultReader>()
            val staysSearchIntentBuilder = get<StaysSearchIntentBuilder>()
            val exploreMapLauncher = get<ExploreMapLauncher>()
            val cyviTixPerformanceTracker = get<CyviTixPerformanceTracker>()
            val asyncEventDispatchingScheduler = get<AsyncEventDispatchingScheduler>()
            val searchStickyHeaderBuilder = get<SearchStickyHeaderBuilder>()
            // The arguments follow the constructor's order, not the resolution order above.
            // smartyLannenexTrackingHelper goes eleventh, ServerSelector is resolved inline after
            // applicationSettings, serverConfigProvider comes after userResourcesProvider, and
            // searchParamsStorageHandler is placed after it.
            HotelSearchFormViewModel(
                application,
                schedulersProvider,
                loginController,
                appFeatureConfig,
                locationProvider,
                popularDestinationsRepository,
                lannenexSearchFormMapper,
                lannenexSearchFormTracker,
                smartyTracker,
                lannenexSmartyBundle,
                smartyLannenexTrackingHelper,
                elvaVoRequestHandler,
                applicationSettings,
                get<ServerSelector>(),
                nearbyCitiesService,
                userResourcesProvider,
                serverConfigProvider,
                searchParamsStorageHandler,
                i18NUtils,
                hotelSearchResultReader,
                staysSearchIntentBuilder,
                exploreMapLauncher,
                cyviTixPerformanceTracker,
                asyncEventDispatchingScheduler,
                coroutineDispatchers,
                searchStickyHeaderBuilder
            )
        }

        // The car search form's dependencies, resolved by type in the order written. The
        // positional argument list below decides which constructor parameter receives each one.
        viewModel {
            val application = get<Application>()
            val schedulersProvider = get<SchedulersProvider>()
            val coroutineDispatchers = get<CoroutineDispatchers>()
            val loginController = get<LoginController>()
            val appFeatureConfig = get<AppFeatureConfig>()
            val locationProvider = get<LocationProvider>()
            val i18NUtils = get<I18NUtils>()
            val carLannenexMapper = get<CarLannenexMapper>()
            val lannenexSearchFormTracker = get<LannenexSearchFormTracker>()
            val smartyTracker = get<SmartyTracker>()
            val lannenexSmartyBundle = get<LannenexSmartyBundle>()
            val nearbyCitiesService = get<NearbyCitiesService>()
            val searchParamsStorageHandler = get<SearchParamsStorageHandler>()
            val elvaVoRequestHandler = get<ElvaVoRequestHandler>()
            val applicationSettings = get<ApplicationSettings>()
            val serverConfigProvider = get<ServerConfigProvider>()
            val userResourcesProvider = get<UserResourcesProvider>()
            val carPriceHeatMapParametersFactory = get<CarPriceHeatMapParametersFactory>()
            val dateTimeProvider = get<DateTimeProvider>()
            val smartyLannenexTrackingHelper = get<SearchFormSmartyLannenexTrackingHelper>()
            val smartyCarIntentReader = get<SmartyCarIntentReader>()
            val carSearchIntentBuilder = get<CarSearchIntentBuilder>()
            val exploreMapLauncher = get<ExploreMapLauncher>()
            val carSearchPerformanceTracker = get<CarSearchPerformanceTracker>()
            val asyncEventDispatchingScheduler = get<AsyncEventDispatchingScheduler>()
            val searchStickyHeaderBuilder = get<SearchStickyHeaderBuilder>()
            val carTypeLabelFormatter = get<CarTypeLabelFormatter>()
            // carTypeLabelFormatter is resolved last but passed before coroutineDispatchers and
            // searchStickyHeaderBuilder. Every other value keeps the order in which it was
            // resolved.
            CarSearchFormViewModel(
                application,
                schedulersProvider,
                loginController,
                appFeatureConfig,
                locationProvider,
                i18NUtils,
                carLannenexMapper,
                lannenexSearchFormTracker,
                smartyTracker,
                lannenexSmartyBundle,
                nearbyCitiesService,
                searchParamsStorageHandler,
                elvaVoRequestHandler,
                applicationSettings,
                serverConfigProvider,
                userResourcesProvider,
                carPriceHeatMapParametersFactory,
                dateTimeProvider,
                smartyLannenexTrackingHelper,
                smartyCarIntentReader,
                carSearchIntentBuilder,
                exploreMapLauncher,
                carSearchPerformanceTracker,
                asyncEventDispatchingScheduler,
                carTypeLabelFormatter,
                coroutineDispatchers,
                searchStickyHeaderBuilder
            )
        }

        // viewModelOf takes a constructor reference and resolves every parameter by type, so this
        // form's ViewModel needs no caller-supplied parameters.
        viewModelOf(::PackageSearchFormViewModel)

        // Built the same way: each constructor parameter is resolved from the container.
        viewModelOf(::SymeTorViewModel)

        // The five get() calls fill the constructor's five parameters. Each call infers its type
        // from the parameter it fills, so the count must match the constructor's arity.
        viewModel { PtcSelectionViewModel(get(), get(), get(), get(), get()) }

        // Two dependencies, both inferred from the constructor's parameter types.
        viewModel { CabinClassViewModel(get(), get()) }

        viewModel { FareTypeViewModel(get(), get()) }

        // Same shape as the other flight parameter pickers: a new ViewModel per request, with two
        // resolved dependencies.
        viewModel { BaggageCountViewModel(get(), get()) }

        viewModel { StopsViewModel(get(), get()) }

        // A single dependency, inferred from the constructor.
        viewModel { HotelGuestsViewModel(get()) }

        // Three dependencies, resolved positionally by the constructor's parameter types.
        viewModel { PropertyTypeSelectionViewModel(get(), get(), get()) }

        // AnnouncementsViewModel is imported under this alias. The alias only renames the type in
        // this file, so the definition is registered under AnnouncementsViewModel and is requested
        // by that type.
        viewModel { FeatureAnnouncementViewModel(get()) }

        // Every constructor parameter is resolved by type, with no runtime parameters.
        viewModelOf(::PackagePtcViewModel)

        // Two inferred dependencies for the driver age picker.
        viewModel { DriverAgeViewModel(get(), get()) }

        // Built from its constructor reference, with every parameter resolved by type.
        viewModelOf(::CarTypeFilterViewModel)

        // Every parameter is resolved from the container. Nothing is passed by the caller.
        viewModelOf(::InlineCarsSearchFormViewModel)

        // Three dependencies, resolved positionally.
        viewModel { TransportationTypeViewModel(get(), get(), get()) }

        // This definition also answers the get<TripsFrontDoorViewModel>() inside the
        // FrontDoorViewModel block.
        viewModelOf(::TripsFrontDoorViewModel)

        // the uri is passed in as a parameter by the caller
        viewModel { (uri: Uri) ->
            PriceCheckViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), uri)
        }

        // PriceCheckOnboardingTip is imported under this alias, and the definition is registered
        // under that imported type with all constructor parameters resolved by type.
        viewModelOf(::PriceCheckViewModel2)

        // Seven get() calls that must line up, one for one, with the constructor's parameters.
        viewModel { SavedTripsReminderViewModel(get(), get(), get(), get(), get(), get(), get()) }

        // Constructor parameters are resolved by type. No caller-supplied values are needed.
        viewModelOf(::SymeTorTravelersViewModel)

        // A single dependency, resolved from the constructor's parameter type.
        viewModel { ApplicationViewModel(get()) }

    }

}
