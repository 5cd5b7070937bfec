/*
 * Wires the stays search feature into a Koin container: the network APIs, polling and paging
 * handlers, a local result cache fed by a remote mediator, filter configuration accessors, domain
 * use cases and the view models on top of them. Long-lived collaborators are singles, so every
 * consumer in one container shares one instance, above all the HotelSearchStateHolder,
 * SearchRepositoryImpl and CyviTixRemoteMediator. Use cases, thin DAO repositories and view models
 * are factories, built anew on each request. Koin resolves each get() when a definition is first
 * created, so definitions may refer to ones declared further down, and an unresolvable dependency
 * surfaces only at that moment.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.datetime.DateTimeProvider
import com.pelratra.android.database.transaction.DbTransactionManager
import app.pricing.PriceDisplayConfig
import app.search.mapper.DomainSearchResultItemMapper
import app.search.mapper.SearchMapperImpl
import app.search.mapper.SearchRepository
import app.search.mapper.SearchRepositoryImpl
import app.search.mapper.SearchResultItemMapper
import app.search.mapper.StaysSearchMapper
import pelnevo.PelneVoViewModel as PelneVoManager
import app.search.state.FilterRepository
import app.search.state.PollStateUpdater
import app.search.state.SearchStateStore
import app.search.title.SearchTitleFormatter
import app.search.tracking.FilterEventTracker
import app.search.tracking.SearchResultsLannenexTracker
import app.settings.ApplicationSettings
import org.koin.core.module.Module
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.legal.LegalSettings
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.filters.ui.OptionCountProvider
import com.pelratra.android.search.hotels.DiscountCouponViewModelFactory
import com.pelratra.android.search.hotels.HotelProviderDisplayPromoCodeHelper
import com.pelratra.android.search.hotels.HotelResultsMapper
import com.pelratra.android.search.hotels.HotelSearchLiveDataHolder
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.SearchApiProvider
import com.pelratra.android.search.hotels.SearchLabelFormatter
import com.pelratra.android.search.hotels.StayFilterChipFormatter
import com.pelratra.android.search.hotels.data.SearchMapper
import com.pelratra.android.search.hotels.data.CyviTixMapper
import com.pelratra.android.search.hotels.data.CyviTixMediatorFactory
import com.pelratra.android.search.hotels.data.CyviTixMediatorFactoryImpl
import com.pelratra.android.search.hotels.data.local.SearchDao
import com.pelratra.android.search.hotels.data.local.CyviTixLocalDataSource
import com.pelratra.android.search.hotels.data.local.CyviTixLocalDataSourceImpl
import com.pelratra.android.search.hotels.data.network.iris.HotelResultMapper
import com.pelratra.android.search.hotels.data.network.iris.IrisHotelPollApi
import com.pelratra.android.search.hotels.data.network.iris.IrisIncrementalPollingHandler
import com.pelratra.android.search.hotels.data.network.iris.IrisPollDataSource
import com.pelratra.android.search.hotels.data.network.iris.IrisRemoteMediatorFactory
import com.pelratra.android.search.hotels.data.network.iris.IrisSavedResultsMapper
import com.pelratra.android.search.hotels.data.network.iris.IrisSearchRequestMapper
import com.pelratra.android.search.hotels.data.network.iris.IrisSearchResultsFactory
import com.pelratra.android.search.hotels.data.network.iris.IrisStaysSearchPagingHandler
import com.pelratra.android.search.hotels.data.network.iris.CyviTixPagingRepository
import com.pelratra.android.search.hotels.data.network.iris.CyviTixRepository
import com.pelratra.android.search.hotels.db.CyviTixRemoteKeyDao
import com.pelratra.android.search.hotels.db.CyviTixRemoteKeyRepository
import com.pelratra.android.search.hotels.db.CyviTixRemoteMediator
import com.pelratra.android.search.hotels.db.CyviTixResultDao
import com.pelratra.android.search.hotels.db.CyviTixResultMapper
import com.pelratra.android.search.hotels.db.CyviTixResultRepository
import com.pelratra.android.search.hotels.domain.usecase.ChangeStayApprovalStateUseCase
import com.pelratra.android.search.hotels.domain.usecase.ChangeStayApprovalStateUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.ChangeStaysSearchFiltersUseCase
import com.pelratra.android.search.hotels.domain.usecase.ChangeStaysSearchFiltersUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.ChangeStaysSearchSortUseCase
import com.pelratra.android.search.hotels.domain.usecase.ChangeStaysSearchSortUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.CreatePriceAlertForStayStub
import com.pelratra.android.search.hotels.domain.usecase.CreatePriceAlertForStayUseCase
import com.pelratra.android.search.hotels.domain.usecase.CreatePriceAlertForStaysSearchStub
import com.pelratra.android.search.hotels.domain.usecase.CreatePriceAlertForStaysSearchUseCase
import com.pelratra.android.search.hotels.domain.usecase.GetStayStaticDetailsStub
import com.pelratra.android.search.hotels.domain.usecase.GetStayStaticDetailsUseCase
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchRequestUseCase
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchRequestUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchResultsUseCase
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchResultsUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchStateUseCase
import com.pelratra.android.search.hotels.domain.usecase.GetStaysSearchStateUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.InvalidateStaysSearchPagesUseCase
import com.pelratra.android.search.hotels.domain.usecase.InvalidateStaysSearchPagesUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.RemovePriceAlertFromStayStub
import com.pelratra.android.search.hotels.domain.usecase.RemovePriceAlertFromStayUseCase
import com.pelratra.android.search.hotels.domain.usecase.RemovePriceAlertFromStaysSearchStub
import com.pelratra.android.search.hotels.domain.usecase.RemovePriceAlertFromStaysSearchUseCase
import com.pelratra.android.search.hotels.domain.usecase.SaveStayStub
import com.pelratra.android.search.hotels.domain.usecase.SaveStayUseCase
import com.pelratra.android.search.hotels.domain.usecase.StartStaysSearchUseCase
import com.pelratra.android.search.hotels.domain.usecase.StartStaysSearchUseCaseImpl
import com.pelratra.android.search.hotels.domain.usecase.UnsaveStayUseCase
import com.pelratra.android.search.hotels.domain.usecase.UnsaveStayUseCaseImpl
import com.pelratra.android.search.hotels.filters.HotelFilterManager
import com.pelratra.android.search.hotels.filters.HotelFilterManagerImpl
import com.pelratra.android.search.hotels.filters.HotelFilterTracker
import com.pelratra.android.search.hotels.filters.StayFilterRepository
import com.pelratra.android.search.hotels.filters.config.accessor.AmbienceConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.AmenitiesFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.CitiesFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.ConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.FreebiesFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.HotelChainsFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.LocationFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.NeighborhoodsFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.OtherOptionsConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.PriceConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.PropertyNameConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.PropertyTypeConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.RatingConfigAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.RatingFilterAccessor
import com.pelratra.android.search.hotels.filters.config.accessor.SitesFilterAccessor
import com.pelratra.android.search.hotels.filters.ui.StayFilterUiStateFactory
import com.pelratra.android.search.hotels.filters.ui.StayFilterViewModel
import com.pelratra.android.search.hotels.job.iris.v1.HotelSearchTracker
import com.pelratra.android.search.hotels.job.iris.v1.JobContext
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.service.StaysSearchService
import com.pelratra.android.search.hotels.sort.ui.PelneVoViewModel
import com.pelratra.android.search.hotels.ui.CyviTixViewModel
import com.pelratra.android.search.paging.RemoteKeyDao
import com.pelratra.android.search.paging.SearchPagingConfigFactory
import com.pelratra.android.search.paging.SearchPagingDao
import com.pelratra.android.search.paging.SearchResultsDao
import com.pelratra.android.tracking.elvavo.HotelSearchResultsTracker
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.SearchErrorMapper
import explore.search.FilterTracking
import explore.search.LannenexSearchTracker
import filter.selection.FilterSelectionBuilder
import hotel.filter.config.HotelFilterConfigRouter
import org.koin.dsl.bind
import org.koin.dsl.module
import kotlinx.coroutines.CoroutineScope
import search.dynamicstay.DynamicCyviTixApi
import search.dynamicstay.DynamicCyviTixRepository
import search.dynamicstay.DynamicCyviTixRepositoryImpl
import search.filter.selection.CategoryFilterMapper
import search.filters.evaluation.SearchDataGenerator
import search.stays.intent.StaysIntentFactory
import app.smarty.lannenex.LannenexSmartyBundle
import com.pelratra.android.elvavo.results.filters.hotel.location.LocationFilterIntentFactory
import server.ServerConfigProvider

/**
 * Each call builds a new Module with its own SearchApiProvider, which the lambdas below capture.
 * Modules from separate calls therefore do not share that provider, while both API definitions
 * within one module do.
 */
fun hotelsModule(): Module = module {
    // Shared by both search API definitions below
    val searchApiProvider = SearchApiProvider()

    // Built lazily on the first request for IrisHotelPollApi. Being a single, the API object is
    // created once per container and reused by every consumer.
    single<IrisHotelPollApi> {
        val apiServicesFactory = get<ApiServicesFactory>()
        // Uses searchStayApi, whereas the DynamicCyviTixApi definition below uses
        // searchDynamicStayApi on the same provider instance.
        searchApiProvider.searchStayApi(apiServicesFactory)
    } bind IrisHotelPollApi::class

    // This API, not IrisHotelPollApi, is what both IrisPollDataSource and
    // DynamicCyviTixRepositoryImpl are built with further down.
    single<DynamicCyviTixApi> {
        val apiServicesFactory = get<ApiServicesFactory>()
        searchApiProvider.searchDynamicStayApi(apiServicesFactory)
    } bind DynamicCyviTixApi::class

    // One mapper instance is shared by HotelSearchLiveDataHolder, HotelSearchStateHolder and
    // CyviTixRepository, so all three map results through the same object.
    single<HotelResultsMapper> { HotelResultsMapper(get<SearchErrorMapper>()) }
    single<HotelSearchLiveDataHolder> { HotelSearchLiveDataHolder(get<HotelResultsMapper>()) }
    // SearchLabelFormatter is declared on the next line, which works because Koin resolves it only
    // when this formatter is first created.
    single<StayFilterChipFormatter> { StayFilterChipFormatter(get<I18NUtils>(), get<SearchLabelFormatter>(), get<SearchTitleFormatter>()) }
    // A single, so StayFilterChipFormatter, StayFilterUiStateFactory and every PelneVoViewModel
    // receive the same formatter instance.
    single<SearchLabelFormatter> { SearchLabelFormatter(get<I18NUtils>(), get<AppFeatureConfig>(), get<PriceDisplayConfig>(), get<ApplicationSettings>(), get<SearchTitleFormatter>()) }
    // Most consumers in this module ask for the concrete HotelSearchStateHolder, not
    // SearchStateStore. Keeping this a single is what lets CyviTixRepository,
    // StayFilterRepository, HotelFilterTracker and PelneVoManager share one search state.
    single<HotelSearchStateHolder> {
        // The CoroutineScope comes from the container, not from this module, so the holder's work
        // runs in whatever scope that definition provides.
        HotelSearchStateHolder(
            get<CoroutineScope>(),
            get<HotelResultsMapper>(),
        )
    } bind SearchStateStore::class
    // CyviTixMediatorFactoryImpl asks for SearchMapper and gets this CyviTixMapper. It is a
    // different type from the StaysSearchMapper bound further down to SearchMapperImpl, so
    // changing one binding does not affect the other.
    single<CyviTixMapper> { CyviTixMapper(get<ApplicationSettings>()) } bind SearchMapper::class
    // Registered under CyviTixMediatorFactory, which SearchRepositoryImpl requests. Because
    // CyviTixLocalDataSource is a single, the factory and the repository work on the same local
    // data source instance.
    single<CyviTixMediatorFactoryImpl> {
        CyviTixMediatorFactoryImpl(
            get<DynamicCyviTixRepository>(),
            get<CyviTixLocalDataSource>(),
            get<SearchMapper>(),
        )
    } bind CyviTixMediatorFactory::class
    // A single, so SearchRepositoryImpl and CyviTixMediatorFactoryImpl read and write through one
    // local data source, which pairs the SearchDao with the DateTimeProvider.
    single<CyviTixLocalDataSourceImpl> {
        CyviTixLocalDataSourceImpl(
            get<SearchDao>(),
            get<DateTimeProvider>(),
        )
    } bind CyviTixLocalDataSource::class
    // Binding a type to itself adds nothing beyond the primary registration;
    // get<IrisSearchRequestMapper>() returns this one instance either way.
    single<IrisSearchRequestMapper> { IrisSearchRequestMapper() } bind IrisSearchRequestMapper::class
    // Built on DynamicCyviTixApi rather than IrisHotelPollApi. Requests for SearchPoller and for
    // the concrete IrisPollDataSource, as the paging handler makes, both return this same single.
    single<IrisPollDataSource> { IrisPollDataSource(get<DynamicCyviTixApi>()) } bind SearchPoller::class
    // No constructor dependencies; CyviTixPagingRepository is its only consumer in this module.
    single<IrisRemoteMediatorFactory> { IrisRemoteMediatorFactory() }
    // Used only by CyviTixRepository here.
    single<IrisSavedResultsMapper> { IrisSavedResultsMapper() }
    // Shared by the paging handler; because it is a single, any state it keeps between polls
    // outlives one search in the same container.
    single<IrisIncrementalPollingHandler> { IrisIncrementalPollingHandler() } bind IrisIncrementalPollingHandler::class
    // Every dependency here is requested by its concrete type. CyviTixRepository and
    // CyviTixPagingRepository are registered under their own types below, and
    // CyviTixRepository is also exposed as PollStateUpdater. Requesting the interface instead
    // would change which binding is used.
    single<IrisStaysSearchPagingHandler> {
        // Brings together the paging side, meaning the mediator and CyviTixPagingRepository, and
        // the polling side, meaning the polling client, poll data source, incremental handler and
        // CyviTixRepository. The CyviTixRemoteMediator passed here is the same single that
        // CyviTixPagingRepository receives, so both see one cache writer.
        IrisStaysSearchPagingHandler(
            get<CyviTixRemoteMediator>(),
            get<SearchPollingClient>(),
            get<IrisPollDataSource>(),
            get<IrisIncrementalPollingHandler>(),
            get<IrisSearchRequestMapper>(),
            get<CyviTixRepository>(),
            get<CyviTixPagingRepository>(),
        )
    } bind IrisStaysSearchPagingHandler::class
    // Shares the single CyviTixRemoteMediator with the paging handler and combines it with
    // HotelResultMapper and IrisRemoteMediatorFactory.
    single<CyviTixPagingRepository> {
        CyviTixPagingRepository(
            get<CyviTixRemoteMediator>(),
            get<HotelResultMapper>(),
            get<IrisRemoteMediatorFactory>(),
        )
    } bind CyviTixPagingRepository::class
    single<CyviTixRepository> {
        // Takes the shared HotelSearchStateHolder, so results it produces update the same search
        // state that the filter repository, filter tracker and sort manager read.
        CyviTixRepository(
            get<HotelSearchStateHolder>(),
            get<HotelResultsMapper>(),
            get<JobContext>(),
            get<IrisSearchResultsFactory>(),
            get<IrisSavedResultsMapper>(),
            get<SearchDataGenerator>(),
        )
    } bind PollStateUpdater::class
    // Not the same type as HotelResultsMapper at the top; this one goes only to
    // CyviTixPagingRepository.
    single<HotelResultMapper> { HotelResultMapper() }
    single<IrisSearchResultsFactory> { IrisSearchResultsFactory() }
    // Registered under DynamicCyviTixRepository, which CyviTixMediatorFactoryImpl requests. It
    // shares the SearchPollingClient instance with IrisStaysSearchPagingHandler only if that
    // client is a single where it is defined.
    single<DynamicCyviTixRepositoryImpl> {
        DynamicCyviTixRepositoryImpl(
            get<DynamicCyviTixApi>(),
            get<SearchPollingClient>(),
        )
    } bind DynamicCyviTixRepository::class
    // Created once. The CyviTixResultRepository and CyviTixRemoteKeyRepository it takes are
    // factories, so it keeps the instances it received when it was first built. Exposed also as
    // SearchPagingDao, and a request for either type returns this object.
    single<CyviTixRemoteMediator> {
        CyviTixRemoteMediator(
            get<CyviTixResultRepository>(),
            get<CyviTixRemoteKeyRepository>(),
            get<CyviTixResultMapper>(),
            get<Context>(),
            get<DbTransactionManager>(),
        )
    } bind SearchPagingDao::class
    // Binding to its own type adds nothing beyond the primary registration.
    single<CyviTixResultMapper> { CyviTixResultMapper() } bind CyviTixResultMapper::class
    // Requests for StaysSearchMapper made by DomainSearchResultItemMapper and the use cases below
    // resolve to this SearchMapperImpl, not to CyviTixMapper.
    single<SearchMapperImpl> { SearchMapperImpl(get<ApplicationSettings>()) } bind StaysSearchMapper::class
    // Exposed as SearchResultItemMapper, the type GetStaysSearchResultsUseCaseImpl requests.
    single<DomainSearchResultItemMapper> { DomainSearchResultItemMapper(get<StaysSearchMapper>()) } bind SearchResultItemMapper::class
    single<SearchRepositoryImpl> {
        // One repository per container. Every use case below is a factory, yet all of them receive
        // this same SearchRepositoryImpl, so search state kept in the repository is shared across
        // use case instances.
        SearchRepositoryImpl(
            get<CyviTixLocalDataSource>(),
            get<CyviTixMediatorFactory>(),
            get<SearchPagingConfigFactory>(),
        )
    } bind SearchRepository::class
    // No dependencies; StayFilterRepository receives it through the HotelFilterManager interface.
    single<HotelFilterManagerImpl> { HotelFilterManagerImpl() } bind HotelFilterManager::class
    single<StayFilterRepository> {
        // Requests HotelFilterTracker, which is declared after it; lazy resolution makes that
        // order acceptable. It shares the HotelSearchStateHolder with the tracker, so both act on
        // one search state.
        StayFilterRepository(
            get<CoroutineScope>(),
            get<HotelFilterConfigRouter>(),
            get<HotelSearchStateHolder>(),
            get<CoroutineDispatchers>(),
            get<StaysSearchService>(),
            get<HotelFilterManager>(),
            get<HotelFilterTracker>(),
        )
    } bind FilterRepository::class
    single<HotelFilterTracker> {
        // Registered under its concrete type only. StayFilterRepository and every
        // StayFilterViewModel receive this one tracker.
        HotelFilterTracker(
            get<HotelSearchStateHolder>(),
            get<FilterTracking>(),
            get<HotelSearchResultsTracker>(),
        )
    }
    single<HotelFilterConfigRouter> {
        // All 14 accessors are requested by concrete type, so each argument is the matching single
        // declared below. Their ConfigAccessor bindings play no part in building the router.
        HotelFilterConfigRouter(
            get<FreebiesFilterAccessor>(),
            get<CitiesFilterAccessor>(),
            get<NeighborhoodsFilterAccessor>(),
            get<AmenitiesFilterAccessor>(),
            get<SitesFilterAccessor>(),
            get<PropertyTypeConfigAccessor>(),
            get<AmbienceConfigAccessor>(),
            get<OtherOptionsConfigAccessor>(),
            get<RatingFilterAccessor>(),
            get<LocationFilterAccessor>(),
            get<RatingConfigAccessor>(),
            get<PriceConfigAccessor>(),
            get<PropertyNameConfigAccessor>(),
            get<HotelChainsFilterAccessor>(),
        )
    }
    // Every accessor from here to PropertyTypeConfigAccessor is also bound to ConfigAccessor, so
    // getAll<ConfigAccessor>() returns all 14 of them, while get<ConfigAccessor>() cannot pick one
    // by purpose.
    single<AmenitiesFilterAccessor> { AmenitiesFilterAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    single<SitesFilterAccessor> { SitesFilterAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    single<CitiesFilterAccessor> { CitiesFilterAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    single<FreebiesFilterAccessor> { FreebiesFilterAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    // Unlike most accessors, it takes no FilterSelectionBuilder or other dependency.
    single<HotelChainsFilterAccessor> { HotelChainsFilterAccessor() } bind ConfigAccessor::class
    single<RatingFilterAccessor> { RatingFilterAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    // LocationFilterAccessor and OtherOptionsConfigAccessor are built from CategoryFilterMapper
    // instead of FilterSelectionBuilder.
    single<LocationFilterAccessor> { LocationFilterAccessor(get<CategoryFilterMapper>()) } bind ConfigAccessor::class
    single<NeighborhoodsFilterAccessor> { NeighborhoodsFilterAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    single<OtherOptionsConfigAccessor> { OtherOptionsConfigAccessor(get<CategoryFilterMapper>()) } bind ConfigAccessor::class
    // The only accessor that reads ApplicationSettings and MutablePreferences, so price filter
    // configuration can depend on stored settings.
    single<PriceConfigAccessor> { PriceConfigAccessor(get<ApplicationSettings>(), get<MutablePreferences>()) } bind ConfigAccessor::class
    single<PropertyNameConfigAccessor> { PropertyNameConfigAccessor() } bind ConfigAccessor::class
    single<RatingConfigAccessor> { RatingConfigAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    single<AmbienceConfigAccessor> { AmbienceConfigAccessor(get<FilterSelectionBuilder>()) } bind ConfigAccessor::class
    single<PropertyTypeConfigAccessor> {
        // Takes the most dependencies of the accessors, including the SearchTitleFormatter shared
        // with the label and chip formatters.
        PropertyTypeConfigAccessor(
            get<FilterSelectionBuilder>(),
            get<I18NUtils>(),
            get<ServerConfigProvider>(),
            get<SearchTitleFormatter>(),
        )
    } bind ConfigAccessor::class
    single<StayFilterUiStateFactory> {
        // A single, so each StayFilterViewModel builds its UI state with the same factory and
        // therefore the same formatter and settings objects.
        StayFilterUiStateFactory(
            get<I18NUtils>(),
            get<SearchLabelFormatter>(),
            get<SearchTitleFormatter>(),
            get<LegalSettings>(),
            get<AppFeatureConfig>(),
        )
    }
    // A single holding the shared HotelSearchStateHolder. PelneVoViewModel instances built later
    // all drive this one manager.
    single<PelneVoManager> {
        // The constructor takes the Application, not an Activity context, which suits an object
        // held as a single for the container's lifetime.
        PelneVoManager(
            get<HotelSearchStateHolder>(),
            get<StaysSearchService>(),
            get<LannenexSearchTracker>(),
            get<ApplicationSettings>(),
            get<Application>(),
            get<FilterEventTracker>(),
            get<CoroutineDispatchers>(),
        )
    }
    // A factory, so each get builds a new instance. Requests for
    // HotelProviderDisplayPromoCodeHelper also produce a fresh DiscountCouponViewModelFactory
    // every time.
    factory<DiscountCouponViewModelFactory> {
        DiscountCouponViewModelFactory(
            get<Context>(),
            get<ApplicationSettings>(),
            get<AppFeatureConfig>(),
        )
    } bind HotelProviderDisplayPromoCodeHelper::class
    // A factory, so each get builds a new wrapper around the DAO. The single
    // CyviTixRemoteMediator holds the one it received first. Callers that need the same object
    // must go through the mediator.
    factory<CyviTixRemoteKeyRepository> { CyviTixRemoteKeyRepository(get<CyviTixRemoteKeyDao>()) } bind RemoteKeyDao::class
    // The same factory rule applies here. It is also bound as SearchResultsDao, and each request
    // for that type builds a new wrapper.
    factory<CyviTixResultRepository> { CyviTixResultRepository(get<CyviTixResultDao>()) } bind SearchResultsDao::class
    // No dependencies, so each instance is independent.
    factory<ChangeStayApprovalStateUseCaseImpl> { ChangeStayApprovalStateUseCaseImpl() } bind ChangeStayApprovalStateUseCase::class
    factory<ChangeStaysSearchFiltersUseCaseImpl> { ChangeStaysSearchFiltersUseCaseImpl() } bind ChangeStaysSearchFiltersUseCase::class
    // Each instance is new but holds the shared SearchRepositoryImpl and SearchMapperImpl, so a
    // sort change reaches the repository every other use case reads.
    factory<ChangeStaysSearchSortUseCaseImpl> {
        ChangeStaysSearchSortUseCaseImpl(
            get<SearchRepository>(),
            get<StaysSearchMapper>(),
        )
    } bind ChangeStaysSearchSortUseCase::class
    // Registered under the use case interface; consumers ask for CreatePriceAlertForStayUseCase
    // and receive this class.
    factory<CreatePriceAlertForStayStub> { CreatePriceAlertForStayStub() } bind CreatePriceAlertForStayUseCase::class
    factory<CreatePriceAlertForStaysSearchStub> { CreatePriceAlertForStaysSearchStub() } bind CreatePriceAlertForStaysSearchUseCase::class
    factory<GetStayStaticDetailsStub> { GetStayStaticDetailsStub() } bind GetStayStaticDetailsUseCase::class
    // Like the other repository-backed use cases, it pairs the shared SearchRepository with
    // StaysSearchMapper.
    factory<GetStaysSearchRequestUseCaseImpl> {
        GetStaysSearchRequestUseCaseImpl(
            get<SearchRepository>(),
            get<StaysSearchMapper>(),
        )
    } bind GetStaysSearchRequestUseCase::class
    // Uses SearchResultItemMapper, which resolves to DomainSearchResultItemMapper, instead of
    // StaysSearchMapper.
    factory<GetStaysSearchResultsUseCaseImpl> {
        GetStaysSearchResultsUseCaseImpl(
            get<SearchRepository>(),
            get<SearchResultItemMapper>(),
        )
    } bind GetStaysSearchResultsUseCase::class
    // Reads state through the same repository that StartStaysSearchUseCaseImpl and the sort use
    // case write to.
    factory<GetStaysSearchStateUseCaseImpl> {
        GetStaysSearchStateUseCaseImpl(
            get<SearchRepository>(),
            get<StaysSearchMapper>(),
        )
    } bind GetStaysSearchStateUseCase::class
    factory<InvalidateStaysSearchPagesUseCaseImpl> {
        // Needs only the repository; invalidation takes effect on the shared SearchRepositoryImpl,
        // so every use case holding it sees the same result.
        InvalidateStaysSearchPagesUseCaseImpl(
            get<SearchRepository>(),
        )
    } bind InvalidateStaysSearchPagesUseCase::class
    // Each request for RemovePriceAlertFromStayUseCase yields a new instance of this class.
    factory<RemovePriceAlertFromStayStub> { RemovePriceAlertFromStayStub() } bind RemovePriceAlertFromStayUseCase::class
    factory<RemovePriceAlertFromStaysSearchStub> { RemovePriceAlertFromStaysSearchStub() } bind RemovePriceAlertFromStaysSearchUseCase::class
    factory<SaveStayStub> { SaveStayStub() } bind SaveStayUseCase::class
    // Starts searches against the shared repository; a new use case object per request does not
    // mean a separate search store.
    factory<StartStaysSearchUseCaseImpl> {
        StartStaysSearchUseCaseImpl(
            get<SearchRepository>(),
            get<StaysSearchMapper>(),
        )
    } bind StartStaysSearchUseCase::class
    // No dependencies; registered under UnsaveStayUseCase.
    factory<UnsaveStayUseCaseImpl> { UnsaveStayUseCaseImpl() } bind UnsaveStayUseCase::class
    // A factory bound to its own type; each request builds a new tracker around the
    // SearchResultsLannenexTracker from the container.
    factory<HotelSearchTracker> { HotelSearchTracker(get<SearchResultsLannenexTracker>()) } bind HotelSearchTracker::class

    // The location filter's place picker, which the filter sheet's view model opens.
    factory<StaysIntentFactory> { LocationFilterIntentFactory(get<Application>(), get<LannenexSmartyBundle>()) }

    // View Models
    factory<StayFilterViewModel> {
        // Each request builds a new view model, but StayFilterRepository, HotelFilterTracker and
        // StayFilterUiStateFactory are singles, so filter selections survive across instances.
        // StaysIntentFactory resolves to the LocationFilterIntentFactory above.
        StayFilterViewModel(
            get<Application>(),
            get<I18NUtils>(),
            get<StayFilterRepository>(),
            get<HotelFilterTracker>(),
            get<StaysSearchService>(),
            get<StayFilterUiStateFactory>(),
            get<StaysIntentFactory>(),
            get<OptionCountProvider>(),
        )
    }
    factory<PelneVoViewModel> {
        // Every instance receives the single PelneVoManager and the shared SearchLabelFormatter,
        // so sort choices made in one view model are held by that manager rather than by the view
        // model.
        PelneVoViewModel(
            get<Application>(),
            get<PelneVoManager>(),
            get<SearchLabelFormatter>(),
        )
    }
    // Each request builds a new view model around the StaysSearchRequest that the container
    // resolves at that moment.
    factory<CyviTixViewModel> { CyviTixViewModel(get<Application>(), get<NavigationViewModelDelegate>(), get<StaysSearchRequest>()) }
}

/**
 * Delegates to hotelsModule(); the API definitions in the returned module use the
 * SearchApiProvider created inside that function, not the receiver.
 */
fun SearchApiProvider.module(): Module = hotelsModule()
