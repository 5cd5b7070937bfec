/*
 * Drives a hotel search form. It holds the location, check-in and checkout dates, room, adult and
 * child counts, child ages, pinned stay id and property types, and mirrors them into LiveData
 * texts, colors and flags that the view reads through getters. updateContext seeds that state once
 * per form context: it resets or restores stored params, then reads the context's own values.
 * Focusing the location field enters edit mode, where typed text runs autocomplete queries and
 * picked items return through onSmartyEvent or onSmartySelected into updateLocation. startSearch
 * validates with highlightErrors, emits a start-search command, persists the request and notifies
 * the flight, car and package delegates.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import user.UserResourcesProvider
import com.pelratra.android.R
import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.DoWithLocationPermissionAction
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.net.cache.InMemoryCacheStore
import com.pelratra.android.core.server.model.business.StaysConfigPropertyType
import com.pelratra.android.core.server.model.business.StaysConfigPropertyTypeGroup
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.model.business.Company
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.service.UnsafeLannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.calendar.net.HotelBuzzRequest
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.searchforms.SearchParamsStorageHandler
import com.pelratra.android.frontdoor.searchforms.flight.ExploreMapAction
import com.pelratra.android.frontdoor.searchforms.getCloseIconTint
import com.pelratra.android.frontdoor.searchforms.getColorError
import com.pelratra.android.frontdoor.searchforms.getHintColorNormal
import com.pelratra.android.frontdoor.searchforms.getHintColorNormalV3
import com.pelratra.android.frontdoor.searchforms.getIconColorNormal
import com.pelratra.android.frontdoor.searchforms.getTextColorNormal
import com.pelratra.android.frontdoor.searchforms.getTextColorNormalV3
import com.pelratra.android.frontdoor.searchforms.getTextColorSecondaryV3
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.GuestsBottomSheetKey
import com.pelratra.android.frontdoor.searchforms.hotel.parameters.PropertyTypeOptionsBottomSheetKey
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.isCurrentLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.LannenexSearchFormMapper
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.HotelSearchResult2 as HotelSearchResult
import com.pelratra.android.smarty.HotelSearchResultReader
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.RecentLocationsStore
import com.pelratra.android.smarty.SmartyConfig
import com.pelratra.android.smarty.SmartyContext
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyLoggingMode
import com.pelratra.android.smarty.SmartyResultsAdapter
import com.pelratra.android.smarty.adapter.SmartyClearRecentLocationsEvent as ClearRecentLocationsEvent
import com.pelratra.android.smarty.adapter.SmartyClearSearchHistoryEvent as ClearSearchHistoryEvent
import com.pelratra.android.smarty.adapter.SmartyCurrentLocationEvent as CurrentLocationEvent
import com.pelratra.android.smarty.adapter.SmartyExploreItemEvent as ExploreItemEvent
import com.pelratra.android.smarty.adapter.SmartyLocationEvent as LocationEvent
import com.pelratra.android.smarty.adapter.SmartyPopularHotelDestinationEvent as PopularHotelDestinationEvent
import com.pelratra.android.smarty.adapter.SmartySearchHistoryItemEvent as SearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyEvent
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.net.HotelSearchHistoryStore
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import com.pelratra.android.smarty.net.SmartyController
import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.elvavo.params.AbsCarSearchParamsDelegate
import com.pelratra.android.elvavo.params.AbsFlightSearchParamsDelegate
import com.pelratra.android.elvavo.params.PackageSearchFormController
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.elvavo.params.StaysDateHelper
import com.pelratra.android.elvavo.params.StaysSearchIntentBuilder
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking
import com.pelratra.android.tracking.lannenex.CalendarEvent
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.datetime.CalendarUtils
import app.search.headers.SearchHeaderBundle
import analytics.SmartyTracker as HotelSearchTracker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import schedulers.SchedulersProvider
import search.results2.PageSource
import server.ServerConfigProvider
import server2.ServerSelector
import app.settings.ApplicationSettings
import explore.search.SmartyTracker
import explore.search.LannenexSearchFormData
import explore.search.LannenexSearchFormTracker
import app.smarty.lannenex.LannenexSmartyBundle
import action.Action
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Implements SmartyConfig so the autocomplete adapter built in smartyAdapter can ask this form for
 * its style flags, the current search-box text and the origin city.
 */
class HotelSearchFormViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val loginController: LoginController,
    private val appConfig: AppFeatureConfig,
    private val locationController: LocationProvider,
    private val popularDestinationsRepository: PopularDestinationsRepository,
    private val lannenexHotelsRequestConversion: LannenexSearchFormMapper,
    private val lannenexSearchFormTracker: LannenexSearchFormTracker,
    private val lannenexSmartyTracker: SmartyTracker,
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val searchFormSmartyLannenexTrackingHelper: SearchFormSmartyLannenexTrackingHelper,
    private val staysSearchParamsManager: ElvaVoRequestHandler,
    private val applicationSettings: ApplicationSettings,
    private val serverRepository: ServerSelector,
    private val nearbyCitiesRepository: NearbyCitiesService,
    private val kayakContext: UserResourcesProvider,
    private val serverMonitor: ServerConfigProvider,
    private val searchParamsStorageHandler: SearchParamsStorageHandler,
    private val i18NUtils: I18NUtils,
    private val smartyResultIntentReader: HotelSearchResultReader,
    private val smartyStayIntentBuilder: StaysSearchIntentBuilder,
    private val exploreMapLauncher: ExploreMapLauncher,
    private val cyviTixPerformanceTracker: CyviTixPerformanceTracker,
    private val asyncEventDispatchingScheduler: AsyncEventDispatchingScheduler,
    private val dispatchers: CoroutineDispatchers,
    private val stickyHeaderFactory: SearchStickyHeaderBuilder,
) : BaseViewModel(app), SmartyConfig {

    // Both animated icons are created once and tinted with the close-icon tint. create may return
    // null, so every later use goes through ?., and refreshCloseIconDrawable retints these same
    // instances.
    private val crossIconDrawable: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_back_to_cross_animated)?.also { it.setTint(getCloseIconTint(context)) }
    private val backIconDrawable: AnimatedVectorDrawableCompat? = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_cross_to_back_animated)?.also { it.setTint(getCloseIconTint(context)) }
    // The patterns come from string resources, so formatted dates follow the app's localized
    // patterns. The V3 pair feeds the split check-in and checkout fields used in embedded
    // contexts, and the last formatter feeds the single range text.
    private val dateTimeFormatterV3 = DateTimeFormatter.ofPattern(getString(R.string.DAY_MONTH))
    private val dayOfWeekFormatterV3 = DateTimeFormatter.ofPattern(getString(R.string.SHORT_DAY_OF_WEEK))
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
    // Maps the user resources' business-mode LiveData so that only an exact true counts; when that
    // LiveData is null, the form falls back to a constant false.
    private val businessModeLiveData: LiveData<Boolean> = kayakContext.userResources.businessModeLiveData?.map { it == true } ?: MutableLiveData(false)

    // These SingleLiveEvent fields carry one-shot signals to the view: navigation actions, form
    // commands, closing, starting a search and showing the keyboard.
    private val action = SingleLiveEvent<Action>()
    private val command = SingleLiveEvent<CyviTixFormEvent>()
    private val closeCommand = SingleLiveEvent<Unit>()
    private val startSearchCommand = SingleLiveEvent<StaysStartSearchCommand>()
    private val showKeyboardCommand = SingleLiveEvent<Unit>()

    // Starts on the back icon. switchToEditMode and switchToViewMode swap between the two
    // drawables and start the animation only when the value actually changes.
    private val closeIcon = MutableLiveData<AnimatedVectorDrawableCompat?>(backIconDrawable)
    private val paramsVisible = MutableLiveData(false)
    private val errorMessage = MutableLiveData(getString(R.string.HOTEL_SEARCH_PARAMS_ERROR))
    private val errorVisible = MutableLiveData(false)
    private val smartyVisible = MutableLiveData(false)
    private val progressVisible = MutableLiveData(false)
    private val scrollToTop = MutableLiveData(false)
    private val locationLiveFocus = MutableLiveData(false)
    // Mirrors businessModeLiveData so it can serve as a separate source for ptcParamsVisible and
    // for the getter.
    private val businessTripEnabled = businessModeLiveData.map { it }
    private val businessTripVisible = MutableLiveData(false)
    private val isBusinessTrip = MutableLiveData(false)
    // Each source update calls onPtcParamsVisibleUpdated with its own new value, while the default
    // argument supplies the other source's current value, so the flag is always recomputed from
    // both. onBusinessModeSwitch also sets it directly, and the next emission from either source
    // overrides that.
    private val ptcParamsVisible = MediatorLiveData<Boolean>().apply {
        addSource(paramsVisible) { onPtcParamsVisibleUpdated(paramsVisible = it) }
        addSource(businessTripEnabled) { onPtcParamsVisibleUpdated(businessTripEnabled = it) }
    }
    // Property types show only when the params block is visible and the feature flag enables the
    // property-type filter.
    private val propertyTypesVisible = paramsVisible.map { it == true && appConfig.Feature_Show_Property_Type_Filter() }
    // Follows the same pattern as ptcParamsVisible: the options title shows when params are
    // visible and either the guest block or the property-type block is visible.
    private val optionsTitleVisible = MediatorLiveData<Boolean>().apply {
        addSource(ptcParamsVisible) { onOptionsVisibleUpdated(ptcParamsVisible = it) }
        addSource(propertyTypesVisible) { onOptionsVisibleUpdated(propertyTypesVisible = it) }
    }
    // These initializers run before currentFormContext is set, so isEmbeddedFormContext returns
    // false here. The colors and hint therefore start with their non-embedded variants; hideErrors
    // and later updates rewrite them once a context is known.
    private val locationIconColor = MutableLiveData(getIconColorNormal())
    private val locationTextColor = MutableLiveData(getTextFormColorNormal())
    private val locationSecondaryTextColor = MutableLiveData(getTextColorSecondaryV3())
    private val locationHintTextColor = MutableLiveData(getHintTextFormColorNormal())
    private val datesIconColor = MutableLiveData(getIconColorNormal())
    private val datesTextColor = MutableLiveData(getTextFormColorNormal())
    private val dayOfWeekTextColor = MutableLiveData(getTextColorSecondaryV3())
    private val locationHint = MutableLiveData(getString(getLocationHintRes()))
    // Outside embedded contexts, datesText is used. Inside them, the four check-in and checkout
    // texts are used, as chosen by updateDatesText.
    private val datesText = MutableLiveData("")
    private val checkInDateText = MutableLiveData("")
    private val checkInDayOfWeekText = MutableLiveData("")
    private val checkoutDateText = MutableLiveData("")
    private val checkoutDayOfWeekText = MutableLiveData("")
    private val searchOptionsText = MutableLiveData("")
    private val locationText = MutableLiveData("")
    private val locationSecondaryText = MutableLiveData("")
    // This starts with all nulls. updateCyviTixParams replaces it whenever location or dates
    // change, and the sticky header follows it.
    private val cyviTixFormParams = MutableStateFlow(CyviTixFormParams(null, null, null))
    // Rebuilds the sticky header whenever the form params or the search options text change. Until
    // the first combined value arrives, the state holds the default hotels header from
    // buildDefault.
    private val stickyHeaderUiState: StateFlow<StickyHeaderUiState> = cyviTixFormParams.combine(searchOptionsText.asFlow()) { params, searchOptions ->
        buildStickyHeaderUiState(params, searchOptions)
    }.defaultStateIn(stickyHeaderFactory.buildDefault(SearchVertical.HOTELS))

    // The JvmName renames the generated getter of this delegated property so it does not clash on
    // the JVM with the public getSmartyAdapter() below. The adapter is created on first use; it
    // forwards SmartyEvent instances to onSmartyEvent and every other action to the action event.
    @get:JvmName("lazySmartyAdapter")
    private val smartyAdapter by lazy { SmartyResultsAdapter(SmartyContext(this, { if (it is SmartyEvent) onSmartyEvent(it) }, { action.value = it })) }

    // Holds the latest autocomplete request so that runSmarty can dispose of it before starting
    // the next one.
    private var smartyDisposable: Disposable? = null
    // Lazy because it needs context and is only touched when the location field gains focus or
    // when an item is picked or cleared.
    private val recentItemsManager: RecentLocationsStore by lazy { RecentLocationsStore(context, SMARTY_KIND) }
    private val hotelSearchHistoryController = HotelSearchHistoryStore()

    // Null means no location has been picked; highlightErrors then flags the location and blocks
    // startSearch.
    private var location: StaysSearchRequestLocation? = null
    // These lateinit dates and childAges must be set by resetSearchParams or restoreSearchParams,
    // reached through updateContext or restoreSearchParamsIfNeeded, before any text update,
    // validation or search reads them. Reading them earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var checkInDate: LocalDate
    private lateinit var checkoutDate: LocalDate
    // The counts start at zero but are replaced by reset, restore or a context before use.
    // initPtcParams may override them with the fixed 1 adult, 1 room values.
    private var roomCount: Int = 0
    private var adultCount = 0
    private var childCount = 0
    private lateinit var childAges: List<String?>
    // A null or empty list means no property-type filter. toPreFiltering turns a partial selection
    // into the set of excluded filter keys.
    private val propertyTypes = MutableLiveData<List<StaysConfigPropertyType>>()
    // Set together with location by updateLocation. Hotel autocomplete results, history items,
    // stored values and Request contexts can supply one; every other path clears it.
    private var pinnedStayId: String? = null
    private val titleText: String = app.getString(R.string.MAIN_SCREEN_TILE_STAY_OPTION_LABEL)
    lateinit var permissionsDelegate: PermissionsDelegate
    // Only a FillForm context with filter tags sets this; it is then passed into every
    // UIStaysSearchRequest.
    private var deepLinkFilterState: String? = null

    private val propertyTypeOptionsText: LiveData<CharSequence>
    // Tracks the location field's focus as reported by onLocationFocusChange and cleared by
    // clearLocationFocus. Smarty visibility, hasTextInSearchBox and onCloseClick all depend on it.
    private var locationHasFocus = false
    // autoFocusLocation asks for the location field to be focused after the first layout.
    // autoFocusLocationHandled records that the form is past that stage, which governs the close
    // icon animation, onCloseClick and the business-trip switch.
    private var autoFocusLocation = false
    private var autoFocusLocationHandled = false
    // Reset when focus is lost, so trackFirstInputChange reports the first typed character once
    // per editing session.
    private var locationInputHasChanged = false
    private var viewLaidOut = false
    // Only the first updateContext call after construction or after clearFormContext is applied.
    private var currentFormContext: StaysSearchFormContext? = null
    private var activityInfo: LannenexActivityInfo? = null
    // Snapshot of the form taken by generateLannenexHotelSearchFormDataIfNeeded. logSearchForm
    // compares it with the submitted form, and it is cleared after logging or when the form
    // closes.
    private var originalSearchFormData: LannenexSearchFormData? = null

    // These listeners wrap private handlers so the layout can bind them as plain View listeners.
    val onLocationFocusChange: View.OnFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onLocationFocusChange(view, hasFocus) }
    val onListTouchListener: View.OnTouchListener = View.OnTouchListener { view, motionEvent -> onListTouchListener(view, motionEvent) }
    val onLocationClicked: View.OnClickListener = View.OnClickListener { view -> onLocationClicked(view) }

    override fun isFlightStyle() = false
    override fun isPriceAlert() = false
    override fun isHideMulticityHistory() = false
    // The upsell applies only when the profile feature is on and no user is signed in.
    override fun shouldUpsellSearchHistory() = appConfig.Feature_Profile() && !loginController.isUserSignedIn()

    // Autocomplete queries use the HOTEL_V2 kind, while recent locations are stored under HOTEL.
    private val smartyV2Controller: SmartyController = SmartyController(SMARTY_KIND_V2)

    // Returns the typed text only while the field is focused and not empty, and an empty string
    // otherwise, so a location name shown in view mode is not treated as a query.
    override fun getTextInSearchBox() = locationText.value.takeIf { hasTextInSearchBox() }.orEmpty()

    override fun hasTextInSearchBox() = locationHasFocus && locationText.value?.isNotEmpty() == true

    // Initialized here rather than at its declaration. Initializers and init blocks run in source
    // order, and propertyTypes is already set by this point. Each new selection triggers a
    // background recomputation of the label.
    init {
        propertyTypeOptionsText = MediatorLiveData<CharSequence>().apply {
            addSource(propertyTypes) { onPropertyTypesTextUpdated(it) }
        }
    }

    // Prefers the stored live flight origin's display name, then the home airport name; the result
    // is null when neither exists.
    override fun getOriginCityNameForPopularResults(): String? =
        SearchParamsStorage.getFlightOrigin(context, ParamsStorageType.LIVE_STORE_FLIGHTS, null)?.displayName
            ?: kayakContext.userResources.currentHomeAirport?.name

    override fun getCurrentK4BCompany(): Company? = kayakContext.userResources.currentUserProfile?.company

    override fun getCurrentLocationConfig() = CurrentLocationConfig.RESOLVE_IMMEDIATELY

    // Text changes that arrive while the field lacks focus are ignored. The tracking check runs
    // before the text is stored, so it still sees the previous text.
    fun onSmartyTextChange(query: String) {
        if (locationHasFocus) {
            trackFirstInputChange(query)
            setLocationText(query)
            runSmarty(query)
        }
    }

    // Handles the result of the separate autocomplete screen opened by onLocationClicked. A
    // missing intent, or a result the reader cannot parse, leaves the form unchanged.
    fun onSmartySelected(activityResult: ActivityResult) {
        activityResult.data?.let { data ->
            smartyResultIntentReader.read(data)?.let {
                when (it) {
                    is HotelSearchResult.CurrentLocation -> handleCurrentLocationClicked()
                    is HotelSearchResult.UpdateLocation -> it.location?.let { location -> updateLocation(location, it.pinnedStayId) }
                    is HotelSearchResult.SearchHistory -> onSearchHistoryItemClicked(it.searchHistory)
                }
            }
        }
    }

    // Routes adapter events to the matching handler; any other event type is ignored.
    internal fun onSmartyEvent(event: SmartyEvent) = when (event) {
        is LocationEvent -> {
            onSmartyLocationItemClicked(event.smartyLocation, event.loggingMode, event.itemIndex, event.isRecentLocation)
        }
        is SearchHistoryItemEvent -> {
            // The cast assumes that history items from this adapter are hotel searches; any other
            // type throws ClassCastException.
            onSearchHistoryItemClicked(event.item as AccountHistoryHotelSearch)
        }
        is ClearSearchHistoryEvent -> {
            clearUsersSearchHistory()
        }
        is ClearRecentLocationsEvent -> {
            clearUsersRecentLocation()
        }
        is CurrentLocationEvent -> {
            handleCurrentLocationClicked()
        }
        is PopularHotelDestinationEvent -> {
            onPopularHotelDestinationClicked(event.destination)
        }
        is ExploreItemEvent -> {
            onExploreOptionClicked()
        }
        else -> {
            // not relevant for hotels
        }
    }

    // Checks and clears the reset flag on the IO dispatcher, then restores on the main dispatcher,
    // because restoreSearchParams sets LiveData values and that must happen on the main thread.
    fun restoreSearchParamsIfNeeded() = viewModelScope.launch(dispatchers.io) {
        if (SearchParamsStorage.isResetHotelParams(context)) {
            SearchParamsStorage.setResetHotelParams(context, false)
            withContext(dispatchers.main) {
                restoreSearchParams()
            }
        }
    }

    // Builds a COORDINATES location with empty names. updateLocationField shows the
    // current-location label for it when isCurrentLocation holds, and onStartSearchClick then
    // resolves coordinates through fetchUsersLocation. It leaves pinnedStayId and focus as they
    // are.
    private fun handleCurrentLocationClicked() {
        location = StaysSearchRequestLocation(
                displayName = "",
                searchFormPrimary = "",
                locationType = LocationType.COORDINATES,
                locationID = StaysSearchRequestLocationIDLatLon(LatLng(0.0, 0.0))
        )
        updateLocationField()
        HotelSearchTracker.onCurrentLocationSelected()
    }

    private fun onExploreOptionClicked() {
        HotelSearchTracker.onExploreOptionSelected()
        action.value = ExploreMapAction(exploreMapLauncher = exploreMapLauncher)
    }

    // Public, so the view can also call it. It clears the pinned stay id and returns the form to
    // view mode.
    fun onPopularHotelDestinationClicked(hotelDestination: PopularDestinationResult) {
        searchFormSmartyLannenexTrackingHelper.trackStaysPopularItemPick(activityInfo, hotelDestination.staysLocation)
        updateLocation(hotelDestination.staysLocation, null)
        switchToViewMode()
    }

    // buildStaysLocation yields a pair whose second part is passed as the pinned stay id. Adults
    // fall back to the guest count and children to 0 when missing. The counts still go through
    // initPtcParams, so a business session without PTC permission keeps 1 adult and 1 room.
    private fun onSearchHistoryItemClicked(historyItem: AccountHistoryHotelSearch) {
        searchFormSmartyLannenexTrackingHelper.trackStaysHistoryItemPick(activityInfo, historyItem.location)
        val staysLocation = historyItem.location.buildStaysLocation()
        val staysLocationIdLatLon = staysLocation.second
        val checkinDate = historyItem.checkinDate
        val checkoutDate = historyItem.checkoutDate
        updateLocation(staysLocation.first, staysLocationIdLatLon)
        updateDates(checkinDate, checkoutDate)
        updateSearchOptions(
                historyItem.options.adultsCount ?: historyItem.options.guestsCount,
                historyItem.options.childrenCount ?: 0,
                historyItem.options.roomsCount,
                historyItem.options.childAges
        )
        switchToViewMode()
        hideErrors()
    }

    // Tracks the pick first. A list-item pick counts as a search result when text was typed, or as
    // a previous location otherwise. The new location gets a pinned stay id only for hotel
    // results, and the pick is saved to recent locations before the form leaves edit mode.
    fun onSmartyLocationItemClicked(smartyLocation: SmartyResultBase, loggingMode: SmartyLoggingMode, itemIndex: Int? = null, isRecentLocation: Boolean = false) {
        searchFormSmartyLannenexTrackingHelper.trackStaysItemPick(activityInfo, smartyLocation, locationText.value, itemIndex, isRecentLocation)

        when (loggingMode) {
            SmartyLoggingMode.LIST_ITEM -> {
                if (hasTextInSearchBox()) {
                    HotelSearchTracker.onSearchResultSelected()
                } else {
                    HotelSearchTracker.onPreviousLocationSelected()
                }
            }
            else -> {
                // nothing relevant for hotels
            }
        }

        val updateLocation = StaysSearchRequestLocation(smartyLocation, false, appConfig.Feature_Stays_Place_ID())
        val locationPinnedStayId = (smartyLocation as? SmartyResultHotel)?.hotelId
        updateLocation(updateLocation, locationPinnedStayId)

        recentItemsManager.saveRecentLocation(smartyLocation)

        switchToViewMode()
        hideErrors()
    }

    // Opens the autocomplete screen seeded with the current location and pinned stay id; the
    // result comes back through onSmartySelected.
    private fun onLocationClicked(v: View) {
        hideErrors()
        command.value = OpenSmartyLocationCommand(smartyStayIntentBuilder.buildIntent(location, pinnedStayId))
    }

    // Gaining focus clears the text, hides params and the business switch, scrolls to the top and
    // resets the adapter to recent locations with no results; the close icon turns into the cross
    // only when autoFocusLocationHandled is set. Losing focus puts the location name back and
    // re-arms first-input tracking.
    private fun onLocationFocusChange(v: View, hasFocus: Boolean) {
        locationHasFocus = hasFocus
        locationHint.value = getString(if (locationHasFocus) LOCATION_HINT_FOCUSED else getLocationHintRes())
        updateSmartyVisibility()
        hideErrors()
        if (hasFocus) {
            setLocationText("")
            switchToEditMode(autoFocusLocationHandled)
            scrollToTop.value = true
            setupAdapter()
            HotelSearchParamsTracking.onHotelDestinationTapped()
        } else {
            updateLocationField()
            locationInputHasChanged = false
        }
    }

    // Hides the keyboard when the list is touched or scrolled, and returns false so the list still
    // receives the event.
    private fun onListTouchListener(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> hideKeyboardCommand.call()
        }
        return false
    }

    // Fires once per focus session, when the query first becomes non-empty while the stored text
    // is still empty, for example typing "P" into a cleared field. Later keystrokes are skipped
    // because locationInputHasChanged is then set.
    private fun trackFirstInputChange(query: String) {
        if (!locationInputHasChanged && !hasTextInSearchBox() && query.isNotEmpty()) {
            val smartyBundle = lannenexSmartyBundle.fromStaysSearch(false, location, pinnedStayId)
            lannenexSmartyTracker.trackSmartyInputEvent(smartyBundle)
            locationInputHasChanged = true
        }
    }

    // A current-location pick goes through the permission flow first; fetchUsersLocation replaces
    // the location with resolved coordinates and calls startSearch itself.
    fun onStartSearchClick() {
        if (location.isCurrentLocation) {
            doWithLocationPermission()
        } else {
            startSearch()
        }
    }

    // The action carries fetchUsersLocation as its callback, together with the HOTEL kind's
    // permission explanation formatted with the brand name.
    fun doWithLocationPermission() {
        action.value = DoWithLocationPermissionAction(
                this::fetchUsersLocation,
                i18NUtils.getString(SmartyKind.HOTEL.permissionExplanationRes, getString(R.string.BRAND_NAME))
        )
    }

    // Hides autocomplete and shows progress, then takes the fast location fix, asks for nearby
    // cities, keeps the first city of a non-empty list and pairs it with the fix. On success it
    // builds a COORDINATES location from the fix, shows view mode and starts the search. An error,
    // or an empty city list, hides progress and shows autocomplete again.
    internal fun fetchUsersLocation() {
        smartyVisible.value = false
        progressVisible.value = true
        val disposable = locationController.fastLocationCoordinates
                .flatMapSingle { (latitude, longitude) ->
                    nearbyCitiesRepository.listNearbyCities(latitude!!, longitude!!)
                            .map { nearbyCities -> LatLng(latitude, longitude) to nearbyCities }
                }
                .filter { (_, nearbyCities) -> nearbyCities.isNotEmpty() }
                .map { (latLng, nearbyCities) -> latLng to nearbyCities.first() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        { (latLng, nearbyCity) ->
                            progressVisible.value = false
                            searchFormSmartyLannenexTrackingHelper.trackStaysAroundMePick(activityInfo)
                            // Falls back to the current-location label when the nearest city has
                            // no display name.
                            val displayName = nearbyCity.displayName.takeUnless { it.isNullOrEmpty() }
                                    ?: getString(R.string.CURRENT_LOCATION_LABEL)
                            location = StaysSearchRequestLocation(
                                    displayName = displayName,
                                    searchFormPrimary = nearbyCity.searchFormPrimary.toString(),
                                    locationType = LocationType.COORDINATES,
                                    locationID = StaysSearchRequestLocationIDLatLon(LatLng(latLng.latitude, latLng.longitude))
                            )
                            switchToViewMode()
                            hideErrors()
                            startSearch()
                        },
                        RxErrorHandlers.rx3LogExceptions {
                            progressVisible.value = false
                            smartyVisible.value = true
                        },
                        {
                            // no nearby city was found
                            progressVisible.value = false
                            smartyVisible.value = true
                        }
                )
        addSubscription(disposable)
    }

    // When validation fails, highlightErrors colors each bad field, the shared error text is shown
    // and nothing is submitted. Because a null location always fails validation, location is
    // non-null past this check, which makes the !! below hold.
    private fun startSearch() {
        if (highlightErrors()) {
            errorMessage.value = getString(R.string.HOTEL_SEARCH_PARAMS_ERROR)
            errorVisible.value = true
            return
        }
        // This local copy shadows the LiveData, so the same list feeds pre-filtering and
        // persistence.
        val propertyTypes = propertyTypes.value
        val datesData = HotelsDatesData(checkInDate, checkoutDate)
        val ptcData = HotelsPTCData(roomCount, adultCount, childCount, childAges)
        val request = UIStaysSearchRequest(
                datesData,
                location!!,
                ptcData,
                deepLinkFilterState,
                pinnedResultId = pinnedStayId
        )
        // For example, choosing only "hotel" out of "hotel, hostel, apartment" sends the other two
        // keys as excluded filters; selecting none or all of them sends null.
        val staysFilterSelections = propertyTypes.toPreFiltering()
        // Runs before the command, so the form-change event uses the snapshot taken when the form
        // opened; it also clears that snapshot.
        logSearchForm(request)

        // The same random id goes to the performance tracker and to the start command, so both
        // refer to one search.
        val searchId = UUID.randomUUID()
        viewModelScope.launch {
            cyviTixPerformanceTracker.trackSearchInitiated(searchId, SearchOrigin.USER)
        }
        startSearchCommand.value = StaysStartSearchCommand(request, staysFilterSelections, searchId)

        // Persists the submitted values, including the property types, with a USER search target
        // and a FRONT_DOOR page source.
        staysSearchParamsManager.persistStaysRequest(
                context,
                location,
                datesData,
                ptcData,
                null,
                SearchTarget.USER,
                pinnedStayId,
                PageSource.FRONT_DOOR,
                propertyTypes
        )

        // Passes the submitted hotel request to the flight, car and package delegates'
        // hotel-submitted hooks.
        AbsFlightSearchParamsDelegate.onHotelRequestSubmitted(context, request, null, false)
        AbsCarSearchParamsDelegate.onHotelRequestSubmitted(context, request, null)
        PackageSearchFormController.onHotelRequestSubmitted(context, request, null)
    }

    // While the field is focused and auto-focus has been handled, close only collapses
    // autocomplete and returns to view mode. Otherwise the snapshot is dropped, so no form event
    // is logged for an abandoned form, and the screen is told to close.
    fun onCloseClick() = if (locationHasFocus && autoFocusLocationHandled) {
        collapse()
        switchToViewMode()
    } else {
        originalSearchFormData = null
        closeCommand.call()
    }

    // Wraps the helper's info with the hotels tracking name, keeping its page type, subtype and
    // uri; the result is null when the helper returns none.
    fun generateActivityInfo(context: Context) {
        val info = searchFormSmartyLannenexTrackingHelper.generateActivityInfo(context)
        activityInfo = info?.let {
            UnsafeLannenexActivityInfo(Vertical.HOTELS.trackingName, it.pageType, it.pageSubtype, it.uri)
        }
    }

    // Takes the snapshot only once; later calls keep the first one until logSearchForm or
    // onCloseClick clears it. Call it after updateContext, because it reads the lateinit dates and
    // child ages.
    fun generateLannenexHotelSearchFormDataIfNeeded() {
        if (originalSearchFormData == null) {
            originalSearchFormData = LannenexSearchFormData(
                    location?.let { lannenexHotelsRequestConversion.mapLocationToLannenexSearchFormLocation(it, pinnedStayId) },
                    checkInDate,
                    checkoutDate,
                    adultCount,
                    lannenexHotelsRequestConversion.mapChildAgesToLannenexChildAges(childCount, childAges),
                    roomCount
            )
        }
    }

    // Nothing is tracked when no snapshot was taken, but the snapshot is cleared either way.
    private fun logSearchForm(request: StaysSearchRequest) {
        val originalSearchForm = originalSearchFormData
        if (originalSearchForm != null) {
            val submittedSearchForm = lannenexHotelsRequestConversion.mapRequestToLannenexSearchFormData(request)
            lannenexSearchFormTracker.trackHotelSearchFormEvent(true, originalSearchForm, submittedSearchForm)
        }
        originalSearchFormData = null
    }

    // Applies only the first context; later calls return early until clearFormContext. A reset
    // keeps autoFocusLocation as given, while a restore turns it off. Every context except None
    // and the two front-door ones then marks auto-focus as handled and loads its own values over
    // the reset or restored ones. Texts, the business switch and header params are refreshed
    // afterwards.
    fun updateContext(formContext: StaysSearchFormContext) {
        if (currentFormContext != null) {
            return
        }
        currentFormContext = formContext
        autoFocusLocation = formContext.autoFocusLocation
        if (searchParamsStorageHandler.shouldResetSearchParams()) {
            resetSearchParams()
        } else {
            restoreSearchParams()
            autoFocusLocation = false
            autoFocusLocationHandled = true
        }
        // Recomputed after the branch. A restore has already cleared autoFocusLocation, so this
        // yields true; after a reset it is the inverse of the context's auto-focus request.
        autoFocusLocationHandled = !autoFocusLocation
        when (formContext) {
            is StaysSearchFormContext.Request -> {
                autoFocusLocationHandled = true
                readRequestContext(formContext)
            }
            is StaysSearchFormContext.FillForm -> {
                autoFocusLocationHandled = true
                readFillFormContext(formContext)
                createDeeplinkFilterStateFromFilterTags(formContext.filterTags)
            }
            is StaysSearchFormContext.Cart -> {
                autoFocusLocationHandled = true
                readCartContext(formContext)
            }
            is StaysSearchFormContext.DefaultEmbedded -> {
                autoFocusLocationHandled = true
                switchToViewMode()
            }
            is StaysSearchFormContext.None -> autoFocusLocationHandled = false
            is StaysSearchFormContext.FrontDoor, StaysSearchFormContext.EmbeddedFrontDoor -> { }
        }
        updateDatesText()
        updateSearchOptionsText()
        updateBusinessTripSwitch()
        updateCyviTixParams()
        // History is fetched here only for signed-in users; onLogin fetches it after a later
        // sign-in.
        if (loginController.isUserSignedIn()) {
            fetchSearchHistory()
        }
        fetchPopularHotelsDestinationsIfNeeded()
    }

    // After sign-in, the adapter is told and both history and popular destinations are fetched
    // again.
    fun onLogin() {
        smartyAdapter.onUserLogin()
        fetchSearchHistory()
        fetchPopularHotelsDestinationsIfNeeded()
    }

    // Lets the next updateContext call apply a new context.
    fun clearFormContext() {
        currentFormContext = null
    }

    fun dispatchVelraNorEvents() {
        asyncEventDispatchingScheduler.dispatchEvents()
    }

    // A fresh in-memory cache store is passed on each call. On success the adapter shows the
    // history; on failure only a tracking event is sent.
    private fun fetchSearchHistory() {
        val disposable = hotelSearchHistoryController.getSearchHistory(InMemoryCacheStore())
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        {
                            smartyAdapter.setPreviousSearches(it)
                            HotelSearchTracker.onSearchHistoryLoaded()
                        },
                        RxErrorHandlers.rx3LogExceptions { HotelSearchTracker.onSearchHistoryFailed() }
                )
        addSubscription(disposable)
    }

    // Skipped unless the feature flag is on. The origin airport code comes from the stored flight
    // origin, else from the home airport, and may be null.
    private fun fetchPopularHotelsDestinationsIfNeeded() {
        if (appConfig.Feature_Smarty_Load_Popular_Destinations()) {
            val originAirportCode = SearchParamsStorage.getFlightOrigin(context, ParamsStorageType.LIVE_STORE_FLIGHTS, null)?.airportCode
                    ?: kayakContext.userResources.currentHomeAirport?.code
            val disposable = popularDestinationsRepository.getSmartyPopularHotels(originAirportCode)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                            { smartyAdapter.setPopularHotelsDestinations(it) },
                            RxErrorHandlers.rx3LogExceptions()
                    )
            addSubscription(disposable)
        }
    }

    // Joins tags as property=value pairs separated by semicolons, so tags (price, 100) and (stars,
    // 4) give "price=100;stars=4". An empty list leaves any earlier state untouched.
    private fun createDeeplinkFilterStateFromFilterTags(filterTags: List<SemFilterTag>) {
        if (filterTags.isEmpty()) {
            return
        }
        deepLinkFilterState = filterTags.joinToString(";") { "${it.property}=${it.value}" }
    }

    // Request contexts also restore property types from the deep-link filter state and show the
    // params block.
    private fun readRequestContext(formContext: StaysSearchFormContext.Request) {
        updateLocation(formContext.location, formContext.pinnedResultId)
        updateDates(formContext.checkInDate, formContext.checkOutDate)
        updateSearchOptions(
                formContext.ptcParams.adultCount,
                formContext.ptcParams.childCount,
                formContext.ptcParams.roomCount,
                formContext.ptcParams.childAges
        )
        parsePropertyTypesFromRequest(formContext.deeplinkFilterState)
        paramsVisible.value = true
    }

    // Only values present in the context replace the reset or restored ones: counts when non-null
    // and child ages when non-empty. The room count is never set here.
    private fun readFillFormContext(formContext: StaysSearchFormContext.FillForm) {
        // A FillForm location clears the pinned stay id from the reset or restore.
        formContext.location?.let { updateLocation(it, null) }
        updateDates(formContext.checkInDate, formContext.checkoutDate)
        // In a business session without PTC permission, this lambda is skipped and the fixed
        // values apply instead.
        initPtcParams {
            formContext.adultsCount?.let { adultCount = it }
            formContext.childrenCount?.let { childCount = it }
            if (formContext.childrenAges.isNotEmpty()) {
                childAges = formContext.childrenAges
            }
        }
        paramsVisible.value = true
    }

    // Cart contexts always replace the location and clear the pinned stay id.
    private fun readCartContext(formContext: StaysSearchFormContext.Cart) {
        updateLocation(formContext.locationParam, null)
        updateDates(formContext.checkInDate, formContext.checkoutDate)
        updateSearchOptions(
                formContext.ptcParams.adultCount,
                formContext.ptcParams.childCount,
                formContext.ptcParams.roomCount,
                formContext.ptcParams.childAges
        )
        paramsVisible.value = true
    }

    // Takes the first capture group of REGEX_PROP_TYPES, splits it on commas and keeps the
    // server-config property types whose filter keys match. Unknown keys are dropped, and a null
    // or non-matching state gives an empty list.
    private fun parsePropertyTypesFromRequest(deeplinkFilterState: String?) {
        val deepLinkPropTypes = deeplinkFilterState?.let { REGEX_PROP_TYPES.find(it) }?.groups?.get(1)?.value
        val propertyTypesCollected = deepLinkPropTypes?.split(',')
                ?.mapNotNull { filterKey -> serverMonitor.serverConfig().stays.propertyTypes.find { it.filterKey == filterKey } }.orEmpty()
        propertyTypes.value = propertyTypesCollected
    }

    // The single gate for setting guest counts: when the selected server is business and PTC is
    // not allowed, initPtcParamsForK4B runs instead of the caller's lambda.
    private fun initPtcParams(initAction: () -> Unit) {
        val isBusiness = serverMonitor.selectedServer().isBusiness
        if (isBusiness && !applicationSettings.isK4BPTCAllowed()) {
            initPtcParamsForK4B()
        } else {
            initAction()
        }
    }

    // Defaults are the earliest allowed check-in, checkout three days later, 2 adults in 1 room
    // with no children, no location, no pinned stay and no property types.
    private fun resetSearchParams() {
        val initialCheckInDate = StaysDateHelper.getEarliestDateAllowed()
        location = null
        checkInDate = initialCheckInDate
        checkoutDate = checkInDate.plusDays(3)
        initPtcParams {
            adultCount = 2
            childCount = 0
            roomCount = 1
            childAges = HotelsPTCData.DEFAULT_CHILD_AGES
        }
        pinnedStayId = null
        propertyTypes.value = emptyList()
        updateCyviTixParams()
    }

    // Called after every change to location or dates, so the sticky header stays in step with the
    // form.
    private fun updateCyviTixParams() {
        cyviTixFormParams.value = CyviTixFormParams(location, checkInDate, checkoutDate)
    }

    // Reads the stored submitted request with the same defaults as resetSearchParams; for example,
    // a missing checkout becomes check-in plus three days. It then refreshes all texts and the
    // header params and shows the params block.
    internal fun restoreSearchParams() {
        val initialCheckInDate = StaysDateHelper.getEarliestDateAllowed()
        val source = ParamsStorageType.SUBMITTED_REQUEST
        location = SearchParamsStorage.getStaysSearchLocation(context, source, null)
        checkInDate = SearchParamsStorage.getHotelCheckinDate(context, source, initialCheckInDate)
        // Uses the check-in just read, not the earliest allowed date, as the base for the checkout
        // default.
        checkoutDate = SearchParamsStorage.getHotelCheckoutDate(context, source, checkInDate.plusDays(3))
        initPtcParams {
            adultCount = SearchParamsStorage.getHotelAdults(context, source, 2)
            childCount = SearchParamsStorage.getHotelChildren(context, source, 0)
            roomCount = SearchParamsStorage.getHotelNumRooms(context, source, 1)
            childAges = SearchParamsStorage.getHotelChildAges(context, source, HotelsPTCData.DEFAULT_CHILD_AGES)
        }
        pinnedStayId = SearchParamsStorage.getStaysPinnedStayId(context, source, null)
        propertyTypes.value = SearchParamsStorage.getStaysPropertyTypes(context, source, emptyList())
        updateLocationField()
        updateDatesText()
        updateSearchOptionsText()
        updateCyviTixParams()
        paramsVisible.value = true
    }

    private fun initPtcParamsForK4B() {
        adultCount = 1
        roomCount = 1
        childCount = 0
        childAges = HotelsPTCData.DEFAULT_CHILD_AGES
    }

    // Calendar buzz data is requested only when the location has a city id for it, and the
    // accessibility color flag is true only with such a request and the feature on. Dates go in as
    // epoch millis; the picker's result returns through onDateSelected.
    fun onDatesClick() {
        hideErrors()
        val today = StaysDateHelper.getEarliestDateAllowed()
        val hotelBuzzRequest = location?.cityIdForBuzz?.let { HotelBuzzRequest(it) }
        val dateSelectorParameters = HotelDateSelectorParameters(
                CalendarUtils.epochMillisFromLocalDate(checkInDate),
                CalendarUtils.epochMillisFromLocalDate(checkoutDate),
                hotelBuzzRequest,
                (hotelBuzzRequest != null && appConfig.Feature_Stays_Calendar_A11Y_Color()),
                getString(R.string.CALENDAR_CHECK_OUT_LABEL),
                today,
                null
        )
        val intent = DateSelectorActivity.getActivityIntent(context, HotelDateSelectorViewModel(dateSelectorParameters, appConfig.Feature_Stays_Calendar_A11Y_Color(), CalendarEvent.HOTEL_SEARCH_FRONT_DOOR))
        command.value = OpenDatePickerCommand(intent)
        HotelSearchParamsTracking.onHotelDatesTapped()
    }

    // Takes the range as returned; its validity is checked only by highlightErrors at search time.
    fun onDateSelected(data: Intent) {
        val start = DateSelectorResults.getRangeStart(data)
        val end = DateSelectorResults.getRangeEnd(data)
        updateDates(start, end)
    }

    // Public, so other callers can set dates. It refreshes the date texts and header params and
    // clears error highlights.
    fun updateDates(checkInLocalDate: LocalDate, checkoutLocalDate: LocalDate) {
        checkInDate = checkInLocalDate
        checkoutDate = checkoutLocalDate
        updateDatesText()
        updateCyviTixParams()
        hideErrors()
    }

    // Clears highlights and opens the guests bottom sheet through the action event.
    fun onOptionsClick() {
        hideErrors()
        HotelSearchParamsTracking.onHotelSearchOptionsTapped()
        action.value = GuestsBottomSheetKey
    }

    fun updateSearchOptions(ptcData: HotelsPTCData) {
        updateSearchOptions(ptcData.adultCount, ptcData.childCount, ptcData.roomCount, ptcData.childAges)
    }

    // All values go through initPtcParams, so in a business session without PTC permission the
    // arguments are ignored and 1 adult, 1 room and 0 children apply.
    fun updateSearchOptions(adultsCount: Int, childrenCount: Int, roomCount: Int, childAges: List<String?>) {
        initPtcParams {
            adultCount = adultsCount
            childCount = childrenCount
            this.roomCount = roomCount
            this.childAges = childAges
        }
        updateSearchOptionsText()
    }

    // The argument order matches the HotelsPTCData constructor: rooms, adults, children, ages.
    fun getPTCData(): HotelsPTCData = HotelsPTCData(roomCount, adultCount, childCount, childAges)

    // Visible when the form is in view mode after auto-focus has been handled, or in any embedded
    // context, and only if business mode is supported and its toggle feature is on. && binds
    // before ||, so the embedded case skips the focus check.
    fun updateBusinessTripSwitch() {
        businessTripVisible.value =
                (!locationHasFocus && autoFocusLocationHandled || isEmbeddedFormContext()) &&
                        applicationSettings.isBusinessModeSupported && appConfig.Feature_Show_Business_Trip_Toggle()
    }

    // Retints the existing drawables in place without changing closeIcon's value.
    fun refreshCloseIconDrawable() {
        val closeIconTint = getCloseIconTint(context)
        crossIconDrawable?.setTint(closeIconTint)
        backIconDrawable?.setTint(closeIconTint)
    }

    // Only Request contexts that ask for highlighting react. Fields are highlighted first, then
    // the banner shows if the message is non-empty or any field failed; for example, an empty
    // message with a missing location still shows the banner.
    fun showValidationError(validationError: String) {
        val formContext = currentFormContext
        if (formContext is StaysSearchFormContext.Request && formContext.highlightErrors) {
            val highlightErrors = highlightErrors()
            errorMessage.value = validationError
            errorVisible.value = validationError.isNotEmpty() || highlightErrors
        }
    }

    // Records the switch state at once, then asks the server selector to switch mode and applies
    // the form changes on the main thread once that completes; errors are only logged.
    fun onBusinessTripSwitcherCheckedChanged(isChecked: Boolean) {
        isBusinessTrip.value = isChecked
        val serverSelection = when (isChecked) {
            true -> serverRepository.switchToBusinessMode()
            else -> serverRepository.switchToPersonalMode()
        }
        val businessModeSubscription: Disposable = serverSelection
                .observeOn(schedulers.main())
                .subscribe(
                        { onBusinessModeSwitch(isChecked) },
                        RxErrorHandlers.rx3LogExceptions()
                )
        autoDispose(autoDispose(businessModeSubscription))
    }

    // Turning business on without PTC permission hides the guest block, forces the fixed counts,
    // refreshes the text and saves those counts as defaults. Turning it off shows the guest block
    // again.
    private fun onBusinessModeSwitch(isChecked: Boolean) {
        if (isChecked) {
            if (!applicationSettings.isK4BPTCAllowed()) {
                ptcParamsVisible.value = false
                initPtcParamsForK4B()
                updateSearchOptionsText()
                searchParamsStorageHandler.saveDefaultPtcParamsForK4B()
            }
        } else {
            ptcParamsVisible.value = true
        }
    }

    // Acts on the first layout pass only. With auto-focus, focus is requested on the next message
    // and the keyboard 600 ms later; otherwise the params block is shown.
    fun onLayoutUpdateListener(): View.OnLayoutChangeListener {
        return View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (!viewLaidOut) {
                viewLaidOut = true
                if (autoFocusLocation) {
                    Handler().post { locationLiveFocus.value = true }
                    Handler().postDelayed({ showKeyboardCommand.call() }, 3 * 200L)
                } else {
                    paramsVisible.value = true
                }
            }
        }
    }

    // Central setter for a picked location. It also drops focus and hides the keyboard, refreshes
    // the field text, autocomplete visibility and header params, and marks auto-focus as handled.
    private fun updateLocation(location: StaysSearchRequestLocation?, pinnedStayId: String?) {
        this.location = location
        this.pinnedStayId = pinnedStayId
        clearLocationFocus()
        updateLocationField()
        updateSmartyVisibility()
        updateCyviTixParams()
        autoFocusLocationHandled = true
    }

    // Clears stored recent locations and pushes the resulting list to the adapter.
    private fun clearUsersRecentLocation() {
        HotelSearchTracker.onRecentLocationCleared()
        recentItemsManager.clearRecentLocations()
        smartyAdapter.setRecentSelections(recentItemsManager.recentLocations)
    }

    // The adapter is emptied only after the clearing call succeeds.
    private fun clearUsersSearchHistory() {
        HotelSearchTracker.onSearchHistoryCleared()
        val disposable = hotelSearchHistoryController.clearSearchHistory()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        {
                            smartyAdapter.setPreviousSearches(listOf())
                        },
                        RxErrorHandlers.rx3LogExceptions()
                )
        addSubscription(disposable)
    }

    // Called by optionsTitleVisible's sources; paramsVisible is read directly rather than observed
    // here.
    private fun onOptionsVisibleUpdated(
            ptcParamsVisible: Boolean? = this.ptcParamsVisible.value,
            propertyTypesVisible: Boolean? = this.propertyTypesVisible.value
    ) {
        optionsTitleVisible.value = paramsVisible.value == true && (ptcParamsVisible == true || propertyTypesVisible == true)
    }

    private fun onPtcParamsVisibleUpdated(
            paramsVisible: Boolean? = this.paramsVisible.value,
            businessTripEnabled: Boolean? = this.businessTripEnabled.value
    ) {
        // Guest options show when params are visible and either business mode is off or PTC is
        // allowed in it. For example, params visible with business on and PTC not allowed gives
        // false.
        ptcParamsVisible.value = paramsVisible == true && (businessTripEnabled != true || applicationSettings.isK4BPTCAllowed())
    }

    // The getters below return the backing LiveData and event objects themselves, so observers and
    // any writer share the same instances.
    fun getTitleText(): String {
        return titleText
    }

    fun getLocationText(): MutableLiveData<String> {
        return locationText
    }

    fun getLocationHint(): MutableLiveData<String> {
        return locationHint
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getErrorVisible(): MutableLiveData<Boolean> {
        return errorVisible
    }

    fun getLocationIconColor(): MutableLiveData<Int> {
        return locationIconColor
    }

    fun getLocationTextColor(): MutableLiveData<Int> {
        return locationTextColor
    }

    fun getLocationSecondaryTextColor(): MutableLiveData<Int> {
        return locationSecondaryTextColor
    }

    fun getLocationSecondaryText(): MutableLiveData<String> {
        return locationSecondaryText
    }

    fun getDatesIconColor(): MutableLiveData<Int> {
        return datesIconColor
    }

    fun getDatesTextColor(): MutableLiveData<Int> {
        return datesTextColor
    }

    fun getDayOfWeekTextColor(): MutableLiveData<Int> {
        return dayOfWeekTextColor
    }

    fun getLocationHintTextColor(): MutableLiveData<Int> {
        return locationHintTextColor
    }

    fun getDatesText(): MutableLiveData<String> {
        return datesText
    }

    fun getCheckInDateText(): MutableLiveData<String> {
        return checkInDateText
    }

    fun getCheckInDayOfWeekText(): MutableLiveData<String> {
        return checkInDayOfWeekText
    }

    fun getCheckoutDateText(): MutableLiveData<String> {
        return checkoutDateText
    }

    fun getCheckoutDayOfWeekText(): MutableLiveData<String> {
        return checkoutDayOfWeekText
    }

    fun getLocationLiveFocus(): MutableLiveData<Boolean> {
        return locationLiveFocus
    }

    fun getProgressVisible(): MutableLiveData<Boolean> {
        return progressVisible
    }

    fun getSmartyVisible(): MutableLiveData<Boolean> {
        return smartyVisible
    }

    fun getScrollToTop(): MutableLiveData<Boolean> {
        return scrollToTop
    }

    fun getSmartyAdapter(): SmartyResultsAdapter {
        return smartyAdapter
    }

    fun getParamsVisible(): MutableLiveData<Boolean> {
        return paramsVisible
    }

    fun getPropertyTypesVisible(): LiveData<Boolean> {
        return propertyTypesVisible
    }

    fun getPtcParamsVisible(): MediatorLiveData<Boolean> {
        return ptcParamsVisible
    }

    fun getOptionsTitleVisible(): MediatorLiveData<Boolean> {
        return optionsTitleVisible
    }

    fun getBusinessTripVisible(): MutableLiveData<Boolean> {
        return businessTripVisible
    }

    fun getBusinessTripEnabled(): LiveData<Boolean> {
        return businessTripEnabled
    }

    fun getBusinessModeLiveData(): LiveData<Boolean> {
        return businessModeLiveData
    }

    fun getSearchOptionsText(): MutableLiveData<String> {
        return searchOptionsText
    }

    fun getCloseIcon(): MutableLiveData<AnimatedVectorDrawableCompat?> {
        return closeIcon
    }

    fun getCommand(): SingleLiveEvent<CyviTixFormEvent> {
        return command
    }

    fun getAction(): SingleLiveEvent<Action> {
        return action
    }

    fun getCloseCommand(): SingleLiveEvent<Unit> {
        return closeCommand
    }

    fun getShowKeyboardCommand(): SingleLiveEvent<Unit> {
        return showKeyboardCommand
    }

    fun getStartSearchCommand(): SingleLiveEvent<StaysStartSearchCommand> {
        return startSearchCommand
    }

    fun getPropertyTypes(): MutableLiveData<List<StaysConfigPropertyType>> {
        return propertyTypes
    }

    // An empty query clears the results without sending a request. Otherwise the previous request
    // is disposed, so only the latest query fills the list, and the selected server's business
    // flag is sent with the query.
    private fun runSmarty(query: String) {
        if (query.isNotEmpty()) {
            val business = serverMonitor.selectedServer().isBusiness
            smartyDisposable?.dispose()
            val disposable = smartyV2Controller.startRequest(query, null, business)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .doOnError {
                        // On failure the list shows a network error when the device is offline and
                        // is cleared otherwise. The error is then turned into an empty list, so
                        // the subscriber below still runs with filtered empty results.
                        if (deviceIsOffline()) {
                            smartyAdapter.showNetworkError()
                        } else {
                            smartyAdapter.setSearchResults(null)
                        }
                    }
                    .onErrorReturn { emptyList() }
                    .map { smartyV2Controller.filterResults(it) }
                    .subscribe({
                        // Shows the list once results arrive, even when they are empty.
                        smartyVisible.value = true
                        smartyAdapter.setSearchResults(it)
                    }, RxErrorHandlers.rx3LogExceptions())
            smartyDisposable = disposable
            addSubscription(disposable)
        } else {
            smartyAdapter.setSearchResults(null)
        }
    }

    // Each time the field gains focus, resets the list to recent locations with no results and no
    // explore option.
    private fun setupAdapter() {
        smartyAdapter.setRecentSelections(recentItemsManager.recentLocations)
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
    }

    // Both branches update autocomplete visibility; only the focused branch first drops focus and
    // hides the keyboard.
    fun collapse() = if (locationHasFocus) {
        clearLocationFocus()
        updateSmartyVisibility()
    } else {
        updateSmartyVisibility()
    }

    private fun clearLocationFocus() {
        locationHasFocus = false
        locationLiveFocus.value = false
        hideKeyboardCommand.call()
    }

    // Hides params and the business switch. The close icon animation starts only when requested
    // and when the icon actually changes.
    private fun switchToEditMode(updateCloseIcon: Boolean) {
        paramsVisible.value = false
        businessTripVisible.value = false
        if (updateCloseIcon && closeIcon.value != crossIconDrawable) {
            closeIcon.value = crossIconDrawable
            closeIcon.value?.start()
        }
    }

    // Shows params, re-evaluates the business switch and animates back to the back icon if it is
    // not already shown.
    private fun switchToViewMode() {
        paramsVisible.value = true
        updateBusinessTripSwitch()
        if (closeIcon.value != backIconDrawable) {
            closeIcon.value = backIconDrawable
            closeIcon.value?.start()
        }
    }

    // Resets colors to the normal variants for the current context; errorMessage is left
    // unchanged.
    private fun hideErrors() {
        errorVisible.value = false
        locationIconColor.value = getIconColorNormal()
        locationTextColor.value = getTextFormColorNormal()
        locationHintTextColor.value = getHintTextFormColorNormal()
        datesIconColor.value = getIconColorNormal()
        datesTextColor.value = getTextFormColorNormal()
    }

    // Checks every rule and colors each failing field before returning, so several fields can be
    // flagged at once. A null location, or one with an empty id, fails. Dates fail when check-in
    // is before today or checkout is not at least a day after check-in; for example, check-in
    // today with checkout today fails. Fewer adults than rooms also fails, without coloring.
    private fun highlightErrors(): Boolean {
        var result = false

        // location?.isLocationIDEmpty is null when location is null, and null != false is true, so
        // a missing location counts as an error.
        if (location?.isLocationIDEmpty != false) {
            result = true
            locationIconColor.value = getColorError()
            locationTextColor.value = getColorError()
            locationHintTextColor.value = getColorError()
        }

        if (checkInDate.isBefore(LocalDate.now())
                || checkoutDate.isBefore(checkInDate.plusDays(1))
        ) {
            result = true
            datesIconColor.value = getColorError()
            datesTextColor.value = getColorError()
        } else if (checkoutDate.isBefore(LocalDate.now())) {
            result = true
            datesIconColor.value = getColorError()
            datesTextColor.value = getColorError()
        }

        // For example, 1 adult and 2 rooms returns true at once; any location and date highlights
        // set above remain.
        if (adultCount < roomCount) {
            return true
        }

        return result
    }

    // True only when a context is set and reports isEmbedded. This choice drives the hint, the
    // colors, the date texts and how the location text is split.
    private fun isEmbeddedFormContext(): Boolean {
        appConfig.Feature_AA_Android_Client()
        val context = currentFormContext
        return context != null && context.isEmbedded
    }

    private fun setLocationSecondaryText(locationSecondaryText: String) {
        this.locationSecondaryText.value = locationSecondaryText
    }

    // In embedded contexts, the hint shows only while the text is empty.
    private fun setLocationText(locationText: String) {
        this.locationText.value = locationText
        if (isEmbeddedFormContext()) {
            this.locationHint.value = if (locationText.isEmpty()) this.getString(getLocationHintRes()) else ""
        }
    }

    // A current location shows the label with no secondary text. Embedded contexts split names: a
    // form name "A, B" shows "A", and a display name "A, B, C" gives the secondary text "B, C",
    // because that split stops after the first comma. Elsewhere the full form name is shown, or
    // empty text when there is no location. In embedded contexts, a null location leaves both
    // texts as they were.
    private fun updateLocationField() {
        if (location.isCurrentLocation) {
            setLocationText(getString(R.string.CURRENT_LOCATION_LABEL))
            setLocationSecondaryText("")
        } else {
            if (isEmbeddedFormContext()) {
                location?.let {
                    setLocationText(it.cheddarSearchFormName.split(",").getOrNull(0)?.trim() ?: "")
                    setLocationSecondaryText(it.displayName.split(",", limit = 2).getOrNull(1)?.trim() ?: "")
                }
            } else {
                setLocationText(location?.cheddarSearchFormName ?: "")
            }
        }
    }

    private fun updateCheckInDate() {
        checkInDateText.value = checkInDate.format(dateTimeFormatterV3)
        checkInDayOfWeekText.value = checkInDate.format(dayOfWeekFormatterV3)
    }

    private fun updateCheckOutDate() {
        checkoutDateText.value = checkoutDate.format(dateTimeFormatterV3)
        checkoutDayOfWeekText.value = checkoutDate.format(dayOfWeekFormatterV3)
    }

    // Embedded contexts fill four separate texts, a date and a weekday for each end of the stay;
    // other contexts fill one range string from DATE_RANGE.
    private fun updateDatesText() {
        if (isEmbeddedFormContext()) {
            updateCheckInDate()
            updateCheckOutDate()
        } else {
            val checkInText = checkInDate.format(dateTimeFormatter)
            val checkoutText = checkoutDate.format(dateTimeFormatter)
            datesText.value = getString(R.string.DATE_RANGE, checkInText, checkoutText)
        }
    }

    // Guests count adults plus children. For example, 1 room, 2 adults and 1 child use the rooms
    // plural for 1 and the guests plural for 3, joined by COMMA_SEPARATED.
    private fun updateSearchOptionsText() {
        val roomsText = getQuantityString(R.plurals.NUMBER_OF_ROOMS, roomCount)
        val guestsText = getQuantityString(R.plurals.NUMBER_OF_GUESTS, adultCount + childCount)
        searchOptionsText.value = getString(R.string.COMMA_SEPARATED, roomsText, guestsText)
    }

    private fun getHintTextFormColorNormal(): Int {
        if (isEmbeddedFormContext()) {
            return getHintColorNormalV3()
        }
        return getHintColorNormal()
    }

    private fun getTextFormColorNormal(): Int {
        if (isEmbeddedFormContext()) {
            return getTextColorNormalV3()
        }
        return getTextColorNormal()
    }

    private fun getLocationHintRes(): Int {
        if (isEmbeddedFormContext()) {
            return LOCATION_HINT_V3
        }
        return LOCATION_HINT
    }

    // Autocomplete is visible exactly while the location field has focus, except where
    // fetchUsersLocation and runSmarty set the flag directly.
    private fun updateSmartyVisibility() {
        smartyVisible.value = locationHasFocus
    }

    // Clears highlights and opens the property-type bottom sheet through the action event.
    fun onPropertyTypesClick(view: View) {
        hideErrors()
        action.value = PropertyTypeOptionsBottomSheetKey
    }

    fun getPropertyTypeOptionsText(): LiveData<CharSequence> = propertyTypeOptionsText

    // Setting the list also recomputes the label through propertyTypeOptionsText's source.
    fun onPropertyTypesUpdated(value: List<StaysConfigPropertyType>) {
        propertyTypes.value = value
    }

    // Turns the selection into the keys to exclude. With no selection, or when every configured
    // type is selected, it returns null.
    private fun List<StaysConfigPropertyType>?.toPreFiltering(): StaysFilterSelections? {
        val staysFilterSelections = if (this?.isNotEmpty() == true) {
            val selectedPropertyTypesFilterKeys = this.map { it.filterKey }
            // Compares by filter key against the server config, so selected types that are missing
            // from the config are ignored.
            val nonSelectedPropertyTypesFilterKeys = serverMonitor.serverConfig().stays.propertyTypes.filter { it.filterKey !in selectedPropertyTypesFilterKeys }.takeIf { it.isNotEmpty() }?.map { it.filterKey }?.toSet()
            nonSelectedPropertyTypesFilterKeys?.let { StaysFilterSelections(propertyTypes = it) }
        } else null
        return staysFilterSelections
    }

    // Builds the label on the computation scheduler and posts it on main. The cast works because
    // the field was created as a MediatorLiveData in init.
    private fun onPropertyTypesTextUpdated(propertyTypes: List<StaysConfigPropertyType>?) {
        val disposable = Single
                .fromCallable { propertyTypesText(propertyTypes) }
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.main())
                .subscribe({
                    (propertyTypeOptionsText as MutableLiveData<CharSequence>).value = it
                }, RxErrorHandlers.rx3LogExceptions())
        autoDispose(autoDispose(disposable))
    }

    // Maps the form params and the options text straight into the stay header bundle; nulls are
    // passed through as they are.
    internal fun buildStickyHeaderUiState(params: CyviTixFormParams, searchOptions: String?): StickyHeaderUiState {
        return stickyHeaderFactory.buildStay(
                SearchHeaderBundle.SearchStaysHeaderBundle(
                        params.location,
                        params.checkInDate,
                        params.checkoutDate,
                        searchOptions
                )
        )
    }

    // Returns the "all" label when nothing is selected or the selected count equals the config
    // count. Otherwise, fully selected groups collapse to their titles, other selected types
    // follow by title up to two entries, and the rest are counted. For example, with group G
    // holding types a and b plus ungrouped c, d and e, selecting a, b, c and d gives "G, c, +1".
    private fun propertyTypesText(propertyTypes: List<StaysConfigPropertyType>?): String {
        val staysConfigPropertyTypes = serverMonitor.serverConfig().stays.propertyTypes
        return if (propertyTypes.isNullOrEmpty() || propertyTypes.size == staysConfigPropertyTypes.size) {
            context.run { getString(R.string.STAYS_BY_PROPERTY_TYPE_ALL) }
        } else {
            val propertyTypeGroups = serverMonitor.serverConfig().stays.propertyTypeGroups
            // Counts the configured types per group; types with no matching group go under
            // NO_GROUP.
            val staysConfigPropertyTypeCountByGroups = staysConfigPropertyTypes
                    .groupBy { staysConfigPropertyType -> propertyTypeGroups.find { staysConfigPropertyType.groupId == it.groupId }
                            ?: NO_GROUP
                    }
                    .mapValues { (_, staysConfigPropertyTypes) -> staysConfigPropertyTypes.size }

            val propertyTypesByGroups = propertyTypes
                    .groupBy { staysConfigPropertyType -> propertyTypeGroups.find { staysConfigPropertyType.groupId == it.groupId }
                            ?: NO_GROUP
                    }

            // NO_GROUP never collapses to a title, even when every ungrouped type is selected.
            val fullPropertyTypesByGroups = propertyTypesByGroups
                    .filter { (staysConfigPropertyTypeGroup, staysConfigPropertyTypes) ->
                        staysConfigPropertyTypeGroup != NO_GROUP && staysConfigPropertyTypes.size == (staysConfigPropertyTypeCountByGroups[staysConfigPropertyTypeGroup] ?: 0)
                    }

            val propertyTypeGroupsTitles = fullPropertyTypesByGroups.keys
            val filteredPropertyTypesTitles = mutableListOf<String>().apply {
                addAll(propertyTypeGroupsTitles.map { it.title })
            }

            // Selected types from groups that are not fully selected, kept in group order.
            val restPropertyTypes = propertyTypesByGroups
                    .filter { (staysConfigPropertyTypeGroup, _) ->
                        !propertyTypeGroupsTitles.contains(staysConfigPropertyTypeGroup)
                    }
                    .values
                    .flatten()
            val restPropertyTypesTitles = mutableListOf<String>().apply {
                addAll(restPropertyTypes.map { it.title })
            }
            if (filteredPropertyTypesTitles.isEmpty() && restPropertyTypesTitles.isEmpty()) {
                context.run { getString(R.string.STAYS_BY_PROPERTY_TYPE_ALL) }
            } else {
                // Fills up to LITERAL_PROPERTY_TYPES_COUNT entries. Group titles already in the
                // list count toward that limit and are never trimmed, so three full groups show
                // all three titles.
                while (filteredPropertyTypesTitles.size < LITERAL_PROPERTY_TYPES_COUNT && restPropertyTypesTitles.isNotEmpty()) {
                    filteredPropertyTypesTitles += restPropertyTypesTitles.removeAt(0)
                }
                // Any remaining types are summarized as a count, for example "+3".
                if (restPropertyTypesTitles.isNotEmpty()) {
                    filteredPropertyTypesTitles += "+${restPropertyTypesTitles.size}"
                }

                filteredPropertyTypesTitles.joinToString(separator = ", ")
            }
        }
    }

    fun getStickyHeaderUiState(): StateFlow<StickyHeaderUiState> = stickyHeaderUiState

    private companion object {
        /**
         * How many entries propertyTypesText lists before it summarizes the rest as a count.
         */
        private const val LITERAL_PROPERTY_TYPES_COUNT = 2
        val SMARTY_KIND = SmartyKind.HOTEL
        val SMARTY_KIND_V2 = SmartyKind.HOTEL_V2
        val LOCATION_HINT = R.string.SMARTY_HINT_HOTEL_SEARCH_LOCATION
        val LOCATION_HINT_V3 = R.string.FRONT_DOOR_SEARCH_FIELD_STAYS
        val LOCATION_HINT_FOCUSED = R.string.SMARTY_HINT_STAY_SEARCH_LOCATION_FOCUSED
        /**
         * Key used in propertyTypesText's group maps for property types whose groupId matches no
         * configured group.
         */
        val NO_GROUP = StaysConfigPropertyTypeGroup(
                "NO_GROUP_GROUP_ID",
                "NO_GROUP_TITLE"
        )
        /**
         * parsePropertyTypesFromRequest reads this pattern's first capture group and splits it on
         * commas.
         */
        val REGEX_PROP_TYPES = ".*property\\x3D([\\p{Alnum}\\x2C]+).*".toRegex()
    }
}
