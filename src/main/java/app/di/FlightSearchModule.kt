/*
 * Registers the flight search screens' dependencies with Koin so that they can be injected by
 * type. The filter, details, price check and results view models are created per owner.
 * Repositories, trackers and the search controller are factories, so each injection gets a new
 * object. The filter data copier, the BriteRex pieces, the invalid state broadcaster and the job
 * submitter are singletons shared by every consumer. Three view models need values from their
 * caller, and the caller must pass them as Koin parameters when it asks for the view model.
 */
package app.di

import app.flight.bagfees.BagFeesFilterViewModel
import com.pelratra.android.pricecheck.PriceCheckOnboardingTip
import com.pelratra.android.pricecheck.repository.PriceCheckRepository
import com.pelratra.android.pricecheck.repository.PriceCheckRepositoryImpl
import com.pelratra.android.search.flight.data.model.CarbonEmissionBanner
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.ui.results.CarbonEmissionBottomSheetViewModel
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.model.SearchModal
import com.pelratra.android.elvavo.model.flight.FlightsPriceCheckSearch
import com.pelratra.android.elvavo.model.flight.briterex.BriteRexDelegate
import com.pelratra.android.elvavo.model.flight.briterex.BriteRexRepository
import com.pelratra.android.elvavo.model.flight.briterex.BriteRexService
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsErrorTracker
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsRepositoryImpl
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsService
import com.pelratra.android.elvavo.results.details.flight.viewmodels.FlightDetailsTracker
import com.pelratra.android.elvavo.results.details.flight.viewmodels.FlightPriceAlertProvider
import com.pelratra.android.elvavo.results.details.flight.viewmodels.StreamingFlightResultDetailsViewModel
import com.pelratra.android.elvavo.results.filters.flight.FlightFilterTracker
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.HorizontalFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airlines.HorizontalFilterAirlinesViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.airports.HorizontalFilterAirportsViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.cabin.HorizontalFilterCabinViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.equipment.HorizontalFilterEquipmentViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexdates.HorizontalFilterFlexDatesViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.flexibleoptions.HorizontalFilterFlexibleOptionsViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sites.SitesFilterViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.sort.HorizontalFilterSortViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.stops.HorizontalFilterStopsViewModel
import com.pelratra.android.elvavo.results.filters.flight.horizontalfilters.transportationtype.TransportationTypeViewModel
import com.pelratra.android.elvavo.results.list.flight.FlightResultsDataInitializer
import com.pelratra.android.elvavo.results.list.flight.FlightResultsListProvider
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsViewModel
import com.pelratra.android.elvavo.results.list.flight.PriceCheckFlightsViewModel
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekSearchViewModel
import com.pelratra.android.elvavo.service.flight.FilterDataCopier
import com.pelratra.android.elvavo.service.flight.FlightSearchController
import com.pelratra.android.elvavo.service.flight.FlightSearchJobSubmitter
import com.pelratra.android.elvavo.service.flight.InvalidStateBroadcaster
import com.pelratra.android.tracking.elvavo.FlightSearchResultsTracker
import lanranex.FlightDurationFilterViewModel
import pelnomex.FlexibleFiltersViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module as createModule
import flight.price.filter.FlightPriceFilterViewModel
import pelnomex.FlightQualityFilterViewModel
import searchmodal.SearchModalViewModel
import app.pelnomex.TimesFilterViewModel

/**
 * Exposed as a single module value, so whatever starts Koin must include it before any of these
 * types are requested.
 */
object FlightSearchModule {
    val module = createModule {
        // Each filter view model takes its constructor dependencies from the graph with get(), and
        // each get() is resolved by the declared type of its parameter. The number of get() calls
        // must match the constructor's parameters, or the definition will not compile.
        viewModel { FlexibleFiltersViewModel(get()) }
        viewModel { HorizontalFilterStopsViewModel(get(), get()) }
        viewModel { TimesFilterViewModel(get()) }
        viewModel { BagFeesFilterViewModel(get()) }
        viewModel { HorizontalFilterAirlinesViewModel(get()) }
        viewModel { FlightDurationFilterViewModel(get()) }
        viewModel { FlightPriceFilterViewModel(get()) }
        viewModel { HorizontalFilterCabinViewModel(get()) }
        viewModel { HorizontalFilterAirportsViewModel(get()) }
        viewModel { FlightQualityFilterViewModel(get()) }
        viewModel { SitesFilterViewModel(get()) }
        viewModel { HorizontalFilterEquipmentViewModel(get()) }
        // Unlike its neighbours, this uses a constructor reference, so Koin fills every
        // constructor parameter itself and a changed signature needs no edit here.
        viewModelOf(::HorizontalFilterSortViewModel)
        viewModel { HorizontalFilterFlexibleOptionsViewModel(get()) }
        viewModel { HorizontalFilterFlexDatesViewModel(get()) }
        viewModel { TransportationTypeViewModel(get()) }
        // The banner is not in the graph. The caller must supply it as the first Koin parameter,
        // or resolution of this view model fails.
        viewModel { (banner: CarbonEmissionBanner) ->
            CarbonEmissionBottomSheetViewModel(
                application = get(),
                i18NUtils = get(),
                data = banner
            )
        }
        viewModel {
            // The sixteen positional get() calls are each resolved by the type of the constructor
            // parameter they fill. If two parameters share a type, both receive whatever the graph
            // holds for that type, so the order here matters only for that case.
            HorizontalFilterViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // The modal comes from the caller's parameters and is passed as the second constructor
        // argument. The other three arguments come from the graph.
        viewModel { (modal: SearchModal) -> SearchModalViewModel(get(), modal, get(), get()) }

        // Declared with single, so one copier is created lazily and then shared by all injection
        // sites while the Koin context lives.
        single { FilterDataCopier() }

        // Consumers ask for FlightDetailsService and get a new FlightDetailsRepositoryImpl on
        // every request.
        factoryOf(::FlightDetailsRepositoryImpl) bind FlightDetailsService::class

        // Same pattern as above: PriceCheckRepository resolves to a fresh PriceCheckRepositoryImpl
        // each time.
        factoryOf(::PriceCheckRepositoryImpl) bind PriceCheckRepository::class

        viewModelOf(::PriceCheckOnboardingTip)

        // Its three collaborators below are factories, so this view model gets its own instances
        // rather than shared ones.
        viewModelOf(::StreamingFlightResultDetailsViewModel)
        factoryOf(::FlightDetailsTracker)
        factoryOf(::FlightDetailsErrorTracker)
        factoryOf(::FlightPriceAlertProvider)

        viewModelOf(::PriceCheckFlightsViewModel)

        viewModelOf(::FlightFilterTracker)

        viewModelOf(::DayOfWeekSearchViewModel)

        // Koin reads destructured parameters by position. The caller must therefore pass the
        // request, the filter selections and the price check search in exactly this order, and
        // each must have the declared type. Every other argument is named, so reordering the
        // constructor cannot silently swap two graph dependencies.
        viewModel { (request: StreamingFlightSearchRequest, selections: FlightsFilterSelections, search: FlightsPriceCheckSearch) ->
            FlightSearchResultsViewModel(
                app = get(),
                savedStateHandle = get(),
                flightSearchJobScheduler = get(),
                appRatingConditionTracker = get(),
                appConfig = get(),
                filterSelectionBroadcaster = get(),
                priceFormatter = get(),
                flightResultsListMapper = get(),
                coroutineDispatchers = get(),
                flightSearchFormatter = get(),
                lannenexNearbyAirportBannerTracker = get(),
                lannenexActivityInfoExtractor = get(),
                lannenexHiddenResultsBannerTracker = get(),
                configurationSettings = get(),
                i18NUtils = get(),
                loginController = get(),
                legalConfig = get(),
                searchRequest = request,
                searchPreFiltering = selections,
                priceCheckSearch = search,
                flightSearchPerformanceTracker = get(),
                lannenexInlinePriceAlertBannerTracker = get(),
                lannenexPriceCheckTracker = get(),
                briteRexTracker = get(),
                filterDataHandler = get(),
                applicationSettingsRepository = get(),
                buildConfigHelper = get(),
                searchResultsSnapshotTracker = get(),
                lannenexScreenshotTracker = get(),
                tracker = get(),
                lannenexPriceAlertTracker = get(),
                applicationSettings = get(),
                flightSearchStateRepository = get(),
                flightFilterRepository = get(),
                flightSearchFilterChipFormatter = get(),
                searchStickyHeaderFactory = get(),
                searchFormatter = get(),
                notificationsPermissionsDelegate = get(),
                lannenexInlineSearchFormTracker = get(),
                irisPriceAlertRequestFactory = get(),
                priceAlertsAppUtils = get(),
                nearbyAirportTracker = get(),
                flightResultsListEventsTracker = get(),
            )
        }

        // Requests for FlightResultsDataInitializer return a new FlightResultsListProvider, which
        // is a factory and is not shared.
        factoryOf(::FlightResultsListProvider) bind FlightResultsDataInitializer::class

        // One repository instance serves every consumer.
        single {
            BriteRexRepository(get())
        }

        // The bind makes this single answer requests for both BriteRexService and
        // BriteRexDelegate. Both types therefore receive the same object, along with any state it
        // holds.
        single {
            BriteRexService(get(), get())
        } bind BriteRexDelegate::class

        // Shared singletons, so every class that injects the broadcaster or the submitter sees the
        // same instance.
        singleOf(::InvalidStateBroadcaster)
        singleOf(::FlightSearchJobSubmitter)

        // A new controller is created for each injection site. Anything it must share has to come
        // through its singleton dependencies.
        factoryOf(::FlightSearchController)

        // Written as a lambda rather than factoryOf, so its single constructor argument must be
        // updated here if the constructor changes.
        factory {
            FlightSearchResultsTracker(get())
        }
    }
}
