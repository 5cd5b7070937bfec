/*
 * Registers the car search objects with Koin: the poll and details APIs, mappers from poll
 * responses to results, the search state, paging repositories, filters, deep link handling and the
 * screens' view models. A `single` is built on its first lookup and then reused, a `factory` is
 * built anew on each lookup, and a `viewModel` is tied to the store of the screen that asks for
 * it. Each `get()` inside a definition is resolved by the parameter type it fills when that
 * definition is first built. Because of that, the order of definitions in the block has no effect,
 * but a type with no definition or binding fails only when something first asks for it. `bind` and
 * `binds` let one instance answer to extra types, and the name "carSearchResultFilterEvaluator"
 * picks out the one qualified definition.
 */
package app.di2

import app.carsearch.di.CarSearchModule
import app.cars.CarProviderDetailUiStateFactory
import app.cars.CarProvidersUiStateMapper
import app.dralevik.SmartPriceBuilder
import app.search.state.BriteRexStore
import app.search.title.ResultsDelegateProvider
import app.search.state.SearchRepository
import app.tracking.cars.CarSearchTracker
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.results.details.car.CarDetailsService
import com.pelratra.android.elvavo.results.details.car.CarDetailsViewModel
import com.pelratra.android.elvavo.results.details.car.CarHighlightedProviderMapper
import com.pelratra.android.elvavo.results.filters.car.CarFilterQueryBuilder
import com.pelratra.android.elvavo.results.filters.car.CarFilterSearchParam
import com.pelratra.android.elvavo.service.car.CarDetailsClientFactory
import com.pelratra.android.elvavo.service.car.CarDetailsStateFactory
import com.pelratra.android.elvavo.service.car.CarDetailsV8Fetcher
import com.pelratra.android.elvavo.service.car.CarPollApi
import com.pelratra.android.elvavo.service.car.CarSearchRepositoryFactory
import com.pelratra.android.elvavo.service.car.CarSearchSession
import com.pelratra.android.elvavo.service.car.CarSearchStreamingClient
import com.pelratra.android.elvavo.service.car.DefaultCarSearchSession
import com.pelratra.android.elvavo.service.car.iris.IrisCarSearchClientFactory
import com.pelratra.android.elvavo.service.car.iris.details.CarSearchDetailsIrisClient
import com.pelratra.android.elvavo.service.car.iris.details.CarDetailsClientFactory as IrisCarDetailsClientFactory
import com.pelratra.android.elvavo.service.car.CarDetailsMapper
import com.pelratra.android.elvavo.service.car.CarDetailsMapperImpl
import com.pelratra.android.elvavo.service.car.CarSearchResponseAdapterProvider
import com.pelratra.android.elvavo.service.car.iris.CarFilterDataMapper
import com.pelratra.android.elvavo.service.car.iris.CarStreamingRequestMapper
import com.pelratra.android.elvavo.service.car.iris.IrisCarResponseAdapter
import com.pelratra.android.elvavo.service.car.iris.IrisCarSearchResultMapper
import com.pelratra.android.elvavo.service.car.iris.IrisCarSearchSessionBuilder
import com.pelratra.android.elvavo.service.car.iris.IrisCarServerDrivenResponseAdapter
import com.pelratra.android.elvavo.service.car.iris.IrisPollResponseMapper
import com.pelratra.android.elvavo.service.car.iris.IxmeTraProcessor
import com.pelratra.android.elvavo.service.car.iris.PollResultFilterSorter
import com.pelratra.android.elvavo.service.car.iris.V8CarSearchResultMapper
import com.pelratra.android.elvavo.service.car.iris.details.CarsFilterStateFactory
import com.pelratra.android.search.cars.data.iris.CarSearchResultMapper
import com.pelratra.android.search.cars.data.iris.CarSearchSessionBuilder
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.filter.CarsResultsFilter
import com.pelratra.android.search.cars.ui.CarFiltersViewModel
import com.pelratra.android.search.filters.iris.FilterEvaluator
import com.pelratra.android.search.filters.iris.IrisFilterEvaluator
import filter.selection.FilterStateBuilder
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.search.cars.data.iris.CarFilterMapper
import com.pelratra.android.search.cars.data.iris.CarPollResponseMapper
import com.pelratra.android.search.cars.data.iris.IrisCarSearchController
import com.pelratra.android.search.cars.data.iris.IrisCarSearchService
import com.pelratra.android.search.cars.data.iris.PollResponseMapper
import com.pelratra.android.search.cars.data.iris.network.AvailableResultsCountService
import com.pelratra.android.search.cars.data.iris.network.CarAvailableResultsCountUseCase
import com.pelratra.android.search.cars.data.iris.network.CarBriteRexServiceImpl
import com.pelratra.android.search.cars.data.iris.network.CarBriteRexStore
import com.pelratra.android.search.cars.data.iris.network.IxmeTraCountServiceImpl
import com.pelratra.android.search.cars.data.iris.network.CarSearchPagingRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchPagingSourceFactory
import com.pelratra.android.search.cars.data.iris.network.CarSearchRepository
import com.pelratra.android.search.cars.data.iris.network.CarSearchStarter
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.elvavo.results.list.car.CarSearchStateHolder
import com.pelratra.android.elvavo.results.list.car.CarAdImpressionMapper
import com.pelratra.android.elvavo.results.list.car.FilterDataHandler
import com.pelratra.android.search.cars.data.iris.network.DefaultCarSearchRequestMapper
import com.pelratra.android.search.cars.data.iris.network.IrisCarPollApi
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchClient
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchDataSource
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchPager
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchPoller
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchPollerImpl
import com.pelratra.android.search.cars.data.iris.network.IrisPollRequestUpdater
import com.pelratra.android.search.cars.data.iris.network.BriteRexDataSource
import com.pelratra.android.search.cars.db.CarSearchRemoteKeyRepository
import com.pelratra.android.search.cars.db.CarSearchResultAdRepository
import com.pelratra.android.search.cars.db.CarSearchResultEntityMapper
import com.pelratra.android.search.cars.db.CarSearchResultPagingRepository
import com.pelratra.android.search.cars.domain.GetCarSearchPagingDataUseCase
import com.pelratra.android.search.cars.domain.GetCarSearchResultsWithBannersUseCase
import com.pelratra.android.search.cars.domain.InsertCarBannersUseCase
import com.pelratra.android.search.cars.filter.CarFiltersManager
import com.pelratra.android.search.cars.filter.CarsFilterManager
import com.pelratra.android.search.cars.linking.AirportDetailsProvider
import com.pelratra.android.search.cars.linking.AirportDetailsRepositoryImpl
import com.pelratra.android.search.cars.linking.CarSearchRequestValidator
import com.pelratra.android.search.cars.linking.CarsSearchDeepLinkActionHandlerPlugin
import com.pelratra.android.search.cars.linking.CarsSearchDeeplinkParser
import com.pelratra.android.search.cars.elvavo.CarRequestPersister
import com.pelratra.android.elvavo.CarStreamingPersister
import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.android.search.paging.RemoteKeyDao
import com.pelratra.android.search.paging.SearchPagingDao
import com.pelratra.android.search.paging.SearchResultsDao
import dralevik.car.CarSmartPriceFactory
import dralevik.car.TeldaVoDataMapper
import dralevik.car.StreamingTeldaVoMapper
import com.pelratra.android.common.car.search.model.business.CarSearchResult
import com.pelratra.android.elvavo.results.filters.car.CarActiveFiltersCounter
import com.pelratra.android.elvavo.results.list.car.CarCheapestHiddenPriceFormatter
import com.pelratra.android.elvavo.results.list.car.CarDataObjectsInitializer
import com.pelratra.android.elvavo.results.list.car.CarPriceAlertManager
import com.pelratra.android.elvavo.results.list.car.CarSearchResultViewModel
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsTracker
import com.pelratra.android.elvavo.results.list.car.IxmeTraListFactory
import com.pelratra.android.elvavo.results.list.car.IxmeTraListItemsBuilder
import com.pelratra.android.pricealerts.params.PriceAlertAddCarAlertViewModel
import com.pelratra.android.search.cars.domain.CarSearchResultItemFactory
import com.pelratra.android.search.cars.filter.CarStreamingFilter
import org.koin.androidx.viewmodel.dsl.viewModel
import cars.sort.CarSortViewModel
import carsearch.CarSearchState
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * A getter rather than a stored value, so each read of carSearchModule runs `module { }` again,
 * returning a new Module with its own `CarSearchModule` instance; nothing inside is built until
 * Koin resolves it.
 */
val carSearchModule: Module
    get() = module {
        // Shared instance whose provider method creates the poll API.
        val moduleInstance = CarSearchModule()

        // The lambda captures moduleInstance, so `carSearchApi` runs once, on the first lookup of
        // `IrisCarPollApi`, with its single argument taken from the container by type.
        single<IrisCarPollApi> { _ ->
            moduleInstance.carSearchApi(get())
        } bind IrisCarPollApi::class

        // bind registers a second lookup type for the same singleton, so asking for
        // TeldaVoDataMapper returns this StreamingTeldaVoMapper rather than a new object.
        single<StreamingTeldaVoMapper> { _ ->
            StreamingTeldaVoMapper(get())
        } bind TeldaVoDataMapper::class

        // Lookups of either `CarSmartPriceFactory` or `SmartPriceBuilder` return this one
        // instance.
        single<CarSmartPriceFactory> { _ ->
            CarSmartPriceFactory()
        } bind SmartPriceBuilder::class

        // Without a bind, this mapper is found only by its own type, `CarFilterMapper`.
        single<CarFilterMapper> { _ ->
            CarFilterMapper()
        }

        // The four constructor arguments are resolved by type when the mapper is first built; the
        // instance is also handed out for `PollResponseMapper`.
        single<CarPollResponseMapper> { _ ->
            CarPollResponseMapper(get(), get(), get(), get())
        } bind PollResponseMapper::class

        // Registered under the concrete controller type and, through bind, under
        // `IrisCarSearchService`, with both lookups sharing one object.
        single<IrisCarSearchController> { _ ->
            IrisCarSearchController(get(), get())
        } bind IrisCarSearchService::class

        // Declared with no bind, so consumers must ask for `CarAvailableResultsCountUseCase`
        // itself.
        single<CarAvailableResultsCountUseCase> { _ ->
            CarAvailableResultsCountUseCase(get(), get(), get(), get(), get())
        }

        // The same store answers `BriteRexStore` lookups, so code asking for the general store
        // gets this car one.
        single<CarBriteRexStore> { _ ->
            CarBriteRexStore(get(), get())
        } bind BriteRexStore::class

        // The bind names the declared type again, so lookups behave as they would without it.
        single<IrisPollRequestUpdater> { _ ->
            IrisPollRequestUpdater()
        } bind IrisPollRequestUpdater::class

        // Seven dependencies are resolved once, when the pager is first requested, and the built
        // pager is then reused.
        single<IrisCarSearchPager> { _ ->
            IrisCarSearchPager(get(), get(), get(), get(), get(), get(), get())
        } bind IrisCarSearchPager::class

        // The paging repository takes one dependency and is kept for the container's lifetime.
        single<CarSearchPagingRepository> { _ ->
            CarSearchPagingRepository(get())
        } bind CarSearchPagingRepository::class

        // The current car search, which the repository, poller, mappers and screens share.
        single<CarSearchStateRepository> { _ ->
            CarSearchStateHolder()
        }

        // The car search state chain: the state reads the poll responses through the adapter the
        // provider picks (server-driven or plain iris), which map, filter and collate the results.
        single<CarSearchResponseAdapterProvider> { _ ->
            CarSearchResponseAdapterProvider(get(), get(), get())
        }

        // The plain iris adapter; its eight dependencies are resolved by type on first use.
        single<IrisCarResponseAdapter> { _ ->
            IrisCarResponseAdapter(get(), get(), get(), get(), get(), get(), get(), get())
        }

        // The server-driven adapter takes eight dependencies as well; the provider above receives
        // both adapters only if its constructor asks for them by these types.
        single<IrisCarServerDrivenResponseAdapter> { _ ->
            IrisCarServerDrivenResponseAdapter(get(), get(), get(), get(), get(), get(), get(), get())
        }

        // Built once, with four arguments resolved by type from this or other loaded modules.
        single<IxmeTraProcessor> { _ ->
            IxmeTraProcessor(get(), get(), get(), get())
        }

        // Registered as `CarsResultsFilter` too, so code filtering results through that type gets
        // this sorter.
        single<PollResultFilterSorter> { _ ->
            PollResultFilterSorter(get(), get())
        } bind CarsResultsFilter::class

        // No-argument mapper, created lazily and shared.
        single<CarFilterDataMapper> { _ ->
            CarFilterDataMapper()
        }

        // No-argument mapper; a single instance serves every caller that looks up
        // `IrisPollResponseMapper`.
        single<IrisPollResponseMapper> { _ ->
            IrisPollResponseMapper()
        }

        // One instance answers three types: `IrisCarSearchResultMapper`, `CarSearchResultMapper`
        // and `V8CarSearchResultMapper`.
        single<IrisCarSearchResultMapper> { _ ->
            IrisCarSearchResultMapper(get(), get())
        } binds arrayOf(CarSearchResultMapper::class, V8CarSearchResultMapper::class)

        // The same stateless evaluator the flight poll module binds.
        single<FilterEvaluator> { _ ->
            IrisFilterEvaluator()
        }

        // Registered only under the `CarSearchSessionBuilder` type, so a lookup of
        // `IrisCarSearchSessionBuilder` itself finds no definition here.
        single<CarSearchSessionBuilder> { _ ->
            IrisCarSearchSessionBuilder(get(), get(), get(), get(), get())
        }

        // Lookups of `StreamingCarSearchMapper` return this `CarStreamingRequestMapper`, built
        // from two dependencies.
        single<StreamingCarSearchMapper> { _ ->
            CarStreamingRequestMapper(get(), get())
        }

        // The filterState parameter of the car search and count requests.
        single<FilterStateBuilder<CarFilterData, CarsFilterSelections>> { _ ->
            CarsFilterStateFactory(get())
        }

        // Also served as `SearchRepository`, so the general search code reaches this car
        // repository.
        single<CarSearchRepository> { _ ->
            CarSearchRepository(get(), get(), get())
        } bind SearchRepository::class

        // Four dependencies are resolved on first lookup; the bind repeats the declared type.
        single<DefaultCarSearchRequestMapper> { _ ->
            DefaultCarSearchRequestMapper(get(), get(), get(), get())
        } bind DefaultCarSearchRequestMapper::class

        // Only `IxmeTraCountServiceImpl` and `AvailableResultsCountService` lookups reach this
        // instance.
        single<IxmeTraCountServiceImpl> { _ ->
            IxmeTraCountServiceImpl(get())
        } bind AvailableResultsCountService::class

        // One dependency, resolved once; the factory object itself is shared.
        single<CarSearchPagingSourceFactory> { _ ->
            CarSearchPagingSourceFactory(get())
        }

        // The client also answers `CarSearchStarter`, so starting a search and the client's other
        // uses go through one object.
        single<IrisCarSearchClient> { _ ->
            IrisCarSearchClient(get(), get(), get(), get(), get())
        } bind CarSearchStarter::class

        // Served as `SearchPoller` as well, built from three dependencies.
        single<IrisCarSearchDataSource> { _ ->
            IrisCarSearchDataSource(get(), get(), get())
        } bind SearchPoller::class

        // Seven dependencies; callers asking for the `IrisCarSearchPoller` interface get this
        // implementation.
        single<IrisCarSearchPollerImpl> { _ ->
            IrisCarSearchPollerImpl(get(), get(), get(), get(), get(), get(), get())
        } bind IrisCarSearchPoller::class

        // Exposed as `BriteRexDataSource`, which is a type the store above can request.
        single<CarBriteRexServiceImpl> { _ ->
            CarBriteRexServiceImpl(get())
        } bind BriteRexDataSource::class

        // The provider details sheet's state (its view model is bound with the price alerts').
        single<CarProviderDetailUiStateFactory> { _ ->
            CarProviderDetailUiStateFactory(get(), get())
        }

        // The car details screen's details (its details poll's result, providers and their display
        // data) and its provider list's state.
        single<CarDetailsMapper> { _ ->
            CarDetailsMapperImpl(get())
        }

        // Three dependencies, resolved by type the first time the mapper is requested.
        single<CarProvidersUiStateMapper> { _ ->
            CarProvidersUiStateMapper(get(), get(), get())
        }

        // The car details screen's view model (StreamingCarResultDetailsActivity), its highlighted
        // provider card and the details session it loads a result's details through.
        single<CarHighlightedProviderMapper> { _ ->
            CarHighlightedProviderMapper(get(), get(), get())
        }

        // Found under the `CarSearchSession` interface only, built from six dependencies.
        single<CarSearchSession> { _ ->
            DefaultCarSearchSession(get(), get(), get(), get(), get(), get())
        }

        // Koin keeps one view model per owning screen store, so a configuration change reuses it;
        // its sixteen arguments are resolved when it is first created.
        viewModel<CarDetailsViewModel> { _ ->
            CarDetailsViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(),
            )
        }

        // The iris details client (the details factory's, when the iris details feature is on) and
        // the details states it maps the poll into.
        single<CarDetailsStateFactory> { _ ->
            CarDetailsStateFactory(get(), get())
        }

        // Four dependencies, shared for the container's lifetime.
        single<CarSearchDetailsIrisClient> { _ ->
            CarSearchDetailsIrisClient(get(), get(), get(), get())
        }

        // The car search service of the non-server-driven search (StreamingCarSearchService asks
        // for its search and details client factories): the iris clients, or the v8 ones when the
        // iris features are off.
        single<CarSearchRepositoryFactory> { _ ->
            IrisCarSearchClientFactory(get(), get(), get())
        }

        // `IrisCarDetailsClientFactory` is an import alias for the iris `CarDetailsClientFactory`,
        // which avoids its clash with the `service.car` interface this definition is keyed by.
        single<CarDetailsClientFactory> { _ ->
            IrisCarDetailsClientFactory(get(), get(), get())
        }

        // The streaming client takes four dependencies and is built once.
        single<CarSearchStreamingClient> { _ ->
            CarSearchStreamingClient(get(), get(), get(), get())
        }

        // The API object comes from `ApiServicesFactory.newService`; being a single, it is
        // requested from that factory once.
        single<CarPollApi> { _ ->
            get<ApiServicesFactory>().newService(CarPollApi::class)
        }

        // Written with the full package because the imported `CarSearchTracker` is a different
        // type; the two trackers are separate definitions keyed by different classes.
        single<com.pelratra.android.elvavo.service.car.CarSearchTracker> { _ ->
            com.pelratra.android.elvavo.service.car.CarSearchTracker(get())
        }

        // Five dependencies, resolved by type on first use of the v8 fetcher.
        single<CarDetailsV8Fetcher> { _ ->
            CarDetailsV8Fetcher(get(), get(), get(), get(), get())
        }

        // Made the same way as the poll API, through `newService`, and kept for reuse.
        single<CarDetailsService> { _ ->
            get<ApiServicesFactory>().newService(CarDetailsService::class)
        }

        // Lookups of `CarFilterSearchParam` get the no-argument `CarFilterQueryBuilder`.
        single<CarFilterSearchParam> { _ ->
            CarFilterQueryBuilder()
        }

        // A no-argument mapper whose bind repeats its own type.
        single<CarSearchResultEntityMapper> { _ ->
            CarSearchResultEntityMapper()
        } bind CarSearchResultEntityMapper::class

        // The same instance is returned for `SearchPagingDao` lookups.
        single<CarSearchResultPagingRepository> { _ ->
            CarSearchResultPagingRepository(get(), get(), get(), get(), get())
        } bind SearchPagingDao::class

        // Ten dependencies, resolved once; the use case is shared by every screen that requests
        // it.
        single<GetCarSearchPagingDataUseCase> { _ ->
            GetCarSearchPagingDataUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        // Three dependencies; declared with no bind.
        single<GetCarSearchResultsWithBannersUseCase> { _ ->
            GetCarSearchResultsWithBannersUseCase(get(), get(), get())
        }

        // The second argument is looked up by name; since that definition is a factory, this use
        // case gets its own evaluator and holds it for as long as the singleton lives.
        single<InsertCarBannersUseCase> { _ ->
            InsertCarBannersUseCase(
                get(),
                get(qualifier = StringQualifier("carSearchResultFilterEvaluator")),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }

        // The car results list's row delegates (its fragment asks for them) and the ad row's mapper.
        single<ResultsDelegateProvider> { _ ->
            FilterDataHandler(get(), get())
        }

        // One dependency; shared by all lookups.
        single<CarAdImpressionMapper> { _ ->
            CarAdImpressionMapper(get())
        }

        // The car filters screen's view model (its activity and fragment ask the app's Koin
        // definitions for it); a new one per screen.
        factory<CarFiltersViewModel> { _ ->
            CarFiltersViewModel(get(), get(), get(), get())
        }

        // Also answers `CarsFilterManager`, so both names share one filter manager across the
        // app's lifetime.
        single<CarFiltersManager> { _ ->
            CarFiltersManager(get(), get(), get(), get(), get(), get())
        } bind CarsFilterManager::class

        // A factory, so each lookup of this repository or of `RemoteKeyDao` builds a new object.
        factory<CarSearchRemoteKeyRepository> { _ ->
            CarSearchRemoteKeyRepository(get())
        } bind RemoteKeyDao::class

        // New per lookup; `SearchResultsDao` requests also land here.
        factory<CarSearchResultAdRepository> { _ ->
            CarSearchResultAdRepository(get())
        } bind SearchResultsDao::class

        // New per lookup and reachable as `AirportDetailsProvider`.
        factory<AirportDetailsRepositoryImpl> { _ ->
            AirportDetailsRepositoryImpl(get(), get())
        } bind AirportDetailsProvider::class

        // Two dependencies, resolved again on each creation because this is a factory.
        factory<CarSearchRequestValidator> { _ ->
            CarSearchRequestValidator(get(), get())
        }

        // Bound to `DeepLinkActionPlugin`, which is how deep link code can discover it by that
        // type; eight dependencies per instance.
        factory<CarsSearchDeepLinkActionHandlerPlugin> { _ ->
            CarsSearchDeepLinkActionHandlerPlugin(get(), get(), get(), get(), get(), get(), get(), get())
        } bind DeepLinkActionPlugin::class

        // A new parser per lookup, also reachable as `RecognizableDeepLinkParser`.
        factory<CarsSearchDeeplinkParser> { _ ->
            CarsSearchDeeplinkParser(get())
        } bind RecognizableDeepLinkParser::class

        // The request persister the link plugin above stores its search with.
        factory<CarRequestPersister> { _ ->
            CarStreamingPersister(get(), get())
        }

        // This is the `app.tracking.cars` tracker, a new instance on each lookup.
        factory<CarSearchTracker> { _ ->
            CarSearchTracker(get())
        } bind CarSearchTracker::class

        // The car results screen's view model (its activity and fragment share it) and what it
        // builds its list, filters count, price alerts and tracking with.
        viewModel<CarSearchResultViewModel> { _ ->
            CarSearchResultViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }

        // Single, built from one dependency.
        single<CarActiveFiltersCounter> { _ ->
            CarActiveFiltersCounter(get())
        }

        // The results' filter evaluator, a new one per lookup (the banners use case and the list's
        // rows ask for it by this name).
        factory<CarStreamingFilter<CarSearchResult>>(StringQualifier("carSearchResultFilterEvaluator")) { _ ->
            CarStreamingFilter()
        }

        // Two dependencies, resolved on first use.
        single<IxmeTraListFactory> { _ ->
            IxmeTraListFactory(get(), get())
        }

        // Like the banners use case, the second argument is a private evaluator fetched by name;
        // it is kept for this singleton's lifetime.
        single<CarDataObjectsInitializer> { _ ->
            CarDataObjectsInitializer(
                get(),
                get(qualifier = StringQualifier("carSearchResultFilterEvaluator")),
                get(),
                get(),
                get(),
                get()
            )
        }

        // Registered under `CarSearchResultItemFactory`, so lookups of `IxmeTraListItemsBuilder`
        // itself find nothing here.
        single<CarSearchResultItemFactory> { _ ->
            IxmeTraListItemsBuilder(get(), get(), get(), get(), get(), get(), get(), get(), get())
        }

        // Three dependencies; built once.
        single<CarCheapestHiddenPriceFormatter> { _ ->
            CarCheapestHiddenPriceFormatter(get(), get(), get())
        }

        // Three dependencies; one manager is shared by all its callers.
        single<CarPriceAlertManager> { _ ->
            CarPriceAlertManager(get(), get(), get())
        }

        // Two dependencies, created lazily and reused.
        single<CarSearchResultsTracker> { _ ->
            CarSearchResultsTracker(get(), get())
        }

        // The results' sort bar, a new one each time the list asks, with the search state it passes.
        factory<CarSortViewModel> { (searchState: CarSearchState?) ->
            CarSortViewModel(get(), get(), searchState, get(), get())
        }

        // The car price alert form's view model (PriceAlertAddCarAlertFragment).
        viewModel<PriceAlertAddCarAlertViewModel> { _ ->
            PriceAlertAddCarAlertViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
        }
    }

/**
 * An extension property whose receiver is unused; each read goes through carSearchModule's getter
 * and so yields a new Module.
 */
val CarSearchModule.module: Module
    get() = carSearchModule
