package com.pelratra.android.frontdoor.searchforms.flight

import action.Action
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.AppResources
import com.pelratra.android.account.history.model.AccountHistoryFlightSearch
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.DoWithLocationPermissionAction
import com.pelratra.android.common.OnPermissionRequestAction as PermissionRequestAction
import com.pelratra.android.common.PermissionsRequestBundle
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.endDate
import com.pelratra.android.common.calendar.domain.startDate
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.net.cache.InMemoryCacheStore
import com.pelratra.android.core.ui.tooling.widget.scrollview.ScrollChangeListener
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.model.business.Company
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.datepicker.SearchParameters
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.flights.FlightDateSelectorViewModel
import com.pelratra.android.dateselector.flights.getSelectedDate
import com.pelratra.android.errors.ShowNoInternetDialogAction
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.frontdoor.searchforms.SearchFormCloseAction
import com.pelratra.android.frontdoor.searchforms.SearchFormLabelFormatter
import com.pelratra.android.frontdoor.searchforms.SearchParamsStorageHandler
import com.pelratra.android.frontdoor.searchforms.ServerConfigHandler
import com.pelratra.android.frontdoor.searchforms.SmartyAdapterFactory
import com.pelratra.android.frontdoor.searchforms.flight.parameters.BagsBottomSheetKey
import com.pelratra.android.frontdoor.searchforms.flight.parameters.CabinClassBottomSheetKey
import com.pelratra.android.frontdoor.searchforms.flight.parameters.FareTypeBottomSheetKey
import com.pelratra.android.frontdoor.searchforms.flight.parameters.StopsBottomSheetKey
import com.pelratra.android.frontdoor.searchforms.flight.parameters.TransportationTypeBottomSheetKey
import com.pelratra.android.frontdoor.searchforms.flight.parameters.TravelersBottomSheetKey
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.FareType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.flight.data.model.ptc.PtcParamsFactory2
import com.pelratra.android.smarty.SmartyConfig
import com.pelratra.android.smarty.SmartyContext
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.SmartyFlightIntentReader
import com.pelratra.android.smarty.SmartyResultsAdapter
import com.pelratra.android.smarty.adapter.SmartyClearRecentLocationsEvent as ClearRecentLocationsEvent
import com.pelratra.android.smarty.adapter.SmartyClearSearchHistoryEvent as ClearSearchHistoryEvent
import com.pelratra.android.smarty.adapter.SmartyCurrentLocationEvent as CurrentLocationEvent
import com.pelratra.android.smarty.adapter.SmartyExploreItemEvent as ExploreItemEvent
import com.pelratra.android.smarty.adapter.SmartyLocationEvent as LocationEvent
import com.pelratra.android.smarty.adapter.SmartyPopularFlightDestinationEvent as PopularFlightDestinationEvent
import com.pelratra.android.smarty.adapter.SmartyPopularHotelDestinationEvent as PopularHotelDestinationEvent
import com.pelratra.android.smarty.adapter.SmartySearchHistoryItemEvent as SearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyEvent
import com.pelratra.android.smarty.model.Airport
import com.pelratra.android.smarty.model.SmartyNearbyAirportsItem
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.FlightSearchHistoryStore
import com.pelratra.android.smarty.net.SmartyController
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import com.pelratra.android.smarty.NearbyAirportsConfig
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.SmartyFlightAction
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams.FlightSearchAirportParamsBuilder
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.PackageSearchFormController
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.LIVE_STORE_FLIGHTS
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.params.ptc.TravelerCounts
import com.pelratra.android.elvavo.results.filters.flight.stops.StopsFilterType
import com.pelratra.android.tracking.elvavo.FlightSearchParamsTracking
import com.pelratra.android.tracking.lannenex.CalendarEvent
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import schedulers.SchedulersProvider
import ralvilor.requireValue
import app.datetime.DateTimeProvider
import explore.DatesMode
import explore.DestinationCodeType
import app.ralvilor.toRalviLorOption
import app.search.headers.SearchHeaderBundle
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.CloseFormAction
import app.user2.BooleanLiveData
import frontdoor.MapRegion
import server2.ServerSelector
import search.results2.PageSource
import analytics.SmartyTracker as HotelSearchTracker
import user.UserResources
import java.time.LocalDate
import java.util.UUID

/**
 * Serves as the SmartyConfig that is passed to the suggestion adapter through SmartyContext, so
 * the adapter asks it for the search-box text, the origin city and the upsell rule. Several
 * lateinit fields are first assigned during updateContext, so a public handler that reads pageType
 * or selectedFlight before that throws UninitializedPropertyAccessException.
 */
@Suppress("LargeClass")
class FlightSearchFormViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val loginController: LoginController,
    private val appConfig: AppFeatureConfig,
    private val locationController: LocationProvider,
    private val popularDestinationsRepository: PopularDestinationsRepository,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val staysSearchParamsManager: ElvaVoRequestHandler,
    private val serverStaticPropertiesLiveData: BooleanLiveData,
    private val applicationSettings: ApplicationSettings,
    private val serverRepository: ServerSelector,
    private val userResources: UserResources,
    private val fromStoredValuesProvider: FromStoredValuesProvider,
    private val serverConfigHandler: ServerConfigHandler,
    private val i18NUtils: I18NUtils,
    private val flightFormTracker: FlightSearchFormHandler,
    private val buildConfigHelper: AppConfiguration,
    private val flightSearchHistoryController: FlightSearchHistoryStore,
    private val searchParamsStorageHandler: SearchParamsStorageHandler,
    private val searchFormFormatter: SearchFormLabelFormatter,
    private val smartyAdapterFactory: SmartyAdapterFactory,
    private val flightSearchParamsViewModelFactory: FlightSearchParamsFactory,
    private val timeProvider: DateTimeProvider,
    private val smartyResultIntentReader: SmartyFlightIntentReader,
    private val exploreMapLauncher: ExploreMapLauncher,
    private val asyncEventDispatchingScheduler: AsyncEventDispatchingScheduler,
    private val dispatchers: CoroutineDispatchers,
    private val stickyHeaderFactory: SearchStickyHeaderBuilder,
) : BaseViewModel(app), SmartyConfig {

    // The current trip type. updatePageType compares the new type with this old value before it
    // overwrites it, so outside setup the type should change through updatePageType and not by
    // direct assignment.
    lateinit var pageType: TripType

    lateinit var cabinClass : CabinType

    lateinit var fareType : FareType

    // Stored through initPtcParams, which applies the business and student rules, except when
    // business mode is switched on: onBusinessModeSwitch assigns a single adult directly.
    lateinit var ptcParams: AbstractPTCParams

    // Form-level copy of the single leg used by one-way and round-trip searches.
    // updateSearchParams refreshes it from selectedFlight, but it leaves it alone while in
    // multicity, so switchFromMulticity can load it back into the first leg.
    private var origin: FlightSearchAirportParams? = null
    private var destination: FlightSearchAirportParams? = null
    private var departureDate: LocalDate? = null
    // The return date is kept even on one-way trips, because updateSearchParams copies it only for
    // round trips or forced date updates; switching back to round trip therefore shows the earlier
    // return date again.
    private var returnDate: LocalDate? = null

    // Assigned once by updateContext and cleared by clearFormContext; while it is non-null, later
    // updateContext calls return at once. It also supplies the default origin and the embedded
    // flag for new legs.
    private var currentFormContext: FlightSearchFormContext? = null

    // Form state
    private val liveFlightParams = MutableStateFlow(FlightSearchFormParams())

    // The leg that receives suggestion picks, location results and date changes. selectFlight
    // reassigns it, and updateUI and switchFromMulticity reassign it as well when they rebuild the
    // legs.
    @Suppress("LateinitVar")
    internal lateinit var selectedFlight: FlightLegViewModel

    // Legs in display order. Each leg's index must equal its position, because deleteFlight,
    // updateDestination, openDatePicker and switchToEditMode find legs and their neighbours by
    // index.
    val flights = ArrayList<FlightLegViewModel>()

    // Turns true once a first destination is chosen or the form is prefilled or restored. Until
    // then, focusing a field does not enter edit mode, the business toggle stays hidden and the
    // close button closes the whole form.
    private var initialDestinationSelectionHandled = false

    // Unpacks a calendar range and forwards both ends, converting each end's flex type to the
    // legacy flexible-date option.
    fun updateDates(calendarDate: CalendarDate) {
        val start = calendarDate.startDate
        val end = calendarDate.endDate
        updateDates(
            start.requireValue(), start.flexType.toRalviLorOption(),
            end.requireValue(), end.flexType.toRalviLorOption()
        )
    }

    // Writes the dates into the selected leg, then copies them to the form with
    // forceReturnDateUpdate set to true, so the return date is taken even while the leg is
    // one-way.
    fun updateDates(
        departureDate: LocalDate,
        departureFlex: DatePickerFlexibleDateOption,
        returnDate: LocalDate,
        returnFlex: DatePickerFlexibleDateOption
    ) {
        selectedFlight.updateDates(departureDate, departureFlex, returnDate, returnFlex)
        updateSearchParams(true)
    }

    private var departureFlex: DatePickerFlexibleDateOption? = null
    private var returnFlex: DatePickerFlexibleDateOption? = null
    // Set during reset, during restore or by updateStopsFilter. ANY means getFilterSelections
    // sends no stops pre-filter.
    lateinit var stopsFilterType: StopsFilterType
    // Semicolon-separated property=value pairs built from deeplink filter tags; every request
    // built in onStartSearchClick carries this value unchanged.
    private var encodedDeeplinkFilterState: String? = null
    // Bag counts reach only one-way and round-trip requests; onStartSearchClick leaves them out
    // for multicity.
    var checkedBagsCount = 0
        private set
    var carryOnBagsCount = 0
        private set
    // Leg data for multicity. updateSearchParams refills it from the leg view models, and updateUI
    // and switchToMulticity use it to rebuild those legs.
    private val multicityParams: MutableList<MulticityFlightParams> = ArrayList()

    // Maps transportation type ids to titles. updateTransportationTypeFilter replaces an empty
    // selection with every type the server knows, and getModifiedTransportTypes treats a selection
    // as large as the full set as no filter.
    var selectedTransportationTypes: HashMap<String, String> = HashMap()
        private set
    private var allTransportationTypes: HashMap<String, String> = HashMap()

    // Set to true by updateBasCount when the user picks bag counts, so later stored-value lookups
    // no longer overwrite them; readRequest, resetSearchParams and restoreSearchParams set it back
    // to false.
    private var isBagCountSelectionManual = false

    // Counts stored-bags lookups; only the latest one may apply its result.
    private var bagsLookupCount = 0

    // UI
    val action: SingleLiveEvent<Action> = SingleLiveEvent()
    // Carries view-level commands such as adding or removing leg views, opening the legacy date
    // picker and the toolbar refresh; navigation and dialogs go through action.
    val command: SingleLiveEvent<FlightFormEvent> = SingleLiveEvent()

    // Scroll position is saved when entering edit mode and restored when returning to view mode
    private var currentScrollY = 0
    // switchToEditMode copies currentScrollY into savedScrollY, and switchToViewMode writes
    // savedScrollY back into scrollY.
    private var savedScrollY = 0

    val travelersText = MutableLiveData<String>()
    // Recomputed on every emission of the server properties; computing the text also refreshes the
    // known and selected transportation types as a side effect.
    val transportationTypeText: LiveData<String> = serverStaticPropertiesLiveData.map { obtainTransportationTypeText() }
    val cabinClassText = MutableLiveData<String>()
    val bagsCountText = MutableLiveData<String>()
    val stopsFilterText = MutableLiveData<String>()
    val fareTypeFilterText = MutableLiveData<String>()
    val closeIcon = MutableLiveData(SearchFormCloseAction.BACK)
    val title = MutableLiveData(getString(AppResources.StringResources.MAIN_SCREEN_TILE_FLIGHT_OPTION_LABEL))
    val tabsVisible = MutableLiveData(true)
    val paramsVisible = MutableLiveData(false)
    val bagsParamVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    val errorMessage = MutableLiveData(getString(AppResources.StringResources.FLIGHTS_SEARCH_PARAMS_ERROR))
    val dividerVisible = MutableLiveData(false)
    val addButtonVisible = MutableLiveData(false)
    val businessTripVisible = MutableLiveData(false)
    // When the user has no business-mode LiveData this is a constant false; otherwise it is true
    // only while that LiveData holds true, so a null value counts as off.
    val businessTripEnabled: LiveData<Boolean> = userResources.businessModeLiveData?.map { it == true } ?: MutableLiveData(false)
    val scrollY = MutableLiveData(0)
    val livePageType = MutableLiveData<TripType>()

    // Emits only after the trip type, travelers text and cabin text LiveData have each produced a
    // value; until then it holds the default flights header from stickyHeaderFactory.
    val stickyHeaderUiState = combine(
        livePageType.asFlow(),
        travelersText.asFlow(),
        cabinClassText.asFlow(),
        liveFlightParams,
        ::buildStickyHeaderUiState,
    ).defaultStateIn(stickyHeaderFactory.buildDefault(SearchVertical.FLIGHTS))

    // The travelers row shows only while the parameters are visible and business mode is either
    // off or allows traveler types. For example, with the parameters visible, business mode on and
    // isK4BPTCAllowed false, the result is false. In the first source a business value that has
    // not arrived yet hides the row unless isK4BPTCAllowed is true.
    val ptcParamsVisible = MediatorLiveData<Boolean>().also { l ->
        l.addSource(paramsVisible) { value ->
            l.value = value && (businessTripEnabled.value == false || applicationSettings.isK4BPTCAllowed)
        }
        l.addSource(businessTripEnabled) { value ->
            l.value = paramsVisible.value == true && (!value || applicationSettings.isK4BPTCAllowed)
        }
    }
    // Recomputed whenever visibility, the server properties or the text change;
    // updateTransportationTypeVisibility writes the result straight into this mediator.
    val transportationTypeVisible = MediatorLiveData<Boolean>().also { l ->
        l.addSource(paramsVisible) { updateTransportationTypeVisibility() }
        l.addSource(serverStaticPropertiesLiveData) { updateTransportationTypeVisibility() }
        l.addSource(transportationTypeText) { updateTransportationTypeVisibility() }
    }

    // The fare-type row needs the parameters to be visible and the refundable search feature to be
    // on.
    val fareTypeVisible = paramsVisible.map { isVisible ->
        isVisible && appConfig.Feature_Flights_Refundable_Search_Filter()
    }

    // Only records the latest position; switchToEditMode copies it into savedScrollY when edit
    // mode starts.
    val scrollListener = object : ScrollChangeListener {
        override fun onScrollChanged(scrollX: Int, scrollY: Int) {
            currentScrollY = scrollY
        }
    }

    // Smarty
    private val flightRecentItemsManager: RecentLocationsStore by lazy { RecentLocationsStore(context, SmartyKind.FLIGHT_V2) }
    // Holds recent destinations for one-way and round-trip searches. Origins, and destinations in
    // multicity, use flightRecentItemsManager instead, and clearUsersRecentLocation and
    // updateDestination pick between the two stores the same way.
    private val flightWithRegionRecentItemsManager: RecentLocationsStore by lazy {
        RecentLocationsStore(context, SmartyKind.FLIGHT_WITH_REGION_V2)
    }
    // Created on first use, with this view model as the config. Adapter events that are
    // SmartyEvent go to onSmartyEvent, all others are dropped, and adapter actions are written
    // straight into action.
    internal val smartyAdapter: SmartyResultsAdapter by lazy {
        smartyAdapterFactory.create(
            SmartyContext(this, { if (it is SmartyEvent) onSmartyEvent(it) }, action::setValue),
        )
    }
    // Filled asynchronously. setupAdapterForDestination passes the current contents to the
    // adapter, so a destination field opened before the fetch finishes gets the earlier list or an
    // empty one.
    internal val popularFlightsDestinations: MutableList<PopularFlightDestination> = ArrayList()
    // The text search still in flight. It is disposed before each new query and when an item is
    // picked, so a late answer cannot replace newer results.
    private var smartyDisposable: Disposable? = null
    private val smartyController = SmartyController(SmartyKind.FLIGHT_V2)
    // Assigned by setupAdapterForOrigin or setupAdapterForDestination. onSmartyLocationItemClicked
    // reads its checked state, so a leg must configure the adapter before any suggestion is
    // picked.
    private lateinit var nearbyAirportsItem: SmartyNearbyAirportsItem

    // Actions
    private val onServerPropertyObserver: (Boolean) -> Unit = { updateBagsOptionVisibility() }
    private val businessModeObserver: (Boolean) -> Unit = { updateBusinessTripSwitch() }

    // These observers are added with observeForever because the view model has no lifecycle owner;
    // onCleared removes both of them.
    init {
        serverStaticPropertiesLiveData.observeForever(onServerPropertyObserver)
        businessTripEnabled.observeForever(businessModeObserver)
    }

    // Appends a leg after the last one; flights must not be empty. The new leg starts from the
    // last leg's destination when that destination has an airport code, and departs three days
    // after the last leg: a last leg on day 10 gives a new leg on day 13, with EXACT flex.
    private fun addMulticityFlight(scrollToBottom: Boolean) {
        val lastFlight = flights.last()
        val origin = if (lastFlight.destination?.airportCode != null) lastFlight.destination else null
        val index = flights.size
        val departureDate = lastFlight.departureDate.plusDays(DEFAULT_MULTICITY_LEG_LENGTH_DAYS)
        val departureFlex = DatePickerFlexibleDateOption.EXACT
        val newFlight = createFlightViewModel(
            index = index,
            autoFocusDestination = false,
            origin = origin,
            destination = null,
            departureDate = departureDate,
            departureFlex = departureFlex,
            returnDate = null,
            returnFlex = null,
            pageType = TripType.MULTICITY,
        )
        // The current last leg is prepared for multicity before the new leg is added after it.
        flights.lastOrNull()?.setupForMulticity()
        flights.add(newFlight)
        command.value = AddFlightViewsCommand(listOf(newFlight), clearParent = false, scrollToBottom)
        updateAddDeleteButtons()
    }

    // Maps the combined sources to the flight header. Travelers and cabin arrive as text that is
    // already formatted, and the route and dates come from the form-level params.
    internal fun buildStickyHeaderUiState(
        pageType: TripType,
        travelers: String,
        cabin: String,
        params: FlightSearchFormParams
    ): StickyHeaderUiState =
        stickyHeaderFactory.buildFlight(
            SearchHeaderBundle.SearchFlightHeaderBundle(
                tabTitleId = pageType.tabTitleId,
                origin = params.origin,
                destination = params.destination,
                departureDate = params.departureDate,
                returnDate = params.returnDate,
                travelerText = travelers,
                cabinClass = cabin,
            )
        )

    // Clears whichever recent store the adapter is showing and reloads its list: the origin store
    // when the origin has focus or the trip is multicity, otherwise the region store.
    private fun clearUsersRecentLocation() {
        HotelSearchTracker.onRecentLocationCleared()
        if (selectedFlight.originHasFocus) {
            flightRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(flightRecentItemsManager.recentLocations)
        } else {
            val recentItemsManager = if (pageType.isMulticity) flightRecentItemsManager else flightWithRegionRecentItemsManager
            recentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(recentItemsManager.recentLocations)
        }
    }

    // On success it also clears the stored live and submitted flight parameters and empties the
    // adapter's previous searches; failures only reach the logging handler.
    private fun clearUsersSearchHistory() {
        HotelSearchTracker.onSearchHistoryCleared()
        val disposable = flightSearchHistoryController.clearSearchHistory()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                SearchParamsStorage.clearFlightsParamsLiveStore(context)
                SearchParamsStorage.clearFlightSubmittedRequestPreferences(context)
                smartyAdapter.setPreviousSearches(emptyList())
            }, RxErrorHandlers.rx3LogExceptions())
        autoDispose(disposable)
    }

    // An empty tag list leaves any earlier state as it was. Tags (stops, 0) and (transportation,
    // a) become "stops=0;transportation=a", which is the layout REGEX_TRANSPORTATION_TYPES reads.
    private fun createDeeplinkFilterStateFromFilterTags(filterTags: List<SemFilterTag>) {
        if (filterTags.isEmpty()) {
            return
        }

        encodedDeeplinkFilterState = filterTags.joinToString(separator = ";") { filterTag ->
            "${filterTag.property}=${filterTag.value}"
        }
    }

    // Builds a leg view model wired back to this form: focus changes, swaps, deletion, adapter
    // setup, date clicks and dispatching each call into this class.
    private fun createFlightViewModel(
        index: Int,
        autoFocusDestination: Boolean,
        origin: FlightSearchAirportParams?,
        destination: FlightSearchAirportParams?,
        departureDate: LocalDate,
        departureFlex: DatePickerFlexibleDateOption,
        returnDate: LocalDate?,
        returnFlex: DatePickerFlexibleDateOption?,
        pageType: TripType
    ): FlightLegViewModel {
        // Until updateContext has run, the leg counts as not embedded.
        val isEmbedded = currentFormContext?.isEmbedded ?: false

        return flightSearchParamsViewModelFactory.create(
            index = index,
            origin = origin,
            destination = destination,
            departureDate = departureDate,
            departureFlex = departureFlex,
            returnDate = returnDate,
            returnFlex = returnFlex,
            pageType = pageType,
            smartyAdapter = smartyAdapter,
            autoFocusDestination = autoFocusDestination,
            onFlightSelected = { viewModel: FlightLegViewModel, editMode: Boolean -> selectFlight(viewModel, editMode) },
            onOriginDestinationSwapped = { updateSearchParams(false) },
            onCloseClick = { viewModel: FlightLegViewModel -> deleteFlight(viewModel) },
            setupAdapterForOrigin = { config: NearbyAirportsConfig -> setupAdapterForOrigin(config) },
            setupAdapterForDestination = { config: NearbyAirportsConfig -> setupAdapterForDestination(config) },
            onDatesClicked = this@FlightSearchFormViewModel::openDatePicker,
            actionDispatcher = action::setValue,
            eventDispatcher = command::setValue,
            isEmbeddedInFrontDoor = isEmbedded,
        )
    }

    // The view removal is sent for the leg's old index first. After the removal the remaining legs
    // are renumbered so that each index matches its position again: deleting leg 1 of legs 0, 1
    // and 2 turns the old leg 2 into leg 1. Then the buttons and the multicity params are
    // refreshed.
    private fun deleteFlight(flight: FlightLegViewModel) {
        hideErrors()
        command.value = RemoveFlightViewsCommand(flight.index, 1)
        flights.removeAt(flight.index)
        flights.forEachIndexed { i, viewModel ->
            viewModel.index = i
        }
        updateAddDeleteButtons()
        updateSearchParams(false)
    }

    // Takes the first airport near the device and makes it the origin in the live store, in the
    // form field, in the selected leg and in the header. An empty airport list emits nothing and
    // changes nothing; errors are only logged.
    private fun fetchNearbyOrigin() {
        val disposable = locationController.fastLocationCoordinatesSingle
            .subscribeOn(schedulers.io())
            .flatMap { (latitude, longitude) -> nearbyAirportsRepository.listNearbyAirports(latitude, longitude, false) }
            .filter { it.isNotEmpty() }
            .map { it[0] }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ closestCity: Airport ->
                val newOrigin = FlightSearchAirportParamsBuilder.buildFrom(closestCity)
                SearchParamsStorage.saveFlightOrigin(context, LIVE_STORE_FLIGHTS, newOrigin)
                origin = newOrigin
                selectedFlight.updateOrigin(newOrigin)
                updateFlightSearchFromParams()
            }, RxErrorHandlers.rx3LogExceptions())
        autoDispose(disposable)
    }

    // Runs on the io dispatcher. The origin code comes from the live store, or from the home
    // airport when none is stored, and the result replaces the whole list on the main thread.
    private fun fetchPopularHotelsDestinationsIfNeeded() = viewModelScope.launch(dispatchers.io) {
        if (appConfig.Feature_Smarty_Load_Popular_Destinations()) {
            val flightOrigin = SearchParamsStorage.getFlightOrigin(context, LIVE_STORE_FLIGHTS, null)
            val cityCode = flightOrigin?.airportCode ?: userResources.currentHomeAirport?.code

            val disposable = popularDestinationsRepository.getSmartyPopularFlights(cityCode)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ destinations: List<PopularFlightDestination> ->
                    popularFlightsDestinations.clear()
                    popularFlightsDestinations.addAll(destinations)
                }, RxErrorHandlers.rx3LogExceptions())
            autoDispose(disposable)
        }
    }

    // Loads the history into the adapter's previous searches; failures are logged and reported to
    // tracking.
    private fun fetchSearchHistory() {
        val disposable = flightSearchHistoryController.getSearchHistory(InMemoryCacheStore())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                smartyAdapter.setPreviousSearches(it)
                HotelSearchTracker.onSearchHistoryLoaded()
            }, RxErrorHandlers.rx3LogExceptions { HotelSearchTracker.onSearchHistoryFailed() })
        autoDispose(disposable)
    }

    // Hides the suggestions and shows progress while locating, then treats the nearest airport as
    // a CURRENT_LOCATION pick on the focused field. The error and completion callbacks both hide
    // the progress and show the suggestions again, so a failure or an empty airport list brings
    // the list back.
    internal fun fetchUsersLocation() {
        selectedFlight.hideSmarty()
        selectedFlight.showProgress()
        val disposable = locationController.fastLocationCoordinates
            .subscribeOn(schedulers.io())
            .flatMapSingle { cords -> nearbyAirportsRepository.listNearbyAirports(cords.first, cords.second, false) }
            .filter { it.isNotEmpty() }
            .map { it[0] }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ closestAirport: Airport ->
                selectedFlight.hideProgress()
                onSmartyLocationItemClicked(
                    SmartyResultAirport(context, closestAirport),
                    SmartyLoggingMode.CURRENT_LOCATION,
                )
            }, RxErrorHandlers.rx3LogExceptions {
                selectedFlight.hideProgress()
                selectedFlight.showSmarty()
            }, {
                selectedFlight.hideProgress()
                selectedFlight.showSmarty()
            })
        autoDispose(disposable)
    }

    // Reads the stored refundable flag, which defaults to false, and maps true to refundable fares
    // and false to all fares.
    private fun findFareType(): FareType =
        if (SearchParamsStorage.getFlightRefundableSearch(context, false)!!) {
            FareType.REFUNDABLE_FARES
        } else {
            FareType.ALL_FARES
        }

    // Departure is the provider's current date plus 30 days and the return is seven days later:
    // day 0 gives day 30 and day 37.
    private fun getDefaultDates(): Pair<LocalDate, LocalDate> {
        val departure = timeProvider.getCurrentDate().plusDays(DEFAULT_DEPARTURE_DAYS_FROM_TODAY)
        val returnDate = departure.plusDays(DEFAULT_TRIP_LENGTH_DAYS)
        return Pair(departure, returnDate)
    }

    // Uses the form-level dates. A destination with a non-empty free region id is sent as
    // FREE_REGION and any other as REGION.
    private fun getExploreRequest(origin: FlightSearchAirportParams?, destination: FlightSearchAirportParams?): ExploreRequest {
        return ExploreRequest(
            firstDate = departureDate,
            lastDate = returnDate,
            airportCode = origin?.airportCode,
            destinationId = destination?.destinationCode,
            destinationCodeType = if (!destination?.freeRegionId.isNullOrEmpty()) DestinationCodeType.FREE_REGION else DestinationCodeType.REGION,
            datesMode = DatesMode.EXACT_DATES,
        )
    }

    // Returns null when no pre-filter applies, that is, when stops is ANY and the transportation
    // selection is either full or empty. Stops ANY with 2 of 3 types selected gives those 2 ids
    // and no stops value.
    private fun getFilterSelections(): FlightsFilterSelections? {
        val stops = if (stopsFilterType == StopsFilterType.ANY) null else stopsFilterType.serverValue
        val transportationTypes = getModifiedTransportTypes()
        if (stops == null && transportationTypes.isNullOrEmpty()) {
            return null
        }

        return FlightsFilterSelections(
            rangedStops = stops,
            transportationTypes = transportationTypes ?: emptySet(),
        )
    }

    // Compares sizes only: with 3 known types and 3 selected it returns null, which means no
    // filter.
    private fun getModifiedTransportTypes(): Set<String>? {
        val transportationTypes = selectedTransportationTypes.keys
        return if (allTransportationTypes.size == selectedTransportationTypes.size) null else transportationTypes
    }

    // Records the pick, then goes through the permission action, which runs fetchUsersLocation
    // once the permission is granted.
    private fun handleCurrentLocationClicked() {
        HotelSearchTracker.onCurrentLocationSelected()
        doWithLocationPermission()
    }

    // Clears the form banner and the error highlights on every leg; most user actions call it
    // first.
    private fun hideErrors() {
        errorVisible.value = false
        flights.forEach { it.hideErrors() }
    }

    // A business user without traveler types gets one adult. Otherwise, when students are
    // disabled, students are folded into adults, so 2 adults and 1 student become 3 adults and 0
    // students; a single adult is passed to buildSafe as its fallback argument.
    private fun initPtcParams(ptcParams: AbstractPTCParams) {
        var params = ptcParams
        if (serverConfigHandler.isBusiness && !applicationSettings.isK4BPTCAllowed) {
            params = PTCParams.singleAdult()
        } else if (!applicationSettings.isEnableStudentForPTC) {
            params = PtcParamsFactory2.builder(params)
                .setAdultsCount(params.adultsCount + params.studentsCount)
                .setStudentsCount(0)
                .buildSafe(PTCParams.singleAdult())
        }

        this.ptcParams = params
    }

    // When there is no return leg, the return date becomes the departure plus seven days with
    // EXACT flex; the header is refreshed afterwards.
    private fun loadParamsFromRequestLeg(outgoing: StreamingFlightSearchRequestLeg, returning: StreamingFlightSearchRequestLeg?) {
        origin = outgoing.origin
        destination = outgoing.destination
        departureDate = outgoing.departureDate
        departureFlex = outgoing.departureFlex
        returnDate = returning?.departureDate ?: departureDate!!.plusDays(DEFAULT_TRIP_LENGTH_DAYS)
        returnFlex = returning?.departureFlex ?: DatePickerFlexibleDateOption.EXACT

        updateFlightSearchFromParams()
    }

    // Attaches the trip type, the destination code, the default origin, whether a request
    // prefilled the form and each leg's origin and destination codes.
    private fun logError(tr: Throwable? = null) {
        Logger.errorWithExtras(message = "Invalid data for the Flights search form", throwable = tr) {
            addExtra("pageType", pageType)
            addExtra("destination", destination?.airportCode)
            addExtra("defaultFlightOrigin", currentFormContext?.let { it.defaultFlightOrigin })
            addExtra("hadPredefinedParams", currentFormContext is FlightSearchFormContext.Request)
            flights.forEachIndexed { index, flight ->
                addExtra("leg$index", "origin: ${flight.origin?.airportCode}, destination ${flight.destination?.airportCode}")
            }
        }
    }

    // Refreshes the type maps before formatting, so the text follows the latest server config.
    private fun obtainTransportationTypeText(): String {
        updateTransportationTypeFilter()
        return searchFormFormatter.formatTransportationTypes(selectedTransportationTypes)
    }

    // Turning business mode on without traveler types hides the travelers row, resets the
    // travelers to one adult and saves that default; turning it off only shows the row again.
    private fun onBusinessModeSwitch(isChecked: Boolean) {
        if (isChecked) {
            if (!applicationSettings.isK4BPTCAllowed) {
                ptcParamsVisible.value = false
                ptcParams = PTCParams.singleAdult()
                updateTravelersText()
                searchParamsStorageHandler.saveDefaultPtcParamsForK4B()
            }
        } else {
            ptcParamsVisible.value = true
        }
    }

    // Applies a popular destination to the selected leg and keeps that leg's nearby-airports
    // choice, then leaves edit mode and copies the leg to the form.
    private fun onPopularFlightDestinationClicked(flightDestination: PopularFlightDestination) {
        val destinationAirport = flightDestination.destinationAirport
        flightFormTracker.trackFlightsPopularItemPick(
            destinationAirport,
            selectedFlight.destination?.isIncludeNearbyAirports == true,
            pageType,
        )
        initialDestinationSelectionHandled = true
        selectedFlight.updateDestination(
            flightDestination.getDestinationAirportParams(selectedFlight.destination?.isIncludeNearbyAirports == true),
        )
        switchToViewMode()
        updateSearchParams(false)
    }

    // Loads the stored request into the form without setting the trip type, lets updatePageType
    // switch the legs to the new type, then has updateUI rebuild every leg view from the loaded
    // values.
    private fun onSearchHistoryItemClicked(historyItem: AccountHistoryFlightSearch) {
        flightFormTracker.trackFlightsHistoryItemPick(historyItem, pageType)

        initialDestinationSelectionHandled = true
        selectedFlight.collapse()
        val request = historyItem.buildFlightSearchRequest()!!
        readRequest(request, false)

        val pageType = request.tripType.toPageType()
        updatePageType(pageType)
        switchToViewMode()
        updateUI(false)
    }

    // Routes adapter events to their handlers; popular hotel destinations and any unlisted event
    // are ignored.
    @Suppress("CyclomaticComplexMethod")
    internal fun onSmartyEvent(event: SmartyEvent) {
        when (event) {
            CurrentLocationEvent -> handleCurrentLocationClicked()
            is ExploreItemEvent -> openExploreItem(event.item ?: MapRegion.ANYWHERE)
            is PopularFlightDestinationEvent -> onPopularFlightDestinationClicked(event.destination)
            is PopularHotelDestinationEvent -> Unit
            is SearchHistoryItemEvent -> onSearchHistoryItemClicked(event.item as AccountHistoryFlightSearch)
            is LocationEvent -> onSmartyLocationItemClicked(event.smartyLocation, event.loggingMode, event.itemIndex, event.isRecentLocation)
            ClearRecentLocationsEvent -> clearUsersRecentLocation()
            ClearSearchHistoryEvent -> clearUsersSearchHistory()
            else -> Unit
        }
    }

    // Disposes the pending text search and tracks the pick. It then builds airport params that
    // carry the nearby-airports checkbox state and applies them to whichever field of the selected
    // leg has focus.
    private fun onSmartyLocationItemClicked(
        smartyLocation: SmartyResultBase,
        loggingMode: SmartyLoggingMode,
        itemIndex: Int? = null,
        isRecentLocation: Boolean = false
    ) {
        smartyDisposable?.dispose()

        flightFormTracker.trackFlightsItemPick(
            smartyLocation,
            pageType,
            selectedFlight.originHasFocus,
            nearbyAirportsItem.isChecked,
            selectedFlight.getTextInSearchBox(),
            loggingMode,
            itemIndex,
            isRecentLocation,
        )
        // Only list picks are split into search results and previous locations, depending on
        // whether the search box has text.
        if (loggingMode == SmartyLoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                HotelSearchTracker.onSearchResultSelected()
            } else {
                HotelSearchTracker.onPreviousLocationSelected()
            }
        }
        val params = FlightSearchAirportParamsBuilder.buildFrom(smartyLocation).withIncludeNearbyAirports(nearbyAirportsItem.isChecked)

        if (selectedFlight.originHasFocus) {
            updateOrigin(params, smartyLocation, true)
        } else {
            updateDestination(params, smartyLocation, true)
        }
    }

    // For a multicity leg after the first, the picker's minimum date is the previous leg's
    // departure, so leg 2 cannot start before leg 1. The passenger count, the cabin and the
    // non-stop flag go along, and a feature flag chooses between the price calendar and the legacy
    // calendar.
    internal fun openDatePicker(searchParamsViewModel: FlightLegViewModel, datesViewModel: FlightDateSelectorViewModel) {
        hideErrors()

        val currentIndex = searchParamsViewModel.index
        val previousFlights = flights.takeIf { pageType.isMulticity && currentIndex > 0 }
        val minSelectableDate = previousFlights?.getOrNull(currentIndex - 1)?.departureDate
        minSelectableDate?.let { minDate ->
            datesViewModel.apply {
                parameters = datesViewModel.parameters.copy(minSelectedDate = minDate)
            }
        }

        val paxCount = ptcParams.total
        val cabinClass = this.cabinClass
        val isNonStopOnly = stopsFilterType == StopsFilterType.NONSTOP
        val isMultiCity = pageType.isMulticity
        val datePickerCommandParams = DatePickerCommandParams(
            searchParamsViewModel = searchParamsViewModel,
            dateSelectorViewModel = datesViewModel,
            passengerCount = paxCount,
            cabinClass = cabinClass,
            isNonStopOnly = isNonStopOnly,
            isMultiCity = isMultiCity,
            minSelectableDate = minSelectableDate,
        )
        if (appConfig.Feature_Flights_Calendar_Price()) {
            startPriceCalendar(datePickerCommandParams)
        } else {
            startLegacyCalendar(datePickerCommandParams)
        }
    }

    /**
     * Parsing transportationTypes from filter state.
     */
    private fun parseTransportationTypesFromRequest(encodedDeeplinkFilterState: String?) {
        // The "transportation" entry holds comma-separated type ids; only ids known to the server config are kept.
        val selectedTransportationTypes = HashMap<String, String>()
        if (encodedDeeplinkFilterState != null) {
            // The pattern captures everything after "transportation=" up to the next semicolon or
            // the end: "stops=0;transportation=a,b" gives "a,b".
            val transportationTypeMatcher = REGEX_TRANSPORTATION_TYPES.find(encodedDeeplinkFilterState)
            val transportationTypesString = transportationTypeMatcher?.groups?.get(1)?.value
            if (transportationTypesString != null) {
                val transportationTypes = transportationTypesString.split(',')
                val transportationTypesFromDatabase = serverConfigHandler.transportationTypes
                for (transportationTypeId in transportationTypes) {
                    val transportationTypeTitle = transportationTypesFromDatabase[transportationTypeId]
                    if (!transportationTypeTitle.isNullOrEmpty()) {
                        selectedTransportationTypes[transportationTypeId] = transportationTypeTitle
                    }
                }
            }
        }
        // When no id was recognised, every known type is selected, which getFilterSelections
        // treats as no filter.
        updateSelectedTransportationTypeFilter(if (selectedTransportationTypes.isEmpty()) allTransportationTypes else selectedTransportationTypes)
    }

    // Copies a request into the form. One-way and round-trip requests fill the single-leg fields,
    // while multicity requests replace multicityParams. Travelers pass through initPtcParams, and
    // zero bags trigger a stored lookup. With readPageType false the trip type is left for the
    // caller to apply through updatePageType.
    @Suppress("LongMethod")
    private fun readRequest(request: StreamingFlightSearchRequest, readPageType: Boolean = true) {
        when (request.tripType) {
            // A request needs legs[0]; for round trips legs[1] supplies the return date and flex.
            StreamingFlightSearchRequest.TripType.ONEWAY -> loadParamsFromRequestLeg(request.legs[0]!!, null)
            StreamingFlightSearchRequest.TripType.ROUNDTRIP -> loadParamsFromRequestLeg(request.legs[0]!!, request.legs[1])
            StreamingFlightSearchRequest.TripType.MULTICITY -> {
                multicityParams.clear()
                multicityParams.addAll(request.legs.map { MulticityFlightParams(it!!) })
            }
        }

        val newPtcParams = request.ptcParams
        initPtcParams(newPtcParams)
        cabinClass = request.cabinClass

        checkedBagsCount = request.checkedBagsCount
        carryOnBagsCount = request.carryOnBagsCount
        isBagCountSelectionManual = false
        if (checkedBagsCount == 0 && carryOnBagsCount == 0) {
            updateBagsFromStoredValuesIfPossible()
        }

        if (readPageType) pageType = request.tripType.toPageType()

        parseTransportationTypesFromRequest(request.encodedDeeplinkFilterState)
    }

    // Sets round trip, the context's default origin, the default dates and flex, one adult, the
    // default cabin, no stops filter, all fares and zero bags; the destination is left as it was.
    private fun resetSearchParams() {
        pageType = TripType.ROUNDTRIP
        origin = currentFormContext?.let { it.defaultFlightOrigin }

        val dates = getDefaultDates()
        departureDate = dates.first
        returnDate = dates.second

        departureFlex = AbsFlightSearchParamsDelegate.DEFAULT_FLEX_OPTION
        returnFlex = AbsFlightSearchParamsDelegate.DEFAULT_FLEX_OPTION
        // The header is refreshed right after the dates are set, before the travelers and cabin.
        updateFlightSearchFromParams()

        initPtcParams(PTCParams.singleAdult())

        cabinClass = AbsFlightSearchParamsDelegate.DEFAULT_CABIN_CLASS

        stopsFilterType = StopsFilterType.ANY
        fareType = FareType.ALL_FARES

        carryOnBagsCount = 0
        checkedBagsCount = 0
        isBagCountSelectionManual = false
    }

    // Reads the last submitted search back from storage and ends in view mode. Multicity with no
    // stored legs falls back to round trip, so that updateUI never builds an empty multicity list.
    @Suppress("LongMethod")
    internal fun restoreSearchParams() {
        pageType = SearchParamsStorage.getFlightSearchParamsPageType(context, TripType.ROUNDTRIP)
        origin = SearchParamsStorage.getFlightOrigin(
            context,
            SUBMITTED_REQUEST,
            currentFormContext?.let { it.defaultFlightOrigin }
        )

        destination = SearchParamsStorage.getFlightDestination(context, SUBMITTED_REQUEST, null)

        val today = LocalDate.now()
        val defaultParams = today.plusDays(DEFAULT_DEPARTURE_DAYS_FROM_TODAY)
        val departureDate = SearchParamsStorage.getFlightDepartureDate(context, SUBMITTED_REQUEST, defaultParams) ?: defaultParams
        val returnDate = SearchParamsStorage.getFlightReturnDate(context, SUBMITTED_REQUEST, departureDate.plusDays(DEFAULT_TRIP_LENGTH_DAYS))
        // If either stored date lies before today, both are replaced: a departure yesterday gives
        // today plus 30 and today plus 37, even when the stored return is still in the future.
        if (departureDate.isBefore(today) || returnDate.isBefore(today)) {
            val dates = getDefaultDates()
            this.departureDate = dates.first
            this.returnDate = dates.second
        } else {
            this.departureDate = departureDate
            this.returnDate = returnDate
        }
        departureFlex = SearchParamsStorage.getFlightDepartureFlex(context, SUBMITTED_REQUEST, AbsFlightSearchParamsDelegate.DEFAULT_FLEX_OPTION)
        returnFlex = SearchParamsStorage.getFlightReturnFlex(context, SUBMITTED_REQUEST, AbsFlightSearchParamsDelegate.DEFAULT_FLEX_OPTION)

        updateFlightSearchFromParams()

        multicityParams.clear()
        val flights = SearchParamsStorage.getFlightMulticityLegs(context, ArrayList())
        multicityParams.addAll(flights.map { MulticityFlightParams(it!!) })
        if (pageType.isMulticity && multicityParams.isEmpty()) {
            pageType = TripType.ROUNDTRIP
        }

        // Travelers, transportation types, cabin and stops come from the submitted-request store,
        // and the fare type comes from the refundable flag.
        initPtcParams(SearchParamsStorage.getFlightPtcParams(context, SUBMITTED_REQUEST, PTCParams.singleAdult()))
        selectedTransportationTypes = SearchParamsStorage.getTransportationTypeList(context, SUBMITTED_REQUEST, HashMap())
        cabinClass = SearchParamsStorage.getFlightCabinClass(context, SUBMITTED_REQUEST, AbsFlightSearchParamsDelegate.DEFAULT_CABIN_CLASS)
        stopsFilterType = SearchParamsStorage.getFlightSearchParamsStopsFilterType(context, StopsFilterType.ANY)
        fareType = findFareType()

        carryOnBagsCount = SearchParamsStorage.getCarryOnBagsCount(context, 0)
        checkedBagsCount = SearchParamsStorage.getCheckedBagsCount(context, 0)
        isBagCountSelectionManual = false
        if (carryOnBagsCount == 0 && checkedBagsCount == 0) {
            updateBagsFromStoredValuesIfPossible()
        }

        switchToViewMode()
    }

    // Makes the leg current. In edit mode it hides the business switch and the divider, but it
    // enters full edit mode only once the first destination has been handled.
    private fun selectFlight(flight: FlightLegViewModel, editMode: Boolean) {
        hideErrors()
        selectedFlight = flight
        if (editMode) {
            businessTripVisible.value = false
            dividerVisible.value = false

            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            }
        }
    }

    // For destinations: the recent list depends on the trip type, popular destinations are shown,
    // the explore option appears only for round trips, and old search results are cleared.
    private fun setupAdapterForDestination(config: NearbyAirportsConfig) {
        nearbyAirportsItem = SmartyNearbyAirportsItem(config).also { smartyAdapter.setNearbyAirportsItem(it) }
        val recentSearches = if (pageType.isMulticity) flightRecentItemsManager.recentLocations else flightWithRegionRecentItemsManager.recentLocations
        smartyAdapter.setRecentSelections(recentSearches)
        smartyAdapter.setPopularFlightsDestinations(popularFlightsDestinations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(pageType.isRoundTrip)
    }

    // For origins: the origin recent list, no popular destinations, no explore option, and old
    // search results cleared.
    private fun setupAdapterForOrigin(config: NearbyAirportsConfig) {
        nearbyAirportsItem = SmartyNearbyAirportsItem(config).also { smartyAdapter.setNearbyAirportsItem(it) }
        smartyAdapter.setRecentSelections(flightRecentItemsManager.recentLocations)
        smartyAdapter.setPopularFlightsDestinations(emptyList())
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
    }

    // Builds the legacy picker intent from the date selector model and hands it to the view as a
    // command.
    private fun startLegacyCalendar(commandParams: DatePickerCommandParams) {
        val intent = DateSelectorActivity.getActivityIntent(context, commandParams.dateSelectorViewModel)
        command.value = OpenLegacyDatePickerCommand(intent!!)
    }

    // Opens the price calendar dialog with the leg's selected date, its origin and destination,
    // and the traveler, cabin and stop settings.
    private fun startPriceCalendar(commandParams: DatePickerCommandParams) {
        action.value = OpenDatePickerDialogAction(
            getSelectedDate(commandParams.dateSelectorViewModel),
            SearchParameters.Flight(
                commandParams.searchParamsViewModel.origin,
                commandParams.searchParamsViewModel.destination,
                commandParams.passengerCount,
                commandParams.cabinClass,
                commandParams.isNonStopOnly,
                commandParams.isMultiCity,
                commandParams.minSelectableDate,
                CalendarEvent.FLIGHT_SEARCH_FRONT_DOOR,
            )
        )
    }

    // When the device is offline it shows the no-internet dialog and does nothing else. Otherwise
    // pending events are dispatched first, and one new search id goes to both the new-search
    // tracking and the results page.
    private fun startSearch(request: StreamingFlightSearchRequest, preFiltering: FlightsFilterSelections?) {
        if (!isDeviceOnline) {
            action.value = ShowNoInternetDialogAction()
            return
        }
        asyncEventDispatchingScheduler.dispatchEvents()
        val searchId = UUID.randomUUID()
        viewModelScope.launch(handleException()) {
            flightFormTracker.trackNewSearchInitiated(searchId)
        }
        action.value = StartFlightsSearchResultPageAction(request, buildConfigHelper.isMomondo, searchId, preFiltering)
        flightFormTracker.trackSearchSubmitted(pageType, request)
    }

    // Keeps only the first leg, loads the form-level single-leg values into it and drops the
    // return date for one-way. The views of legs 1 and up are removed, so 3 legs give
    // RemoveFlightViewsCommand(1, 2). Bag visibility is set on a later main-loop pass when the
    // parameters are shown.
    private fun switchFromMulticity(isRoundTrip: Boolean) {
        addButtonVisible.value = false
        selectedFlight = flights.first()
        selectedFlight.updatePageType(if (isRoundTrip) TripType.ROUNDTRIP else TripType.ONEWAY)

        selectedFlight.updateOrigin(origin, false)
        selectedFlight.updateDestination(destination, false)
        selectedFlight.updateDates(departureDate!!, departureFlex!!, if (isRoundTrip) returnDate else null, if (isRoundTrip) returnFlex else null)

        command.value = RemoveFlightViewsCommand(1, flights.size - 1)
        flights.clear()
        flights.add(selectedFlight)

        if (paramsVisible.value == true) {
            // Posted to run on a later main-loop pass
            Handler().post { this.bagsParamVisible.value = serverConfigHandler.canShowBagsParam() }
        }
    }

    // Saves the scroll position and jumps to the top, hides the tabs, the parameters, the buttons
    // and all other legs, and switches the close icon to the cross. In multicity the title shows
    // the selected leg's title.
    private fun switchToEditMode() {
        savedScrollY = currentScrollY
        scrollY.value = 0

        tabsVisible.value = false
        paramsVisible.value = false
        bagsParamVisible.value = false
        dividerVisible.value = false
        addButtonVisible.value = false
        businessTripVisible.value = false

        flights.forEach {
            if (it.index != selectedFlight.index) {
                it.hideTemporarily()
            }
        }

        // Determine if we need to send a new close command for the toolbar
        if (closeIcon.value != SearchFormCloseAction.CROSS) {
            closeIcon.value = SearchFormCloseAction.CROSS
            command.value = NoOpCommand
        }

        if (pageType == TripType.MULTICITY) {
            title.value = selectedFlight.title.value
        }
    }

    // With stored multicity legs, it first adds views for legs 1 to n-1, then loads leg 0 into the
    // current selected leg and inserts that leg at position 0, so the existing first view is
    // reused. Without stored legs it appends one new leg after the current one.
    private fun switchToMulticity() {
        selectedFlight.updatePageType(TripType.MULTICITY)
        bagsParamVisible.value = false

        if (multicityParams.isNotEmpty()) {
            flights.clear()
            for (i in 1 until multicityParams.size) {
                flights.add(
                    createFlightViewModel(
                        index = i,
                        autoFocusDestination = false,
                        origin = multicityParams[i].origin,
                        destination = multicityParams[i].destination,
                        departureDate = multicityParams[i].departureDate,
                        departureFlex = multicityParams[i].departureFlex,
                        returnDate = null,
                        returnFlex = null,
                        pageType = TripType.MULTICITY,
                    ),
                )
            }
            command.value = AddFlightViewsCommand(flights, clearParent = false, false)

            multicityParams.first().let {
                selectedFlight.updateOrigin(it.origin)
                selectedFlight.updateDestination(it.destination)
                selectedFlight.updateDates(it.departureDate, it.departureFlex, null, null)
            }
            flights.add(0, selectedFlight)
            updateAddDeleteButtons()
        } else {
            addMulticityFlight(false)
        }
    }

    // Shows the tabs and the parameters again, brings back the hidden legs, restores the saved
    // scroll, resets the title and switches the close icon back. It unfocuses both fields only if
    // a leg already exists.
    private fun switchToViewMode() {
        tabsVisible.value = true
        paramsVisible.value = true
        updateDividerVisibility()
        updateBusinessTripSwitch()
        updateBagsOptionVisibility()

        flights.forEach { it.showTemporarilyHidden() }

        // Restore last scroll position
        scrollY.value = savedScrollY
        title.value = getString(AppResources.StringResources.MAIN_SCREEN_TILE_FLIGHT_OPTION_LABEL)

        // Determine if we need to send a new close command for the toolbar
        if (closeIcon.value != SearchFormCloseAction.BACK) {
            closeIcon.value = SearchFormCloseAction.BACK
            command.value = NoOpCommand
        }

        if (pageType.isMulticity) {
            updateAddDeleteButtons()
        }

        if (this::selectedFlight.isInitialized) {
            selectedFlight.unFocusOrigin()
            selectedFlight.unFocusDestination()
        }
    }

    // Delete buttons are enabled only with more than two legs, and the add button is hidden at
    // six: with 2 legs delete is off and add is shown, with 6 legs add is hidden.
    private fun updateAddDeleteButtons() {
        if (flights.size > MULTICITY_MIN_FLIGHTS) {
            flights.forEach { it.enableDeleteButton() }
        } else {
            flights.forEach { it.disableDeleteButton() }
        }
        addButtonVisible.value = flights.size < MULTICITY_MAX_FLIGHTS
    }

    internal fun updateBagsCountText() {
        bagsCountText.value = searchFormFormatter.formatBagsCount(carryOnBagsCount, checkedBagsCount)
    }

    // Skips the lookup after a manual bag choice. Each lookup takes a new number, and its result
    // is applied only if it is still the newest one and no manual choice came in the meantime: if
    // lookups 1 and 2 start and 1 answers last, its counts are dropped. The text is refreshed on
    // the main dispatcher even when the lookup was skipped.
    private fun updateBagsFromStoredValuesIfPossible() = viewModelScope.launch {
        if (!isBagCountSelectionManual) {
            val lookup = ++bagsLookupCount
            val params = buildSearchFormParameters()

            fromStoredValuesProvider.getStoredBagsCount(params)
                .onSuccess { bagsCount ->
                    if (bagsCount != null && !isBagCountSelectionManual && lookup == bagsLookupCount) {
                        carryOnBagsCount = bagsCount.carryOnBagCount
                        checkedBagsCount = bagsCount.checkedCount
                    }
                }
                .onFailure { logError(it) }
        }

        withContext(dispatchers.main) {
            updateBagsCountText()
        }
    }

    private fun updateBagsOptionVisibility() {
        if (!::pageType.isInitialized) return // pageType may not be set yet

        // Multicity never shows bags; other trip types also need the parameters to be visible and
        // the server config to allow the row.
        val enabledForPageType = !pageType.isMulticity
        bagsParamVisible.value = enabledForPageType && paramsVisible.value == true && serverConfigHandler.canShowBagsParam()
    }

    private fun updateCabinClassText() {
        cabinClassText.value = searchFormFormatter.formatCabinClass(cabinClass)
    }

    // Tracks a change of the nearby-airports choice and updates the leg. In multicity an empty
    // next leg takes this destination as its origin, so setting leg 0 to X makes an empty leg 1
    // start at X. It saves the recent pick to the matching store, marks the first destination as
    // handled, returns to view mode and copies the leg to the form.
    private fun updateDestination(result: FlightSearchAirportParams, smartyLocation: SmartyResultBase?, clearFocus: Boolean) {
        // Track interactions
        if (selectedFlight.destination?.isIncludeNearbyAirports != result.isIncludeNearbyAirports) {
            HotelSearchTracker.onNearbyAirportsChanged(result.isIncludeNearbyAirports)
        }

        selectedFlight.updateDestination(result, clearFocus)

        val nextFlightIndex = selectedFlight.index + 1
        if (pageType.isMulticity && flights.size > nextFlightIndex) {
            val nextFlight = flights[nextFlightIndex]

            // If the next flight is empty, use this destination as its origin
            if (nextFlight.isEmpty()) nextFlight.updateOriginFromDest(result)
        }

        val recentItemsManager = if (pageType.isMulticity) flightRecentItemsManager else flightWithRegionRecentItemsManager
        smartyLocation?.let(recentItemsManager::saveRecentLocation)
        initialDestinationSelectionHandled = true
        switchToViewMode()
        updateSearchParams(false)
    }

    // The divider shows for multicity or while the business switch is visible.
    private fun updateDividerVisibility() {
        if (!::pageType.isInitialized) return // pageType may not be set yet

        dividerVisible.value = pageType.isMulticity || businessTripVisible.value == true
    }

    private fun updateFareTypeFilterText() {
        fareTypeFilterText.value = searchFormFormatter.formatFareType(fareType)
    }

    // Pushes the single-leg fields into liveFlightParams, which makes the sticky header recompute;
    // multicity legs are not part of it.
    private fun updateFlightSearchFromParams() {
        liveFlightParams.value = FlightSearchFormParams(
            origin = origin,
            destination = destination,
            departureDate = departureDate,
            returnDate = returnDate,
        )
    }

    // Tracks a change of the nearby-airports choice, updates the leg and saves the recent origin.
    // The form stays in edit mode until the leg also has a destination; only then does it return
    // to view mode.
    private fun updateOrigin(result: FlightSearchAirportParams, smartyLocation: SmartyResultBase?, clearFocus: Boolean) {
        // Track interactions
        if (selectedFlight.origin?.isIncludeNearbyAirports != result.isIncludeNearbyAirports) {
            HotelSearchTracker.onNearbyAirportsChanged(result.isIncludeNearbyAirports)
        }

        selectedFlight.updateOrigin(result, clearFocus)
        smartyLocation?.let(flightRecentItemsManager::saveRecentLocation)
        if (selectedFlight.destination != null) {
            switchToViewMode()
        }
        updateSearchParams(false)
    }

    // Changing to the same type does nothing. The switch helpers read the old pageType, so the new
    // value is assigned only after them. Going from one-way to round trip brings back the
    // remembered return date. Afterwards the header, errors, divider, focused destination adapter
    // and stored bags are refreshed.
    private fun updatePageType(newPageType: TripType) {
        if (newPageType == pageType) return

        if (newPageType.isMulticity) {
            // Switching to a multicity search
            switchToMulticity()
        } else if (pageType.isMulticity) {
            // Switching from a multicity search
            switchFromMulticity(newPageType.isRoundTrip)
        } else if (pageType.isRoundTrip && newPageType.isOneWay) {
            // Switching from a return to oneway search
            selectedFlight.updatePageType(TripType.ONEWAY)
        } else if (pageType.isOneWay && newPageType.isRoundTrip) {
            // Switching from a oneway to a return search
            selectedFlight.updatePageType(TripType.ROUNDTRIP)
            selectedFlight.updateDates(departureDate!!, departureFlex!!, returnDate, returnFlex)
        }

        pageType = newPageType
        livePageType.value = pageType
        hideErrors()

        updateDividerVisibility()
        if (selectedFlight.destinationHasFocus) {
            selectedFlight.updateAdapterForDestination()
        }
        updateBagsFromStoredValuesIfPossible()
    }

    private fun updatePtcParams(ptcParams: AbstractPTCParams) {
        initPtcParams(ptcParams)
        updateTravelersText()
    }

    // Lays a FillForm context over the current state: only non-null values replace fields.
    // Traveler counts are applied on top of the current ptcParams and then pass through
    // initPtcParams. isOneWay sets pageType directly, because updateUI builds the legs afterwards.
    @Suppress("LongMethod")
    private fun updateSearchFormFromParameters(formContext: FlightSearchFormContext.FillForm) {
        if (formContext.destination != null) {
            this.destination = formContext.destination
        }

        if (formContext.origin != null) {
            this.origin = formContext.origin
        }

        if (formContext.departureDate != null) {
            this.departureDate = formContext.departureDate
        }

        if (formContext.returnDate != null) {
            this.returnDate = formContext.returnDate
        }

        val builder = PTCParams.Builder(ptcParams)

        formContext.adultsCount
            ?.let(builder::setAdultsCount)
        formContext.childrenCount
            ?.let(builder::setChildrenCount)
        formContext.youthsCount
            ?.let(builder::setYouthsCount)
        formContext.seniorsCount
            ?.let(builder::setSeniorsCount)
        formContext.studentsCount
            ?.let(builder::setStudentsCount)
        formContext.lapInfantsCount
            ?.let(builder::setLapInfantsCount)
        formContext.seatInfantsCount
            ?.let(builder::setSeatInfantsCount)

        initPtcParams(builder.buildSafe(ptcParams))

        formContext.cabinClass
            ?.let { cabinClass = it }

        formContext.isOneWay?.let {
            pageType = if (it) {
                TripType.ONEWAY
            } else {
                TripType.ROUNDTRIP
            }
        }
    }

    // Copies leg state into the form. In multicity, multicityParams is rebuilt from every leg;
    // otherwise the selected leg is copied, and its return date only when it is a round trip or
    // the update is forced.
    private fun updateSearchParams(forceReturnDateUpdate: Boolean) {
        hideErrors()

        if (pageType.isMulticity) {
            multicityParams.clear()
            multicityParams.addAll(flights.map { it.toMulticityLeg() })
        } else {
            origin = selectedFlight.origin
            destination = selectedFlight.destination
            departureDate = selectedFlight.departureDate
            departureFlex = selectedFlight.departureFlex

            if (selectedFlight.pageType.isRoundTrip || forceReturnDateUpdate) {
                returnDate = selectedFlight.returnDate
                returnFlex = selectedFlight.returnFlex
            }

            updateFlightSearchFromParams()
        }
        // The stored bag counts are looked up from the current form parameters, so the lookup runs
        // again after every change.
        updateBagsFromStoredValuesIfPossible()
    }

    private fun updateStopsFilterText() {
        stopsFilterText.value = searchFormFormatter.formatStops(stopsFilterType)
    }

    // An empty server config leaves both maps as they are; an empty selection becomes the full
    // set.
    private fun updateTransportationTypeFilter() {
        val transportationTypes = serverConfigHandler.transportationTypes
        if (transportationTypes.isEmpty()) {
            return
        }
        allTransportationTypes = HashMap(transportationTypes)

        if (selectedTransportationTypes.isEmpty()) {
            selectedTransportationTypes = HashMap(transportationTypes)
        }
    }

    private fun updateTransportationTypeText() {
        // The mapped LiveData is backed by a MutableLiveData, so its value can be set directly
        @Suppress("UNCHECKED_CAST")
        (transportationTypeText as MutableLiveData<String?>).value = obtainTransportationTypeText()
    }

    // Needs visible parameters, a server config that allows the row, non-empty text and the
    // buses-and-trains setting.
    private fun updateTransportationTypeVisibility() {
        val text = transportationTypeText.value
        transportationTypeVisible.value = paramsVisible.value == true &&
                serverConfigHandler.canShowTransportationTypeParam() &&
                !text.isNullOrEmpty() &&
                applicationSettings.isBusesAndTrainsEnabled
    }

    private fun updateTravelersText() {
        travelersText.value = searchFormFormatter.formatTravelers(ptcParams.total)
    }

    // Picks the leg builder for the trip type: one-way leaves out the return, round trip passes
    // both dates, and multicity uses multicityParams. It reads only form-level state, so
    // updateSearchParams must have run after the latest leg change.
    @Suppress("CoverageIgnore")
    fun buildSearchFormParameters() = when (pageType) {
        TripType.ONEWAY -> FlightSearchFormLegs.ExactLegsBuilder(origin, destination, departureDate, departureFlex)
        TripType.ROUNDTRIP -> FlightSearchFormLegs.FlexibleLegsBuilder(origin, destination, departureDate, returnDate, departureFlex, returnFlex)
        TripType.MULTICITY -> FlightSearchFormLegs.MulticityLegsBuilder(multicityParams)
    }

    // Maps a tab position to a trip type through defaultFlightForm; a position out of range is
    // logged and nothing changes.
    fun changePageTypeBy(position: Int) {
        val tripType = FlightSearchDefaults.defaultFlightForm.getOrNull(position)
        if (tripType == null) {
            Logger.errorWithExtras(message = "Invalid position") { addExtra("position", position) }
        } else {
            flightFormTracker.trackSearchTypeTapped(tripType)
            updatePageType(tripType)
        }
    }

    // Lets the next updateContext call run again.
    fun clearFormContext() {
        currentFormContext = null
    }

    /**
     * Check runtime permission and use location when possible.
     */
    fun doWithLocationPermission() {
        // The explanation text is formatted with the brand name, and fetchUsersLocation runs once
        // the permission is granted.
        action.value = DoWithLocationPermissionAction(
            action = this::fetchUsersLocation,
            explanationMessage = i18NUtils.getString(
                SmartyKind.FLIGHT_V2.permissionExplanationRes,
                getString(AppResources.StringResources.BRAND_NAME)
            )
        )
    }

    fun generateActivityInfo(context: Context) {
        flightFormTracker.generateActivityInfo(context)
    }

    // Hands the tracker a snapshot of the form fields and the multicity legs.
    fun generateLannenexFlightSearchFormDataIfNeeded() {
        flightFormTracker.generateLannenexFlightSearchFormDataIfNeeded(
            FlightSearchFormState(
                origin = origin,
                destination = destination,
                departureDate = departureDate,
                departureFlex = departureFlex,
                returnDate = returnDate,
                returnFlex = returnFlex,
                ptcParams = ptcParams,
                cabinClass = cabinClass,
                multicityParams = multicityParams,
            )
        )
    }

    override fun getCurrentK4BCompany(): Company? {
        return userResources.currentUserProfile?.company
    }

    override fun getCurrentLocationConfig(): CurrentLocationConfig {
        return CurrentLocationConfig.RESOLVE_IMMEDIATELY
    }

    // Only while the destination has focus: the leg's origin name, or the home airport name when
    // there is none; otherwise null.
    override fun getOriginCityNameForPopularResults(): String? {
        return if (selectedFlight.destinationHasFocus) {
            selectedFlight.origin?.displayName
                ?: userResources.currentHomeAirport?.name
        } else {
            null
        }
    }

    override fun getTextInSearchBox(): String {
        return if (hasTextInSearchBox()) selectedFlight.getTextInSearchBox() else ""
    }

    // Returns false before any leg exists, so getTextInSearchBox then returns empty text.
    override fun hasTextInSearchBox(): Boolean {
        return (this::selectedFlight.isInitialized && selectedFlight.hasTextInSearchBox())
    }

    override fun isFlightStyle(): Boolean = true

    override fun isHideMulticityHistory(): Boolean = false

    override fun isPriceAlert(): Boolean = false

    fun onAddFlightClick() {
        hideErrors()
        addMulticityFlight(true)
        FlightSearchParamsTracking.onMulticityAddLegTapped()
    }

    fun onBagsClick() {
        hideErrors()
        action.value = BagsBottomSheetKey
        FlightSearchParamsTracking.onIncludedBagsOptionTapped(pageType)
    }

    // Switches the server mode first and adjusts the travelers on the main thread once that
    // completes; on failure it only logs and leaves the form unchanged.
    fun onBusinessTripSwitcherCheckedChanged(isChecked: Boolean) {
        val switchCompletable = if (isChecked) serverRepository.switchToBusinessMode() else serverRepository.switchToPersonalMode()
        val disposable = switchCompletable.observeOn(schedulers.main())
            .subscribe({ onBusinessModeSwitch(isChecked) }, RxErrorHandlers.rx3LogExceptions())
        autoDispose(disposable)
    }

    fun onCabinClick() {
        hideErrors()
        action.value = CabinClassBottomSheetKey
        FlightSearchParamsTracking.onCabinClassOptionTapped(pageType)
    }

    // Removes the two observers added in init.
    override fun onCleared() {
        super.onCleared()
        serverStaticPropertiesLiveData.removeObserver(onServerPropertyObserver)
        businessTripEnabled.removeObserver(businessModeObserver)
    }

    // While a field of the current leg has focus after the first destination, it collapses the leg
    // and returns to view mode; otherwise it clears the tracking data and closes the form.
    fun onCloseClick() {
        when {
            selectedFlight.hasFocus() && initialDestinationSelectionHandled -> {
                selectedFlight.collapse()
                switchToViewMode()
            }
            else -> {
                flightFormTracker.clearLannenexFlightSearchFormData()
                action.value = CloseFormAction
            }
        }
    }

    // Reads the legacy picker's range and flex options and applies them as a calendar selection.
    fun onDateSelected(data: Intent) {
        val departureDate = DateSelectorResults.getRangeStart(data)
        val departFlexOption = DateSelectorResults.getDepartFlexOption(data)
        val returnDate = DateSelectorResults.getRangeEnd(data)
        val returnFlexOption = DateSelectorResults.getReturnFlexOption(data)
        updateDates(departureDate, departFlexOption, returnDate, returnFlexOption)
    }

    fun onFareTypeClick() {
        hideErrors()
        action.value = FareTypeBottomSheetKey
        FlightSearchParamsTracking.onFareTypeOptionTapped(pageType)
    }

    // After sign-in, tells the adapter and reloads both the history and the popular destinations.
    fun onLogin() {
        smartyAdapter.onUserLogin()
        fetchSearchHistory()
        fetchPopularHotelsDestinationsIfNeeded()
    }

    // Wraps the permission result in an action; a granted permission calls
    // doWithLocationPermission again.
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val bundle = PermissionsRequestBundle(
            permissionGrantedAction = this::doWithLocationPermission,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults,
        )
        action.value = PermissionRequestAction(bundle)
    }

    // Missing data or an unreadable result is ignored, while any readable result marks the first
    // destination as handled. Airport updates go to the origin or destination without clearing
    // focus. History entries load like onSearchHistoryItemClicked and then push the origin and
    // destination into the selected leg. Explore saves the origin as submitted and opens the map.
    fun onSmartySelected(activityResult: ActivityResult, isOrigin: Boolean) {
        val newIntent = activityResult.data ?: return
        val smartyAction = smartyResultIntentReader.read(newIntent) ?: return

        initialDestinationSelectionHandled = true

        when (smartyAction) {
            is SmartyFlightAction.UpdateAirportAction -> {
                if (isOrigin) {
                    updateOrigin(smartyAction.airport, smartyAction.smartyResult, false)
                } else {
                    updateDestination(smartyAction.airport, smartyAction.smartyResult, false)
                }
            }
            is SmartyFlightAction.FlightSearchHistoryAction -> {
                val request = smartyAction.searchHistory.buildFlightSearchRequest()!!
                val pageType = request.tripType.toPageType()
                readRequest(request, false)
                updatePageType(pageType)
                selectedFlight.updateOrigin(origin)
                selectedFlight.updateDestination(destination)
                updateUI(false)
            }
            is SmartyFlightAction.OpenExploreAction -> {
                SearchParamsStorage.saveFlightOrigin(context, SUBMITTED_REQUEST, origin)

                // Now launch the explore search
                action.value = ExploreMapAction(smartyAction.exploreRequest, exploreMapLauncher)
            }
        }
    }

    // Search
    @Suppress("LongMethod")
    // Text typed into the focused leg's origin or destination field asks the service for matching
    // places; the newest text's answer replaces the previous one, and empty text clears the list.
    fun onSmartyTextChange(query: String, isOrigin: Boolean) {
        if (!this::selectedFlight.isInitialized) return
        // Text from a field that does not have focus is ignored.
        if (if (isOrigin) !selectedFlight.originHasFocus else !selectedFlight.destinationHasFocus) return
        smartyDisposable?.dispose()
        if (query.isEmpty()) {
            smartyAdapter.setSearchResults(null)
            return
        }
        val disposable = smartyController.startRequest(query, null)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .map { smartyController.filterResults(it) }
            .subscribe({ smartyAdapter.setSearchResults(it) }, RxErrorHandlers.rx3LogExceptions { smartyAdapter.setSearchResults(null) })
        smartyDisposable = disposable
        addSubscription(disposable)
    }

    // Checks each leg against the next leg's departure; any error shows the banner and scrolls to
    // the top. Unfilled locations or dates stop the search, and they are logged only outside
    // multicity. Otherwise the request is built, sent or redirected, and the form is saved.
    fun onStartSearchClick() {
        val hadLannenexErrors = flights.mapIndexed { index, flight ->
            flight.highlightErrors(flights.getOrNull(index + 1)?.departureDate)
        }.any { it }

        if (hadLannenexErrors) {
            errorMessage.value = getString(AppResources.StringResources.FLIGHTS_SEARCH_PARAMS_ERROR)
            errorVisible.value = true
            scrollY.value = 0
            return
        }

        val params = buildSearchFormParameters()
        if (params.isUnfilledLocation || params.isUnfilledDate) {
            if (params.isNonMultiCity) logError()
            return
        }

        val legs = params.buildLegs()
        val isRefundableOnly = fareType === FareType.REFUNDABLE_FARES

        val request = StreamingFlightSearchRequest(
            ptcParams,
            cabinClass,
            legs,
            encodedDeeplinkFilterState,
            PageSource.FRONT_DOOR,
            isRefundableOnly,
        )
        // Bags go only into one-way and round-trip requests, with carry-on reduced to a yes-or-no
        // fee flag.
        if (!pageType.isMulticity) {
            request.setIncludeCarryOnFee(carryOnBagsCount > 0)
            request.checkedBagsCount = checkedBagsCount
        }

        flightFormTracker.trackSearchForm(request)

        val airportCount: Int = destination?.airportCount ?: 0
        val contextDestination = destination

        // A region or free-region destination with at least the configured number of airports
        // opens the explore map instead: with a threshold of 5, a region with 7 airports opens the
        // map and one with 3 searches.
        if (!pageType.isMulticity && contextDestination != null && contextDestination.isRegionOrFreeRegion &&
            airportCount >= appConfig.Feature_Mobile_Flights_Region_Split().toInt()
        ) {
            action.value = ExploreMapAction(getExploreRequest(origin, this.destination), exploreMapLauncher)
        } else {
            startSearch(request, getFilterSelections())
        }

        // Save form data
        SearchParamsStorage.saveFlightSearchParamsStopsFilterType(context, stopsFilterType)
        // These writes run in both branches, and also when startSearch stops because the device is
        // offline; the request is passed on to the car, stays and package forms as well.
        SearchParamsStorage.saveCarryOnBagsCount(context, carryOnBagsCount)
        SearchParamsStorage.saveCheckedBagsCount(context, checkedBagsCount)
        SearchParamsStorage.saveTransportationType(context, selectedTransportationTypes)
        SearchParamsStorage.saveRefundableSearch(context, isRefundableOnly)
        AbsFlightSearchParamsDelegate.persistFlightRequest(context, request)
        AbsCarSearchParamsDelegate.onFlightRequestSubmitted(context, request, null)
        staysSearchParamsManager.onFlightsRequestSubmitted(context, request)
        PackageSearchFormController.onFlightRequestSubmitted(context, request, null)
    }

    fun onStopsClick() {
        hideErrors()
        action.value = StopsBottomSheetKey
        FlightSearchParamsTracking.onStopsOptionTapped(pageType)
    }

    fun onTransportationTypeClick() {
        hideErrors()
        action.value = TransportationTypeBottomSheetKey
        FlightSearchParamsTracking.onTransportationTypeOptionTapped(pageType)
    }

    /**
     * Travelers
     */
    fun onTravelerCountsUpdated(travelerCounts: TravelerCounts) {
        // Turns the counts into traveler params; one or more lap infants, for example 1, also
        // opens the lap-infant total price dialog.
        val newParams = travelerCounts.buildPtcParams()!!
        updatePtcParams(newParams)
        if (newParams.lapInfantsCount > 0) {
            action.value = ShowPtcTotalPriceForLapInfantsDialogAction
        }
    }

    fun onTravelersClick() {
        hideErrors()
        action.value = TravelersBottomSheetKey
        FlightSearchParamsTracking.onTravelersOptionTapped(pageType)
    }

    // Builds an explore request from the form dates and origin, with the destination region taken
    // from the item's coordinates; ANYWHERE also sends its own tracking event.
    fun openExploreItem(exploreItem: MapRegion) {
        if (exploreItem == MapRegion.ANYWHERE) {
            HotelSearchTracker.onExploreOptionSelected()
        }
        flightFormTracker.trackExploreClickedEvent(exploreItem)
        val request = ExploreRequest(
            firstDate = departureDate,
            lastDate = returnDate,
            airportCode = origin?.airportCode,
            destinationRegion = exploreItem.latLng,
        )
        action.value = ExploreMapAction(request, exploreMapLauncher)
    }

    // Checks the reset flag on the io dispatcher, clears it, then restores the stored parameters
    // on the main dispatcher.
    fun resetFlightParamsIfNeeded() = viewModelScope.launch(dispatchers.io) {
        if (SearchParamsStorage.isResetFlightParams(context)) {
            SearchParamsStorage.setResetFlightParams(context, false)
            withContext(dispatchers.main) {
                restoreSearchParams()
            }
        }
    }

    // Upsells only when the profile feature is on and the user is signed out.
    override fun shouldUpsellSearchHistory(): Boolean {
        return appConfig.Feature_Profile() && !loginController.isUserSignedIn
    }

    // Acts only for Request contexts that ask for highlighting; the banner shows when the message
    // is non-empty or any leg had errors.
    fun showValidationError(validationError: String) {
        val formContext = currentFormContext
        if (formContext is FlightSearchFormContext.Request && formContext.highlightErrors) {
            val hadLannenexErrors = flights.mapIndexed { index, flight ->
                flight.highlightErrors(flights.getOrNull(index + 1)?.departureDate)
            }.any { it }

            errorMessage.value = validationError
            errorVisible.value = validationError.isNotEmpty() || hadLannenexErrors
        }
    }

    // Marks the counts as manual, so stored lookups no longer override them until a request, reset
    // or restore clears the flag.
    fun updateBasCount(carryOnBagsCount: Int, checkedBagsCount: Int) {
        this.carryOnBagsCount = carryOnBagsCount
        this.checkedBagsCount = checkedBagsCount
        this.isBagCountSelectionManual = true
        updateBagsCountText()
    }

    // Visible only when a leg exists, business mode is supported, the toggle feature is on and the
    // first destination has been handled; the divider follows.
    fun updateBusinessTripSwitch() {
        appConfig.Feature_AA_Android_Client()
        businessTripVisible.value = this::selectedFlight.isInitialized &&
                applicationSettings.isBusinessModeSupported &&
                appConfig.Feature_Show_Business_Trip_Toggle() &&
                initialDestinationSelectionHandled
        updateDividerVisibility()
    }

    fun updateCabinClass(cabinClass: CabinType) {
        this.cabinClass = cabinClass
        updateCabinClassText()
    }

    // Only the first call per context takes effect. Restoring counts as a destination already
    // chosen and turns autofocus off; each context type then lays its own values over the form.
    // After updateUI, a nearby origin is fetched when there is no origin, no default origin,
    // autofocus is requested and the device is online.
    fun updateContext(formContext: FlightSearchFormContext) {
        if (currentFormContext != null) return

        this.currentFormContext = formContext

        var autoFocusDestination = formContext.autoFocusDestination

        if (searchParamsStorageHandler.shouldResetSearchParams()) {
            resetSearchParams()
        } else {
            restoreSearchParams()
            initialDestinationSelectionHandled = true
            autoFocusDestination = false
        }

        when (formContext) {
            is FlightSearchFormContext.FillForm -> {
                updateSearchFormFromParameters(formContext)
                createDeeplinkFilterStateFromFilterTags(formContext.filterTags)
                switchToViewMode()
                initialDestinationSelectionHandled = true
                // FillForm fetches a nearby origin whenever the origin is missing and the device
                // is online, whether or not autofocus is on.
                if (origin == null && isDeviceOnline) {
                    fetchNearbyOrigin()
                }
                updateFlightSearchFromParams()
            }

            is FlightSearchFormContext.Request -> {
                readRequest(formContext.flightRequest)
                switchToViewMode()
                initialDestinationSelectionHandled = true
            }

            is FlightSearchFormContext.DefaultEmbedded -> {
                switchToViewMode()
                initialDestinationSelectionHandled = true
            }

            is FlightSearchFormContext.FrontDoor, FlightSearchFormContext.EmbeddedFrontDoor, FlightSearchFormContext.None -> {
            }
        }

        updateUI(autoFocusDestination)

        if (origin == null) {
            val defaultFlightOrigin = currentFormContext?.let { it.defaultFlightOrigin }
            if (defaultFlightOrigin == null && autoFocusDestination && isDeviceOnline) {
                fetchNearbyOrigin()
            }
        }

        if (loginController.isUserSignedIn) {
            fetchSearchHistory()
        }

        fetchPopularHotelsDestinationsIfNeeded()
    }

    fun updateFareTypeFilter(fareType: FareType) {
        this.fareType = fareType
        updateFareTypeFilterText()
    }

    fun updateSelectedTransportationTypeFilter(transportationTypeList: HashMap<String, String>) {
        this.selectedTransportationTypes = transportationTypeList
        updateTransportationTypeText()
    }

    fun updateStopsFilter(stopsFilterType: StopsFilterType) {
        this.stopsFilterType = stopsFilterType
        updateStopsFilterText()
    }

    // Refreshes every text and rebuilds all legs from form state. Multicity needs a non-empty
    // multicityParams; other types need departureDate and departureFlex to be set. clearParent
    // true makes the view replace the old leg views.
    fun updateUI(autoFocusDestination: Boolean) {
        updateTravelersText()
        updateTransportationTypeText()
        updateCabinClassText()
        updateBagsCountText()
        updateStopsFilterText()
        updateFareTypeFilterText()
        updateBusinessTripSwitch()

        flights.clear()

        if (pageType.isMulticity) {
            multicityParams.forEachIndexed { index, flight ->
                flights.add(
                    createFlightViewModel(
                        index = index,
                        autoFocusDestination = false,
                        origin = flight.origin,
                        destination = flight.destination,
                        departureDate = flight.departureDate,
                        departureFlex = flight.departureFlex,
                        returnDate = null,
                        returnFlex = null,
                        pageType = TripType.MULTICITY,
                    ),
                )
            }
            selectedFlight = flights.first()
            updateAddDeleteButtons()
        } else {
            val roundtrip = createFlightViewModel(
                index = 0,
                autoFocusDestination = autoFocusDestination,
                origin = origin,
                destination = destination,
                departureDate = departureDate!!,
                departureFlex = departureFlex!!,
                returnDate = returnDate, returnFlex = returnFlex,
                pageType = pageType
            )

            selectedFlight = roundtrip
            flights.add(roundtrip)
        }
        command.value = AddFlightViewsCommand(flights, clearParent = true, scrollToBottom = false)
        livePageType.value = pageType
    }

    // Day offsets for default dates and new multicity legs, and the leg-count limits used by
    // updateAddDeleteButtons.
    companion object {
        const val DEFAULT_DEPARTURE_DAYS_FROM_TODAY = 30L
        const val DEFAULT_MULTICITY_LEG_LENGTH_DAYS = 3L
        const val DEFAULT_TRIP_LENGTH_DAYS = 7L

        private const val MULTICITY_MIN_FLIGHTS = 2
        private const val MULTICITY_MAX_FLIGHTS = 6

        /**
         * Lazily captures the value after "transportation=" up to the next semicolon or the end of
         * the input.
         */
        private val REGEX_TRANSPORTATION_TYPES = Regex("transportation=(.*?(?=;|\\z))")
    }
}
