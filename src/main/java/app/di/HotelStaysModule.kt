/*
 * Registers the Koin definitions for hotel stays search, its results lists and map, and the stay
 * details screens. Search runs through one JobContext singleton, which holds settings, the filter
 * applier, price alert repositories and trackers. Two named StaysSearchJobExecutor singletons are
 * built on that JobContext, and IrisHotelSearchController, served as StaysSearchService, receives
 * both alongside the price alert watch service. Details data comes from API interfaces built by
 * ApiServicesFactory and passes through repositories and mappers into view models. Koin builds
 * single definitions on first request, so their order here does not matter, but every requested
 * type must be declared in some loaded module.
 */
package app.di

import freebies.FreebiesViewModel
import tracking.TrackingManager
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.HotelPhotosLauncher
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.location.LocationLiveData
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.InputValidator
import com.pelratra.android.core.util.ResizeServlet
import com.pelratra.android.core.util.WebsiteLauncher
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexSearchIdHolder
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncher
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncherImpl
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.PriceAlertListLiveData
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.params.PriceAlertsViewModel
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.search.details.stays.ui.model.RemotePriceOptionsViewModel
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsEmailCollectionViewModel
import com.pelratra.android.search.hotels.HotelSearchLiveDataHolder
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.job.iris.v1.HotelSearchTracker
import com.pelratra.android.search.hotels.job.iris.v1.JobContext
import com.pelratra.android.search.hotels.linking.StaysLinkingModule
import com.pelratra.android.search.hotels.service.IrisHotelSearchController
import com.pelratra.android.search.hotels.service.StaysSearchJobExecutor
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.search.iris.v1.hotels.service.impl.AdCollator
import com.pelratra.android.search.iris.v1.hotels.service.impl.DynamicSearchDataMapperImpl
import com.pelratra.android.search.iris.v1.hotels.service.impl.IrisHotelFilterApplier
import com.pelratra.android.search.iris.v1.hotels.service.impl.IrisHotelResultMapper
import com.pelratra.android.search.iris.v1.hotels.service.impl.IrisHotelsPriceAlertService
import com.pelratra.android.search.iris.v1.hotels.service.impl.IrisSearchDataMappingImpl
import com.pelratra.android.search.iris.v1.hotels.service.impl.SwitchingCollator
import com.pelratra.android.elvavo.params.FlightOriginCodeProvider
import com.pelratra.android.elvavo.params.StaysSearchIntentBuilder
import com.pelratra.android.elvavo.params.ElvaVoParamsSaver
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.params.inline.InlineStaysViewModel
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleViewModel
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsDeepLinkHandler
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsMapper
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsModelFactory
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsRepository
import com.pelratra.android.elvavo.results.details.hotel.HotelDetailsService
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsViewModel
import com.pelratra.android.elvavo.results.details.hotel.HotelReviewsApi
import com.pelratra.android.elvavo.results.details.hotel.HotelReviewsLoader
import com.pelratra.android.elvavo.results.details.common.SearchDetailsGson
import com.pelratra.android.core.net.client.ConverterFactoryStrategy
import com.pelratra.android.elvavo.results.details.hotel.HotelModularResponseMapper
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsModularRepository
import com.pelratra.android.elvavo.results.details.hotel.StayDatesViewModel
import com.pelratra.android.elvavo.results.details.hotel.RenbeZaDatesPickerViewModel
import com.pelratra.android.elvavo.results.details.hotel.RenbeZaPriceOptionsViewModelImpl
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsButtonStateUpdater
import com.pelratra.android.elvavo.results.details.hotel.deals.HotelDealsItemFactory
import com.pelratra.android.elvavo.results.details.hotel.deals.StayDealsViewModel
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotoGalleryViewModel
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotoGridViewModel
import com.pelratra.android.elvavo.results.details.hotel.photos.HotelPhotosLauncherImpl
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewSortViewModel
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel
import com.pelratra.android.elvavo.results.list.hotel.HotelPhotosApi
import com.pelratra.android.elvavo.results.list.hotel.WebsiteLinkSpan
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixObservers
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.ElvaVoResultsOnItemExpandListener
import com.pelratra.android.elvavo.results.list.hotel.stays.HotelResultMapper
import com.pelratra.android.elvavo.results.list.hotel.stays.HotelStaysItemFactory
import com.pelratra.android.elvavo.results.list.hotel.stays.PriceAlertWatcher
import com.pelratra.android.elvavo.results.list.hotel.stays.StaysResultMapperImpl
import com.pelratra.android.elvavo.results.list.hotel.stays.StaysResultMapper
import com.pelratra.android.elvavo.results.list.hotel.stays.StaysResultsMapper
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StaysSortViewModel
import com.pelratra.android.tracking.elvavo.HotelFilterChangeListener
import com.pelratra.android.tracking.elvavo.HotelFiltersTracker
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import com.pelratra.android.trips.repository.SavedItemsRepository
import com.pelratra.core.coroutines.CoroutineDispatchers
import detailstyle.StayDetailsStyleFormatter
import ui.drawable.GradientDrawableBuilder
import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository
import app.flight.origin.FlightOrigin
import search.api.HotelDetailsNavigator
import search.filters.evaluation.HotelResultsProcessor
import search.filters.evaluation.HotelSearchStateUpdater
import search.filters.evaluation.ResultsCollator
import search.filters.evaluation.SearchDataGenerator
import search.filters.evaluation.SearchWatchService
import search.filters.evaluation.StoredFilterApplier
import app.network2.NetworkInfoProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.pricing.PriceDisplayConfig
import app.promotions.alerts.ZensaRenAlertApi
import app.promotions.alerts.ZensaRenAlertSubscriber
import zensaren.DefaultZensaRenAlertSubscriber
import providerredirect.ProviderRedirectViewModel
import schedulers.SchedulersProvider
import pricing.StarRatingPriceClassDescriber
import app.settings.ApplicationSettings
import app.settings.RightToLeftSettings
import app.smarty.lannenex.ComponentIdUtil
import app.tracking.snapshot.ResultsSnapshotTracker
import app.search.tracking2.HotelService
import app.search.tracking2.RedirectTracker
import iris.IrisService
import explore.search.RenbeZaTracker
import tracking.LannenexZensaRenTracker
import app.user2.CurrentUserViewModel

/**
 * Holds the module as a property, so the application's Koin setup loads it by reading
 * HotelStaysModule.module.
 */
object HotelStaysModule {
    val module: Module = module {
        // JobContext receives this filter applier when it asks for HotelResultsProcessor, and so
        // does every other consumer of that type.
        single<HotelResultsProcessor> {
            IrisHotelFilterApplier(get<ApplicationSettings>(), get<AppFeatureConfig>())
        }
        single<ResultsCollator> {
            // AdCollator is declared on the next line. Singles resolve lazily at first request, so
            // the later declaration is still found, and this collator shares that one AdCollator
            // instance.
            SwitchingCollator(get<AppFeatureConfig>(), get<AdCollator>())
        }
        single { AdCollator() }
        // This is a factory, so each resolution builds a new span. The caller must supply the url
        // through parametersOf, and the destructured parameter takes it by position.
        factory { (url: String) -> WebsiteLinkSpan(url, get<AppConfiguration>(), get<WebsiteLauncher>()) }
        // one IrisSearchDataMappingImpl instance answers both for its own type and for
        // HotelSearchStateUpdater, so JobContext receives this same mapper
        singleOf(::IrisSearchDataMappingImpl) bind HotelSearchStateUpdater::class
        // The price alert watch service wraps the shared JobContext singleton, so it works over
        // the same state as both search executors.
        single<SearchWatchService> { IrisHotelsPriceAlertService(get<JobContext>()) }
        // Takes 20 arguments by position. The untyped get() in 19th place gets its type from
        // JobContext's 19th constructor parameter, so reordering that constructor changes what is
        // resolved there. Any typed get whose type has no definition fails when JobContext is
        // first requested.
        single { JobContext(get<SchedulersProvider>(), get<ApplicationSettings>(), get<AppConfiguration>(), get<HotelSearchStateUpdater>(), get<LannenexSearchIdHolder>(), get<StoredFilterApplier>(), get<Context>(), get<LoginController>(), get<SavedItemsRepository>(), get<HotelResultsProcessor>(), get<PriceAlertsRepository>(), get<NetworkInfoProvider>(), get<AppFeatureConfig>(), get<PriceDisplayConfig>(), get<CurrencyRepository>(), get<HotelSearchTracker>(), get<IrisPriceAlertsRepository>(), get<PriceAlertRequestFactory>(), get(), get<CoroutineDispatchers>()) }
        // The qualifier is the only thing that separates this executor from the next one. A
        // StaysSearchJobExecutor requested without a qualifier matches neither of them.
        single(named("userStaysSearchExecutor")) {
            // the dispatchers are resolved before the scope argument
            val jobContext = get<JobContext>()
            val foregroundStateMonitor = get<AppForegroundStateMonitor>()
            val dispatchers = get<CoroutineDispatchers>()
            StaysSearchJobExecutor(jobContext, foregroundStateMonitor, get(), dispatchers)
        }
        // Built exactly like the user executor, but as a separate singleton. The result is two
        // distinct executor instances that share one JobContext.
        single(named("crossSellStaysSearchExecutor")) {
            val jobContext = get<JobContext>()
            val foregroundStateMonitor = get<AppForegroundStateMonitor>()
            val dispatchers = get<CoroutineDispatchers>()
            StaysSearchJobExecutor(jobContext, foregroundStateMonitor, get(), dispatchers)
        }
        single<StaysSearchService> {
            // The two executors are passed by qualifier in positions 8 and 9, user first and
            // cross-sell second. Swapping the names would swap their roles inside the controller.
            // The untyped get() in 14th place takes its type from the controller's constructor.
            IrisHotelSearchController(get<SearchWatchService>(), get<HotelSearchStateHolder>(), get<HotelSearchLiveDataHolder>(), get<SchedulersProvider>(), get<PriceAlertListLiveData>(), get<CurrentUserViewModel>(), get<StoreToReapplyFiltersRepository>(), get<StaysSearchJobExecutor>(named("userStaysSearchExecutor")), get<StaysSearchJobExecutor>(named("crossSellStaysSearchExecutor")), get<AppFeatureConfig>(), get<SimpleServerChangeLiveData>(), get<CurrencyRepository>(), get<CoroutineDispatchers>(), get(), get<MutablePreferences>(), get<IrisPriceAlertsRepository>(), get<LoginController>())
        }
        // Binds the filter tracker under the listener interface, so filter changes that reach the
        // listener go to HotelFiltersTracker along with the shared schedulers and tracking
        // manager.
        single<HotelFilterChangeListener> { HotelFiltersTracker(get<SchedulersProvider>(), get<TrackingManager>()) }
        // One deep link handler instance answers both for its own type and for
        // HotelDetailsNavigator.
        singleOf(::HotelDetailsDeepLinkHandler) bind HotelDetailsNavigator::class
        viewModel { ProviderRedirectViewModel(get<Application>()) }
        single { RedirectTracker() }
        viewModel { StayDatesViewModel(get<Application>()) }
        viewModel { RenbeZaDatesPickerViewModel(get<Application>()) }
        // The bind lets get<RemotePriceOptionsViewModel>() in the StayDealsViewModel definition
        // below resolve to this implementation.
        viewModel { RenbeZaPriceOptionsViewModelImpl(get<Application>(), get<ApplicationSettings>(), get<AppFeatureConfig>()) } bind RemotePriceOptionsViewModel::class
        viewModel {
            // the freebies view model is resolved before the other view models
            val application = get<Application>()
            val applicationSettings = get<ApplicationSettings>()
            val loginController = get<LoginController>()
            val freebiesViewModel = get<FreebiesViewModel>()
            // The view model arguments here resolve through this module's own definitions: the
            // toggle on the DetailsPriceAlertsToggleViewModel line, the dates view models and the
            // price options binding above, and the FreebiesViewModel single below.
            StayDealsViewModel(application, applicationSettings, loginController, get<DetailsPriceAlertsToggleViewModel>(), get<StayDatesViewModel>(), get<RenbeZaDatesPickerViewModel>(), freebiesViewModel, get<RemotePriceOptionsViewModel>(), get<HotelDealsItemFactory>(), get<AppFeatureConfig>(), get<CoroutineDispatchers>(), get<LegalSettings>())
        }
        // viewModelOf resolves every constructor parameter by its type, so each parameter type
        // needs a definition.
        viewModelOf(::PriceAlertsViewModel)
        singleOf(::HotelDealsItemFactory)
        // Declared with single, not viewModel, so the whole Koin container shares one
        // FreebiesViewModel instance.
        single<FreebiesViewModel> { FreebiesViewModel() }
        viewModel { DetailsPriceAlertsToggleViewModel(get<Application>()) }
        // As a factory, every request yields a new sort view model, and no state carries over
        // between requests.
        factoryOf(::StaysSortViewModel)
        // Consumers that ask for ElvaVoRequestHandler receive the params saver.
        single<ElvaVoRequestHandler> { ElvaVoParamsSaver(get<ComponentIdUtil>(), get<AppConfiguration>()) }
        viewModel { StayResultDetailsReviewsViewModel(get<SavedStateHandle>(), get<ResizeServlet>(), get<RenbeZaTracker>(), get<Application>()) }
        // stayId comes from parametersOf at the call site and is passed as the last constructor
        // argument.
        viewModel { (stayId: String) -> StaysDetailsEmailCollectionViewModel(get<Application>(), get<LannenexZensaRenTracker>(), get<InputValidator>(), get<LegalSettings>(), get<ZensaRenAlertSubscriber>(), get<SchedulersProvider>(), stayId) }
        viewModel { StayResultDetailsReviewSortViewModel(get<Application>(), get<RightToLeftSettings>()) }
        // One launcher instance serves both its implementation type and HotelPhotosLauncher.
        singleOf(::HotelPhotosLauncherImpl) bind HotelPhotosLauncher::class
        viewModel { (activityInfo: LannenexActivityInfo) ->
            // feature config and settings are resolved before the schedulers provider
            val application = get<Application>()
            val locationLiveData = get<LocationLiveData>()
            val appFeatureConfig = get<AppFeatureConfig>()
            val applicationSettings = get<ApplicationSettings>()
            // activityInfo comes from parametersOf and goes in last. The two untyped get() calls
            // take their types from HotelsMapViewModel's constructor positions.
            HotelsMapViewModel(application, locationLiveData, get<SchedulersProvider>(), applicationSettings, appFeatureConfig, get<HotelSearchStateHolder>(), get(), get(), get<ResultsSnapshotTracker>(), activityInfo)
        }
        // the stays results list's view model, which the results screen, its list and its map share
        viewModel {
            // The second argument is always null. The expand listener is an empty object, which
            // compiles only if every interface member has a default body. CyviTixObservers and
            // PriceAlertWatcher are built inline, so each view model instance gets its own pair.
            CyviTixResultsViewModel(get(), null, object : ElvaVoResultsOnItemExpandListener {}, get(), get(), CyviTixObservers(get()), get(), get(), PriceAlertWatcher(get(), get()))
        }
        // A factory, so each request builds a new item factory.
        factoryOf(::HotelStaysItemFactory)
        // one stay's rows: the map's cards and the saved items drawer's rows
        singleOf(::StaysResultMapperImpl) bind HotelResultMapper::class
        // the stays results list's rows, from each search state
        singleOf(::StaysResultsMapper) bind StaysResultMapper::class
        // The price class describer is a single with its constructor resolved by type.
        singleOf(::StarRatingPriceClassDescriber)
        // Both parameters are CharSequence, so parametersOf must pass title first and subtitle
        // second. Swapping them would not fail, but would swap the texts.
        viewModel { (title: CharSequence, subtitle: CharSequence) -> HotelPhotoGridViewModel(get<Application>(), get<ResizeServlet>(), title, subtitle, get()) }
        // The same order applies here as in the grid: title first, then subtitle.
        viewModel { (title: CharSequence, subtitle: CharSequence) -> HotelPhotoGalleryViewModel(get<Application>(), title, subtitle) }
        // Loading this module also loads every definition in StaysLinkingModule.
        includes(StaysLinkingModule.module)
        // Each API interface here is a single, so ApiServicesFactory creates it once per
        // container.
        single<ZensaRenAlertApi> { get<ApiServicesFactory>().newService(ZensaRenAlertApi::class) }
        // The subscriber wraps that single alert API, and the email collection view model above
        // receives it.
        single<ZensaRenAlertSubscriber> { DefaultZensaRenAlertSubscriber(get<ZensaRenAlertApi>(), get<ApplicationSettings>(), get<SchedulersProvider>()) }
        // The formatter combines the gradient builder with the dark mode state holder, and it is
        // created once.
        single { StayDetailsStyleFormatter(get<GradientDrawableBuilder>(), get<AppDarkModeStateHolder>()) }
        viewModelOf(::InlineStaysViewModel)
        // A single built by constructor injection. The details repository or view model can take
        // it by type.
        singleOf(::HotelDetailsMapper)
        // the two details services the repository below fetches from
        single<HotelService> { get<ApiServicesFactory>().newService(HotelService::class) }
        single<IrisService> { get<ApiServicesFactory>().newService(IrisService::class) }
        // The modular mapper and repository below are singletons whose constructors resolve by
        // type, including the HotelService and IrisService just declared.
        singleOf(::HotelModularResponseMapper)
        singleOf(::HotelResultDetailsModularRepository)
        // the stay details screen's view model and what it loads through: the rates answer is read
        // with the details Gson, which knows the provider display items
        single<HotelDetailsService> { get<ApiServicesFactory>().newService(HotelDetailsService::class, ConverterFactoryStrategy.Provided(SearchDetailsGson.INSTANCE.gsonConverter)) }
        singleOf(::HotelDetailsRepository)
        single<HotelReviewsApi> { get<ApiServicesFactory>().newService(HotelReviewsApi::class) }
        // the results rows' gallery, which HotelPhotosRepositoryImpl takes from Koin
        single<HotelPhotosApi> { get<ApiServicesFactory>().newService(HotelPhotosApi::class) }
        // Created once with no dependencies.
        single { HotelReviewsLoader() }
        // Created once with no dependencies.
        single { HotelDetailsModelFactory() }
        // 26 constructor parameters, more than viewModelOf takes; each get() takes its parameter's type
        viewModel { HotelResultDetailsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        // The intent builder is a single, and the launcher below can take it by type.
        singleOf(::StaysSearchIntentBuilder)
        // Served both as its implementation and as StaysSearchLauncher.
        singleOf(::StaysSearchLauncherImpl) bind StaysSearchLauncher::class
        // The deals button state updater is a shared single.
        singleOf(::HotelDealsButtonStateUpdater)
        // Consumers of FlightOrigin receive this code provider.
        singleOf(::FlightOriginCodeProvider) bind FlightOrigin::class
        // Consumers of SearchDataGenerator receive the dynamic mapper.
        singleOf(::DynamicSearchDataMapperImpl) bind SearchDataGenerator::class
        // The result mapper is registered only under its own type.
        singleOf(::IrisHotelResultMapper)
        // A factory, so each request creates a new results tracker.
        factoryOf(::HotelSearchResultsTracker)
    }
}
