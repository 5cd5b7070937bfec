/*
 * Declares the Koin dependency graph for flight search: the network APIs, the polling data source
 * and provider, the filter, sort and tracking helpers, the deep link handlers and parsers, and the
 * filter and sort view models. Nothing is built while the module is assembled except one
 * FlightSearchApiModule. Every other object is created when Koin first resolves it, and each get()
 * looks up its argument by type from whatever definitions are loaded. Several classes are
 * registered only under an interface or an alias, so consumers must ask for that type.
 */
package app.di2

import app.passengers.PtcRangeRepository
import com.pelratra.android.core.deeplink.action.DeepLinkActionPlugin
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.android.search.flight.FlightSearchApiModule
import com.pelratra.android.search.flight.data.IrisFlightSearchDataSource as FlightSearchDataSource
import com.pelratra.android.search.flight.data.FlightSearchIncrementalHandler
import com.pelratra.android.search.flight.data.FlightSearchRepository as FlightSearchProvider
import com.pelratra.android.search.flight.data.FlightSearchTrackingHandler
import com.pelratra.android.search.flight.data.IrisFlightSearchProvider
import com.pelratra.android.search.flight.data.network.dynamic.FlightPollingRepository
import com.pelratra.android.search.flight.data.network.dynamic.FlightSearchApi
import com.pelratra.android.search.flight.filters.ui.FlightFilterUiStateFactory
import com.pelratra.android.search.flight.filters.ui.FlightFilterViewModel
import com.pelratra.android.search.flight.sort.ui.FlightSortViewModel
import com.pelratra.android.search.flight.ui.results.FlightShimmerLayoutBuilder
import app.flight.deeplink.FlightDeepLinkParser
import app.flight.deeplink.FlightSearchDeepLinkHandler
import app.flight.deeplink.FlightSearchUrlParser
import app.flight.deeplink.FlightSeoDeepLinkHandler
import app.flight.deeplink.FlightSeoDeepLinkParser
import com.pelratra.android.elvavo.FlightRequestPersister
import com.pelratra.android.elvavo.FlightStreamingPersister
import flight.filter.FeeAssistantTracker
import flight.filter.FilterChipFormatter
import flight.filter.StopFilterTypeHelper
import flight.search.mapping.FlightPollService as FlightSearchService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import flight.priceprediction.icon.BriteRexTracker
import com.pelratra.android.elvavo.results.list.flight.FlightSearchRepository as FlightSearchStateHolder
import flight.sort.FlightSortHolder
import search.flight.sort.FlightSortRepository
import com.pelratra.android.elvavo.results.list.flight.AirlineSelectionBuilder
import com.pelratra.android.elvavo.results.list.flight.AirportFilterHelper
import com.pelratra.android.elvavo.results.list.flight.AllianceFilterMapper
import com.pelratra.android.elvavo.results.list.flight.BagsConfigProvider
import com.pelratra.android.elvavo.results.list.flight.CabinsFilterMapper
import com.pelratra.android.elvavo.results.list.flight.CalendarPickerLauncher
import com.pelratra.android.elvavo.results.list.flight.CategorySelectionMapper
import com.pelratra.android.elvavo.results.list.flight.DefaultFlightFilterRepository
import com.pelratra.android.elvavo.results.list.flight.EmptyFlightFilterHandler
import com.pelratra.android.elvavo.results.list.flight.EquipmentFilterHandler2
import com.pelratra.android.elvavo.results.list.flight.FlightAirportFilterMapper
import com.pelratra.android.elvavo.results.list.flight.FlightFilterAccessor
import com.pelratra.android.elvavo.results.list.flight.FlightFilterDispatcher
import com.pelratra.android.elvavo.results.list.flight.FlightRangeFilterConfigMapper
import com.pelratra.android.elvavo.results.list.flight.InstantBookingFilterConfigAccessor
import com.pelratra.android.elvavo.results.list.flight.LayoverAirportsFilterAccessor
import com.pelratra.android.elvavo.results.list.flight.PaymentMethodConfigMapper
import com.pelratra.android.elvavo.results.list.flight.PriceFilterConfigHandler
import com.pelratra.android.elvavo.results.list.flight.RalviLorGridFactory
import com.pelratra.android.elvavo.results.list.flight.RangedStopsSelectionMapper
import com.pelratra.android.elvavo.results.list.flight.SitesFilter
import com.pelratra.android.elvavo.results.list.flight.StopFilterTypeResolver
import com.pelratra.android.elvavo.results.list.flight.StopsFilterMapper
import com.pelratra.android.elvavo.results.list.flight.TimeFilterMapper
import com.pelratra.android.elvavo.results.list.flight.TransportationFilterAccessor
import flight.filter.FlightFilterController
import org.koin.core.module.dsl.singleOf

/**
 * The receiver is not read, so calling this on any FlightSearchApiModule gives the same kind of
 * module as calling buildFlightModule directly.
 */
fun FlightSearchApiModule.flightModuleFor(): Module = buildFlightModule()

/**
 * Each call returns a new Module. Its definitions are only recorded here and are not instantiated
 * until they are resolved.
 */
fun buildFlightModule(): Module = module { registerFlightDefinitions() }

// Registers the flight search API, data, deep link and view model definitions.
private fun Module.registerFlightDefinitions() {
    // This one instance is created when the module is built. The two single lambdas below capture
    // it, so both APIs come from the same FlightSearchApiModule.
    val apiModule = FlightSearchApiModule()

    // The client provider, factory and Gson come from other loaded modules. Through bind, the
    // result can also be requested as FlightSearchService, the alias for FlightPollService.
    single {
        apiModule.flightSearchApi(
            okHttpClientProvider = get(),
            factory = get(),
            gson = get()
        )
    } bind FlightSearchService::class
    // This definition is registered under its own return type and also as FlightSearchApi.
    single { apiModule.searchDynamicFlightsApi(factory = get()) } bind FlightSearchApi::class

    // Here bind names the class the definition already returns, so it adds no second lookup type.
    single {
        FlightSearchIncrementalHandler(
            resultMapper = get()
        )
    } bind FlightSearchIncrementalHandler::class
    // IrisFlightSearchDataSource is imported as FlightSearchDataSource. Anyone asking for
    // SearchPoller gets this same single instance.
    single {
        FlightSearchDataSource(
            searchApi = get(),
            resultMapper = get(),
            requestMapper = get()
        )
    } bind SearchPoller::class
    // Two different classes named FlightSearchRepository are imported under aliases. This provider
    // is bound to the data-layer one, FlightSearchProvider, while FlightSearchStateHolder below is
    // the results-list one.
    single {
        IrisFlightSearchProvider(
            searchPollingClient = get(),
            dataSource = get(),
            incrementalHandler = get()
        )
    } bind FlightSearchProvider::class

    // This is registered only under its own type. Its search API and polling client are resolved
    // by their declared parameter types.
    single {
        FlightPollingRepository(
            searchApi = get(),
            pollingClient = get()
        )
    }

    single { FeeAssistantTracker(lannenexFeesTracker = get()) }
    // The StopFilterTypeHelper it needs is defined further down. That works because Koin resolves
    // lazily, so the order of definitions in this block does not matter.
    single {
        FilterChipFormatter(
            i18NUtils = get(),
            flightSearchFormatter = get(),
            stopFilterTypeHelper = get()
        )
    }
    // Because single<StopFilterTypeHelper> sets the primary type, a request for
    // StopFilterTypeResolver itself finds no definition.
    single<StopFilterTypeHelper> { StopFilterTypeResolver() }

    // There is one shared factory for the filter UI state. It takes a Context from the container,
    // so an Android context must be loaded.
    single {
        FlightFilterUiStateFactory(
            context = get(),
            i18NUtils = get(),
            flightSearchFormatter = get(),
            timeProvider = get(),
            filterDateTimeFormatter = get()
        )
    }

    // The passenger age ranges of the server's config, which the URL parser and the link handlers read.
    single { PtcRangeRepository(appConfig = get(), serverMonitor = get()) }

    single {
        FlightSearchUrlParser(
            appConfig = get(),
            ptcRangeProvider = get()
        )
    }

    single {
        BriteRexTracker(
            lannenexBriteRexTracker = get()
        )
    }

    // This has no dependencies and is kept as one shared instance for the container's lifetime.
    single { FlightShimmerLayoutBuilder() }

    // As a factory, every lookup builds a new tracking handler, so no handler state is shared
    // between consumers.
    factory {
        FlightSearchTrackingHandler(
            lannenexSearchTracker = get()
        )
    } bind FlightSearchTrackingHandler::class

    // This handler and the one below are both bound to DeepLinkActionPlugin, so a lookup of all
    // instances of that type returns both. Each lookup creates fresh objects.
    factory {
        FlightSeoDeepLinkHandler(
            flightSearchDeepLinkIntentsFactory = get()
        )
    } bind DeepLinkActionPlugin::class

    factory {
        FlightSearchDeepLinkHandler(
            context = get(),
            flightIntentsFactory = get(),
            appConfig = get(),
            taskStackBuilderFactory = get(),
            frontDoorTaskStackBuilderFactory = get(),
            searchRequestHelper = get()
        )
    } bind DeepLinkActionPlugin::class

    // The request persister the link handler above stores its search with.
    factory<FlightRequestPersister> {
        // This is registered only as FlightRequestPersister. A new persister is built for each
        // request.
        FlightStreamingPersister(context = get(), staysSearchParamsManager = get())
    }

    // This parser and the SEO parser below are both bound to RecognizableDeepLinkParser. Because
    // of type erasure, bind RecognizableDeepLinkParser::class and
    // bind<RecognizableDeepLinkParser<*>>() register the same class key.
    factory {
        FlightDeepLinkParser(
            buildConfigHelper = get(),
            appSettings = get(),
            filler = get()
        )
    } bind RecognizableDeepLinkParser::class

    factory { FlightSeoDeepLinkParser(appConfig = get(), buildConfigHelper = get()) }
        .bind<RecognizableDeepLinkParser<*>>()

    // Koin's viewModel ties the instance to the calling ViewModelStoreOwner, so it survives
    // configuration changes instead of being rebuilt on each lookup.
    viewModel {
        FlightFilterViewModel(
            application = get(),
            filterRepository = get(),
            flightFilterUiStateFactory = get(),
            filterOptionLimitationProvider = get(),
            flightFilterTracker = get(),
            appFeatures = get()
        )
    }

    // The flight search state that the results view model and the sort read and update.
    single { FlightSearchStateHolder() }
    // FlightSortRepository is registered only as FlightSortHolder. Being single, every holder of
    // that type sees the same sort state.
    single<FlightSortHolder> {
        FlightSortRepository(
            application = get(),
            flightSearchRepository = get(),
            lannenexSearchTracker = get(),
            applicationSettings = get(),
            durationFormatter = get(),
            tracker = get(),
            dispatchers = get()
        )
    }

    // The flight filter state that the results view model and the filter screen read and change:
    // one accessor a filter type, joined by the dispatcher.
    singleOf(::AirlineSelectionBuilder)
    // singleOf resolves each constructor parameter with get() by type. A parameter with no
    // matching definition fails when the object is first resolved, not when the module is built.
    singleOf(::AirportFilterHelper)
    singleOf(::RangedStopsSelectionMapper)
    singleOf(::AllianceFilterMapper)
    singleOf(::StopsFilterMapper)
    singleOf(::TimeFilterMapper)
    singleOf(::BagsConfigProvider)
    singleOf(::FlightRangeFilterConfigMapper)
    singleOf(::FlightAirportFilterMapper)
    singleOf(::LayoverAirportsFilterAccessor)
    singleOf(::EquipmentFilterHandler2)
    singleOf(::CabinsFilterMapper)
    singleOf(::SitesFilter)
    singleOf(::TransportationFilterAccessor)
    singleOf(::CategorySelectionMapper)
    singleOf(::PaymentMethodConfigMapper)
    singleOf(::PriceFilterConfigHandler)
    singleOf(::RalviLorGridFactory)
    singleOf(::EmptyFlightFilterHandler)
    singleOf(::InstantBookingFilterConfigAccessor)
    singleOf(::FlightFilterDispatcher)
    // CalendarPickerLauncher is reachable only through the FlightFilterAccessor type.
    single<FlightFilterAccessor> { CalendarPickerLauncher() }
    // DefaultFlightFilterRepository is registered as FlightFilterController. Its coroutine scope
    // and dispatchers are taken from the container rather than from a view model, and it is shared
    // as a single.
    single<FlightFilterController> {
        DefaultFlightFilterRepository(
            externalCoroutineScope = get(),
            dispatchers = get(),
            flightSearchRepository = get(),
            filterDataHandler = get(),
            configHandler = get(),
            appConfig = get(),
            filterSelectionBroadcaster = get(),
        )
    }

    // Its flightSortRepository argument is resolved by the constructor's declared type. Because
    // FlightSortRepository is registered only as FlightSortHolder, it must ask for that interface.
    viewModel {
        FlightSortViewModel(
            application = get(),
            i18NUtils = get(),
            flightSearchFormatter = get(),
            flightSortRepository = get()
        )
    }
}
