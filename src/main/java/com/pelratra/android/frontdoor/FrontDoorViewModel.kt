package com.pelratra.android.frontdoor

import alert.UpdatedMutableActionState
import android.app.Application
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import user.UserResourcesProvider
import com.pelratra.android.AppConfiguration
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.BrandConfig
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.LoginChallengeAction
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.core.error.extractIrisErrorResponse
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.server.model.business.SimpleServerChangeLiveData
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.widget.recyclerview.VisiblePositionsFinder
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.ui.tooling.widget.recyclerview.onRecyclerViewScroll
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.lorrazo.actions.DynamicFeedTracker
import com.pelratra.android.lorrazo.actions.LogAction
import com.pelratra.android.lorrazo.actions.UnitAction
import com.pelratra.android.lorrazo.impression.ImpressionDispatcher
import com.pelratra.android.lorrazo.impression.ImpressionTrackable
import com.pelratra.android.lorrazo.impression.LogLannenexImpression
import com.pelratra.android.lorrazo.network.LorraZoPollingController
import com.pelratra.android.lorrazo.network.LorraZoRepository
import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2
import com.pelratra.android.engagefeed.repository.EngageFeedTrigger
import com.pelratra.android.frontdoor.explore.FrontDoorExploreViewModel
import com.pelratra.android.frontdoor.recentsearches.RecentSearchesViewModel
import com.pelratra.android.frontdoor.searchforms.AnonymousTripReminderScreen
import com.pelratra.android.frontdoor.trips.TripsFrontDoorViewModel
import com.pelratra.android.frontdoor.ui.header.HeaderStyle
import com.pelratra.android.frontdoor.ui.header.FdHeaderUiState
import com.pelratra.android.frontdoor.ui.header.HeroImage
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeaderPresenter
import com.pelratra.android.frontdoor.ui.header.FrontDoorTabsUiState
import com.pelratra.android.frontdoor.ui.header.FrontDoorUiState
import com.pelratra.android.frontdoor.ui.header.isEnabled
import com.pelratra.android.frontdoor.usecases.CreatePriceAlertUseCase
import com.pelratra.android.navigation.CrossModuleAction
import com.pelratra.android.notification.center.broadcast.NotificationsBroadcastCounter
import com.pelratra.android.notification.center.ui.AccountNotificationsScreen
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListScreen
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.asLannenexVertical
import com.pelratra.android.search.common.storageKey
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.model.Airport
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.trips.summaries.TripSummariesController
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.suspendRunCatching
import pricealert.PriceAlertCommand as DynamicActionCommand
import pricealert.PriceAlertCommand.PriceAlertViewCommand
import pricealert.DynamicUnitActionHandler
import pricealert.HandleDynamicUnitActionData
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import pricealert.PriceAlertChangedData
import pricealert.ProductVertical
import com.pelratra.android.lorrazo.actions.UnitActionParam
import dispatch.ActionDispatcher as PriceAlertCommandHandler
import tracking.lannenex2.LannenexDynamicFeedTracker
import app.navigation.SearchNavigationAction
import app.extensions.moveToFront
import app.feed.DynamicUnitData
import app.feed.DynamicUnitViewModelFactory
import app.feed.FeedRequestFactory
import app.feed.UnitVertical
import app.feed.UnitWrapper
import app.syrivia.FeedRequest
import polling.PollingResponse
import app.search.location.IrisNamedPoint
import app.resources.IrisUrlBuilder
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification.center.NotificationCenterTracker
import explore.search.LannenexPriceAlertTracker
import app.pricecheck.PriceCheckTracker
import reminder.ReminderTracker
import schedulers.SchedulersProvider as BaseSchedulers
import home.models.HomeSection
import app.settings.ApplicationSettings
import frontdoor.FrontDoorInitialState
import frontdoor.FrontDoorStorage
import app.datetime.DateTimeProvider
import app.ui.avatar.AvatarState
import app.ui.avatar.VerticalSelectionListener
import app.init.trace.endTrace
import app.init.trace.startTrace
import norretor.TravelToolItem
import norretor.NorreTorCarousel
import action.Action as ViewAction
import app.user2.BooleanLiveDataCompat
import unit.LannenexEventValue as LannenexEventType
import app.wishlist.tracking.WishlistSource
import app.wishlist.tracking.WishlistLannenexTracker
import wishlistui.R as WishlistR

/**
 * Calls to navigateTo and the other NavigationViewModelDelegate members go to
 * navigationViewModelDelegate through Kotlin delegation. The VerticalSelectionListener contract is
 * met by onVerticalSelected, which defers the actual switch to the UI.
 */
@Suppress("LongParameterList")
internal class FrontDoorViewModel(
    app: Application,
    initialState: FrontDoorInitialState,
    private val schedulers: BaseSchedulers,
    private val feedRepository: LorraZoRepository,
    private val loginController: LoginController,
    private val locationController: LocationProvider,
    private val tracker: FrontDoorTracker,
    private val dynamicUnitTracker: LannenexDynamicFeedTracker,
    private val verticalsProvider: SearchVerticalsProvider,
    private val appFeatures: BrandConfig.ArConfig,
    private val buildConfigHelper: AppConfiguration,
    internal val appConfig: AppFeatureConfig,
    val recentSearchesViewModel: RecentSearchesViewModel,
    val nearbyAirportsRepository: NearbyAirportsService,
    val exploreDiscoveryViewModel: FrontDoorExploreViewModel,
    val tripsViewModel: TripsFrontDoorViewModel,
    val featuresUpdateLiveData: BooleanLiveDataCompat,
    private val frontDoorStorage: FrontDoorStorage,
    private val applicationSettings: ApplicationSettings,
    headerUiStateProvider: FrontDoorHeaderPresenter,
    private val dynamicUnitFactory: DynamicUnitViewModelFactory,
    private val lorraZoPollingService: LorraZoPollingController,
    private val kayakContext: UserResourcesProvider,
    private val frontDoorFeedRequestBuilder: FeedRequestFactory,
    internal val impressionDispatcher: ImpressionDispatcher,
    private val visiblePositionMeasurement: VisiblePositionsFinder,
    private val tripsSummariesController: TripSummariesController,
    val simpleServerChangeLiveData: SimpleServerChangeLiveData,
    private val i18NUtils: I18NUtils,
    private val lannenexWishlistTracker: WishlistLannenexTracker,
    notificationsBroadcastCounter: NotificationsBroadcastCounter,
    private val priceCheckTracker: PriceCheckTracker,
    private val navigationViewModelDelegate: NavigationViewModelDelegate,
    private val lannenexActivityMonitor: LannenexSessionState,
    private val lannenexTracker: NotificationCenterTracker,
    private val lannenexReminderOnSavedResultsTracker: ReminderTracker,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    private val createPriceAlertUseCase: CreatePriceAlertUseCase,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val dispatchers: CoroutineDispatchers,
    private val engageFeedRepository: EngageFeedTrigger,
    private val norreTorAdapter: DefaultMutableAnyAdapter<AdapterItem>,
    private val timeProvider: DateTimeProvider,
) : BaseViewModel(app),
    VerticalSelectionListener,
    NavigationViewModelDelegate by navigationViewModelDelegate {

    // Set by preloadNearbyAirport only when both coordinates are present, and passed to
    // buildFeedRequest. A location that arrives after the first update can therefore yield a
    // request unequal to lastFeedRequest, which makes the next startUpdateJob fetch again.
    private var currentLocation: IrisNamedPoint? = null
    private var flightOrigin: FlightSearchAirportParams? = null
    // Holds the handle returned by startTrace in internalUpdate. endFullLoadingTrace nulls it
    // after ending it, so whichever caller reaches it second does nothing.
    private var fullDataLoadingTrace: Any? = null
    // Assigned in internalUpdate before the fetch runs. A request that then fails still counts as
    // the last one when startUpdateJob compares requests.
    private var lastFeedRequest: FeedRequest? = null
    // Commands a unit asked to run after sign-in. onUserSignInFinished replays them once and then
    // drops them.
    private var pendingSignUpCommands: List<DynamicActionCommand>? = null
    // Stored when a unit requests notification permission. createPriceAlert later reads the
    // creation request and the follow-up commands from it.
    private var priceAlertState: PriceAlertState? = null
    // While this job is active, startUpdateJob returns at once. The job stays active for
    // UPDATE_BUFFER_TIME_MS after the fetch ends.
    private var updateJob: Job? = null

    // Read once at construction. newFrontDoor is passed to the unit factory and turns off the
    // client section mapping in emitViewModel.
    val newFrontDoor = appConfig.Feature_New_Front_Door()
    val newRecentSearches = appConfig.Feature_FD_Recent_Results()

    // Falls back to the default vertical when the stored one is not enabled
    var selectedVertical: SearchVertical = initialState.lastSelectedVertical
        get() = if (field.isEnabled(appConfig)) field else verticalsProvider.defaultVertical
        set(value) {
            // The constructor's initial value is stored straight into the field, so it skips this
            // setter: nothing is saved and nothing is published at construction.
            field = value
            // fullRefresh is true only on this user-driven path. finishInternalUpdate publishes
            // with false.
            _feedVertical.value = FrontDoorFeedVertical(value, true)
            // Stores the tab so that a later screen can restore it.
            SearchParamsStorage.saveSearchTab(context, value.storageKey)
            updateTabs()
            // Right after the assignment, the getter returns value whenever value is enabled. In
            // that case the check in onVerticalSelected sees no change and posts no switch, and
            // only the app bar is expanded.
            changeSearchVerticalOnCompose(value)
        }

    @property:VisibleForTesting
    internal val _feedVertical = MutableStateFlow(
        FrontDoorFeedVertical(
            liveVertical = initialState.lastSelectedVertical,
            fullRefresh = false,
        ),
    )

    // Read-only view of _feedVertical. It starts with the stored vertical as is, without the
    // enabled check the selectedVertical getter applies, and finishInternalUpdate later replaces
    // it with selectedVertical.
    val feedVertical: StateFlow<FrontDoorFeedVertical> = _feedVertical.asStateFlow()

    // Starts as Loading. It becomes FrontDoorItemsState, with one unitId-to-view-model map per
    // vertical, once the first unit is emitted. It becomes DefaultFrontDoorState when the feed is
    // missing, when a vertical has no ids or units, or when a unit is removed while the state
    // holds no items.
    internal val frontDoorItemsState = MutableStateFlow<FrontDoorState>(
        FrontDoorState.LoadingFrontDoorState,
    )

    // Feeds badgeCount in buildUiState.
    private val notificationCounter: LiveData<Int> = notificationsBroadcastCounter.getNotificationsCounter()

    // provide() is called once, here. tabsViewModel below reads .value from this flow, so this
    // declaration must stay above it or construction fails on an uninitialised property.
    private val headerUiState = MutableStateFlow(headerUiStateProvider.provide())

    // Maps every header state through mapHeaderStyleV3 to the hero shown above the feed.
    val fdV3HeaderStyle: Flow<HeroType> = headerUiState.map(::mapHeaderStyleV3)
    val userProfileLiveData: LiveData<UserProfile?> = kayakContext.userResources.userProfileLiveData
    // Recomputes the avatar when the profile LiveData emits, using that profile, and when feature
    // flags update, rereading the current profile. The init block also seeds a value, so uiState's
    // combine does not wait for either source to fire.
    private val profilePictureViewModel = MediatorLiveData<AvatarState>().also { data ->
        data.addSource(userProfileLiveData) { userProfile ->
            data.value = createProfilePictureViewModel(userProfile)
        }
        data.addSource(featuresUpdateLiveData) {
            data.value = createProfilePictureViewModel()
        }
    }

    // Built from selectedVertical and headerUiState during construction. updateTabs rebuilds it
    // after a vertical change or an update.
    private val tabsViewModel = MutableLiveData(createTabsUiState())
    // The when covers every SearchVertical without an else, so adding a vertical breaks
    // compilation until it gets a prompt string.
    val searchHintMessage: Flow<Int> = _feedVertical.map {
        when (it.liveVertical) {
            SearchVertical.FLIGHTS -> R.string.SEARCH_AGENT_PROMPT_FLIGHTS
            SearchVertical.HOTELS -> R.string.SEARCH_AGENT_PROMPT_STAYS
            SearchVertical.CARS -> R.string.SEARCH_AGENT_PROMPT_CARS
            SearchVertical.PACKAGES -> R.string.SEARCH_AGENT_PROMPT_PACKAGES
            SearchVertical.GROUND_TRANSPORTATION -> R.string.SEARCH_AGENT_PROMPT_GROUND
        }
    }

    // combine emits only after all four sources have emitted once. Until then, collectors see the
    // fallback holding just the enabled verticals and the selected vertical. The sources are
    // declared above this line, so they are initialised before the combine reads them.
    val uiState: StateFlow<FrontDoorUiState> = combine(
        tabsViewModel.asFlow(),
        profilePictureViewModel.asFlow(),
        notificationCounter.asFlow(),
        headerUiState,
        ::buildUiState,
    ).defaultStateIn(
        FrontDoorUiState(
            verticals = verticalsProvider.orderedEnabledVerticals,
            selectedVertical = selectedVertical,
        ),
    )

    /**
     * Emits dynamic unit actions to be handled by the UI.
     */
    @property:VisibleForTesting
    internal val _actions = MutableSharedFlow<UnitActionParam>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // With replay 0, a collector that subscribes later never receives earlier actions. One extra
    // buffer slot with DROP_OLDEST means emit never suspends, but if two actions come in before
    // the collector takes one, the older action is lost.
    val actions: SharedFlow<UnitActionParam> = _actions.asSharedFlow()

    /**
     * Commands handled by the front door activity.
     */
    val openFlightTrackerCommand = SingleLiveEvent<Unit>()
    // Fired by the price alert promo tile and by the OpenPriceAlerts unit command.
    val openPriceAlertCommand = SingleLiveEvent<Unit>()
    val openBagScannerCommand = SingleLiveEvent<Unit>()
    // Set to true on every vertical change request, so the collapsed app bar opens to show the
    // search form.
    val setExpandAppBarCommand = SingleLiveEvent<Boolean>()
    // Carries a lambda rather than a value: the UI runs it, and the vertical switch happens inside
    // that call, as set up in onVerticalSelected.
    val switchTabCommand = SingleLiveEvent<() -> Unit>()
    // One-shot navigation to screens such as login challenges, the notification center, the trip
    // reminder and the price alert list.
    val action = SingleLiveEvent<ViewAction>()
    // One-shot snackbars. Writers off the main thread go through viewModelScope on
    // dispatchers.main.
    val message = SingleLiveEvent<SnackbarMessage>()

    // False only for Hotelscombined builds.
    val isClipChildren = !buildConfigHelper.isHotelscombined

    // dispatchImpressionsOf reads items from this adapter by position. itemsDataObserver is
    // registered on it to reset the impression flag.
    val adapter = DefaultMutableAnyAdapter<AdapterItem>(diffCallbackBuilder = DiffPairFactory)

    // Filled from the feed indexes for flights, hotels, cars and packages only. Ground
    // transportation has no key, so selectedVerticalContent falls back to an empty set for it.
    @property:VisibleForTesting
    internal val verticalsToUnitIds = MutableStateFlow<Map<SearchVertical, List<String>>>(
        emptyMap(),
    )

    // A change to feedVertical, frontDoorItemsState or verticalsToUnitIds produces new
    // FrontDoorParams.
    val selectedVerticalContent = combine(
        feedVertical,
        frontDoorItemsState,
        verticalsToUnitIds,
    ) { vertical, itemsState, unitIds ->
        FrontDoorParams(
            vertical = vertical.liveVertical,
            unitItems = getItemsForVertical(itemsState, vertical.liveVertical),
            unitsToFetch = (unitIds[vertical.liveVertical] ?: emptyList()).toSet(),
        )
    }

    // Starts true and is set true again on each full adapter change. It is reset by the first
    // initial-scroll callback, so a fresh list sends impressions and long impressions for its
    // visible items once.
    private var verticalHasChanged = true

    // Dragging cancels pending long impressions. Scrolling down sends plain impressions, and
    // stopping sends long impressions, each for the positions visibleImpressionPositions reports.
    val onScrollListener = onRecyclerViewScroll {
        onDragging {
            impressionDispatcher.cancelLongImpressions()
        }
        onInitialScrolling {
            if (verticalHasChanged) {
                verticalHasChanged = false
                val impressions = it.visibleImpressionPositions
                dispatchImpressionsOf(impressions, LannenexEventType.IMPRESSION, LannenexEventType.LONG_IMPRESSION)
            }
        }
        onScrollingDown {
            val impressions = it.visibleImpressionPositions
            dispatchImpressionsOf(impressions, LannenexEventType.IMPRESSION)
        }
        onScrollingStopped {
            val impressions = it.visibleImpressionPositions
            dispatchImpressionsOf(impressions, LannenexEventType.LONG_IMPRESSION)
        }
    }

    // Only onChanged, the whole-list notification, is overridden; range updates leave the flag
    // alone. It is registered in init and unregistered in onCleared.
    private val itemsDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            verticalHasChanged = true
        }
    }

    // Built on first access by norreTorPromo. The click is tracked with the vertical selected at
    // click time before the command fires.
    private val flightTrackerPromo by lazy {
        TravelToolItem(
            textResId = getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_FLIGHT_TRACKER),
            iconResId = R.drawable.img_flight_tracker_promo,
            clickCallback = {
                tracker.trackFlightTrackerClickAction(selectedVertical.asLannenexVertical)
                openFlightTrackerCommand.call()
            },
        )
    }

    private val priceAlertPromo by lazy {
        TravelToolItem(
            textResId = getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_PRICE_ALERT),
            iconResId = R.drawable.ic_price_alert_promo,
            clickCallback = {
                tracker.trackPriceAlertClickAction(selectedVertical.asLannenexVertical)
                openPriceAlertCommand.call()
            },
        )
    }

    private val bagScannerPromo by lazy {
        TravelToolItem(
            textResId = getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_BAG_SCANNER),
            iconResId = R.drawable.img_bag_scanner_promo,
            clickCallback = {
                tracker.trackBagScannerClickAction(selectedVertical.asLannenexVertical)
                openBagScannerCommand.call()
            },
        )
    }

    // The click calls update(true), which skips the freshness checks in startUpdateJob but not its
    // running-job guard. A click within the buffer period after an update therefore does nothing.
    private val debugDeepLinksPromo by lazy {
        TravelToolItem(
            textResId = getString(R.string.TEST_DFD_DEEP_LINKS_PROMO),
            iconResId = R.drawable.img_bag_scanner_promo,
            clickCallback = {
                viewModelScope.launch {
                    update(isForcedUpdate = true)
                }
            },
        )
    }

    // Builds other than Kayak put the brand name into the label. Kayak builds use the unbranded
    // string.
    private val priceCheckPromo by lazy {
        val promoLabel = if (!buildConfigHelper.isKayak) {
            getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_PRICE_CHECK_ALL_BRANDS, getString(R.string.BRAND_NAME))
        } else {
            getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_PRICE_CHECK_V1)
        }
        TravelToolItem(
            textResId = promoLabel,
            iconResId = R.drawable.ic_price_check,
            betaBadgeVisible = true,
            clickCallback = {
                priceCheckTracker.trackPriceCheckFromFrontDoorClicked(lannenexActivityInfo.verticalName)
                tracker.trackPriceCheckClickAction(selectedVertical.asLannenexVertical)
                navigateTo(CrossModuleAction.PriceCheckAction(null))
            },
        )
    }

    // Order in the carousel: price check, then price alert (both need trips on and personal data
    // allowed), then the flight tracker, which is added unconditionally here, then the debug deep
    // links tool. For example, Feature_Trips on with Feature_Server_NoPersonalData also on makes
    // isTripsEnabled false, leaving the flight tracker plus any debug tile. initBagScanner may
    // append the bag scanner later.
    private val norreTorPromo by lazy {
        val items = mutableListOf<TravelToolItem>()
        val isTripsEnabled = appConfig.Feature_Trips() && !appConfig.Feature_Server_NoPersonalData()
        if (appConfig.Feature_Price_Check() && isTripsEnabled) {
            items.add(priceCheckPromo)
        }
        if (appConfig.Feature_Travel_Tools_Price_Alert() && isTripsEnabled) {
            items.add(priceAlertPromo)
        }
        items.add(flightTrackerPromo)
        if (appConfig.Feature_Test_Deep_Link_From_DFD()) {
            items.add(debugDeepLinksPromo)
        }
        NorreTorCarousel(context, items, norreTorAdapter)
    }

    // MIN makes the first startUpdateJob treat the data as expired whatever the clock says.
    private var lastFeedRequestTime: LocalDateTime = LocalDateTime.MIN
    // Counts source polls in flight. It is reset at each internalUpdate and decremented when a
    // poll completes or fails. Reaching zero ends the full-load trace.
    private val numberOfLorraZoBeingLoaded = AtomicInteger(0)

    init {
        // Seeds the avatar before any LiveData source fires, so uiState can build its first
        // combined value.
        profilePictureViewModel.value = createProfilePictureViewModel()
        initBagScanner()
        preloadNearbyAirport()
        // Forwards each queued impression to the dynamic feed tracker. The item's referenceKey,
        // the tracking name of the vertical at dispatch, is sent as the vertical.
        impressionDispatcher.installTracker { item ->
            dynamicUnitTracker.trackDynamicFeedAction(
                vertical = item.referenceKey,
                instruction = item.lannenex,
            )
        }
        // Pairs with the unregister call in onCleared.
        adapter.registerAdapterDataObserver(itemsDataObserver)
    }

    // The bag scanner tile goes into the carousel only when the brand's availability stream emits
    // true. A false emission leaves the carousel as it is, and errors are only logged.
    private fun initBagScanner() {
        // A brand without the tool gives no availability stream.
        val toolAvailability = appFeatures.talraLioToolAvailability ?: return
        addSubscription(
            toolAvailability
                .observeOn(schedulers.main())
                .subscribe(
                    { isBagScannerToolAvailable ->
                        if (isBagScannerToolAvailable) {
                            norreTorPromo.addItem(bagScannerPromo)
                        }
                    },
                    RxErrorHandlers.rx3LogExceptions(),
                ),
        )
    }

    // Runs only when the device is online. The airport lookup still runs when a coordinate is
    // null. An empty airport list is filtered out, so processClosestAirport is not called.
    // Otherwise the first entry of the returned list is used.
    private fun preloadNearbyAirport() {
        if (isDeviceOnline) {
            addSubscription(
                locationController.fastLocationCoordinatesSingle
                    .subscribeOn(schedulers.io())
                    .flatMap { (latitude, longitude) ->
                        if (latitude != null && longitude != null) {
                            // A location is kept only when both latitude and longitude are
                            // present.
                            currentLocation = IrisNamedPoint(
                                lat = latitude,
                                lng = longitude,
                            )
                        }
                        nearbyAirportsRepository.listNearbyAirports(latitude, longitude, false)
                    }
                    .filter { airports -> airports.isNotEmpty() }
                    .map { airports -> airports.first() }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .subscribe(
                        { airport ->
                            processClosestAirport(airport)
                        },
                        RxErrorHandlers.rx3LogExceptions(),
                    ),
            )
        }
    }

    // Converts the chosen airport into flight search origin params.
    private fun processClosestAirport(closestAirport: Airport) {
        flightOrigin = FlightSearchAirportParams.FlightSearchAirportParamsBuilder.buildFrom(closestAirport)
    }

    // Called by combine with the latest value of each source. For example, showAccountButton true
    // with loggedOutStateVisible false gives a visible picture and a hidden login button, while
    // showAccountButton false hides both.
    private fun buildUiState(
        tabsUiState: FrontDoorTabsUiState,
        avatarState: AvatarState,
        notificationCounter: Int,
        headerState: FdHeaderUiState,
    ): FrontDoorUiState {
        // The account button shows the sign-in entry to a signed-out user and the picture (or
        // initial) to a signed-in one, when the account setting allows it.
        return FrontDoorUiState(
            headerTitle = headerState.greeting.title.toString(),
            headerSubtitle = headerState.greeting.subtitle.toString(),
            verticals = tabsUiState.verticals,
            selectedVertical = tabsUiState.selectedVertical,
            loginButtonVisible = headerState.showAccountButton && avatarState.loggedOutStateVisible,
            profilePictureVisible = headerState.showAccountButton && !avatarState.loggedOutStateVisible,
            profilePictureUrl = avatarState.profilePictureUrl,
            profileContentDescription = context.getString(avatarState.contentDescription),
            profileInitial = avatarState.initial?.toString(),
            badgeCount = notificationCounter,
        )
    }

    // Default maps to the default hero. Regionalized picks from the image: a URL gives a remote
    // hero, and a local resource gives V2 when changeHeroImagePaddingBottomEnabled is true and V1
    // otherwise.
    private fun mapHeaderStyleV3(state: FdHeaderUiState): HeroType = when (state.headerStyle) {
        HeaderStyle.Default -> HeroType.DefaultHero
        HeaderStyle.Regionalized -> when (val heroImage = state.heroImage) {
            is HeroImage.Url -> HeroType.RemoteHero(heroImage.url)
            is HeroImage.Resource -> if (heroImage.changeHeroImagePaddingBottomEnabled) {
                HeroType.LocalRegionalizedHeroV2
            } else {
                HeroType.LocalRegionalizedHeroV1
            }
            // A hero style without an image falls back to the default header.
            null -> HeroType.DefaultHero
        }
    }

    // Shared by unit commands, compose events and the vertical setter. The switch is posted only
    // when the vertical differs, but the app bar is expanded in every case.
    private fun changeSearchVerticalOnCompose(searchVertical: SearchVertical) {
        onVerticalSelected(searchVertical)
        setExpandAppBarCommand.value = true
    }

    // referenceKey is the vertical selected when the impression is queued, not the vertical the
    // unit came from.
    private fun LogAction.toImpression() = LogLannenexImpression(
        referenceKey = selectedVertical.asLannenexVertical.trackingName,
        lannenex = lannenex,
    )

    // PROFILE leads to the main login. Every other invoker, such as PRICE_ALERTS, gets the
    // contextual price alert challenge.
    private fun openLoginScreen(eventInvoker: LannenexLoginPayloadEventInvoker) {
        action.value = LoginChallengeAction(
            challengeType = when (eventInvoker) {
                LannenexLoginPayloadEventInvoker.PROFILE -> LoginChallengeType.MAIN_LOG_IN
                else -> LoginChallengeType.CONTEXTUAL_PRICE_ALERT
            },
            eventInvoker = eventInvoker,
        )
    }

    // Precedence is source first, then inline unit, then client section id. The last is tried only
    // when newFrontDoor is off, so with the new front door a unit with neither source nor unit
    // data is dropped silently.
    private fun emitViewModel(dynamicUnitData: DynamicUnitData) {
        val data = dynamicUnitData
        when {
            data.source != null -> {
                // The loading placeholder is shown only for a unit not yet in the state. A refresh
                // keeps the old content on screen until the poll replaces it.
                if (isNotRenderedYet(data)) {
                    emitLoadingVm(data)
                }

                fetchDataFromSource(data)
            }

            data.unit != null -> {
                createUnitViewModel(data)?.let { unitViewModel ->
                    emitViewModel(data, unitViewModel)
                }
            }

            !newFrontDoor -> {
                getClientUnitById(data)
            }
        }
    }

    // unitId must equal a HomeSection name exactly, case included. For example, "TRAVEL_TOOLS"
    // maps to the carousel, and any other string gives null.
    private fun getClientUnitById(dynamicUnitData: DynamicUnitData) {
        val clientUnit = HomeSection.entries.firstOrNull { section -> section.name == dynamicUnitData.unitId }
        when (clientUnit) {
            HomeSection.EXPLORE_CAROUSEL ->
                emitViewModel(dynamicUnitData, exploreDiscoveryViewModel)

            HomeSection.TRAVEL_TOOLS ->
                emitViewModel(dynamicUnitData, norreTorPromo)

            HomeSection.MY_TRIP ->
                emitViewModel(dynamicUnitData, tripsViewModel)

            HomeSection.RECENT_SEARCHES_FLIGHTS,
            HomeSection.RECENT_SEARCHES_HOTELS,
            HomeSection.RECENT_SEARCHES_CARS,
            HomeSection.RECENT_SEARCHES_PACKAGES -> emitViewModel(
                dynamicUnitData,
                recentSearchesViewModel,
            )

            // Unknown ids and these two sections are removed from the state. When verbose snapshot
            // logs are on, a PROMO_CARD_EXPLORE id logs under the snapshot tag and returns before
            // the generic error. All other cases log the unsupported id.
            null,
            HomeSection.PROMO_CARD_EXPLORE,
            HomeSection.PRICE_FREEZE_LIST -> {
                removeUnit(dynamicUnitData)
                if (clientUnit == HomeSection.PROMO_CARD_EXPLORE && appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
                    Logger.error(
                        tag = SNAPSHOTS_TAG,
                        message = "Promo card explore from iOS is not accepted as a dynamic unit",
                    )
                    return
                }
                Logger.errorWithExtras(message = "Unsupported client unit id") {
                    addExtra("unitId", dynamicUnitData.unitId)
                }
            }
        }
    }

    // Each vertical map gets the unit id and a check of the unit's own vertical, so only the map
    // for that vertical is affected. If the state holds no items, for example while still Loading,
    // it becomes DefaultFrontDoorState and the travel tools show.
    internal fun removeUnit(dynamicUnitData: DynamicUnitData) {
        frontDoorItemsState.update {
            if (it is FrontDoorState.FrontDoorItemsState) {
                FrontDoorState.FrontDoorItemsState(
                    items = it.items.copy(
                        flights = it.items.flights.removeIf(dynamicUnitData.unitId) {
                            dynamicUnitData.vertical == UnitVertical.FLIGHTS
                        },
                        hotels = it.items.hotels.removeIf(dynamicUnitData.unitId) {
                            dynamicUnitData.vertical == UnitVertical.HOTELS
                        },
                        cars = it.items.cars.removeIf(dynamicUnitData.unitId) {
                            dynamicUnitData.vertical == UnitVertical.CARS
                        },
                        packages = it.items.packages.removeIf(dynamicUnitData.unitId) {
                            dynamicUnitData.vertical == UnitVertical.PACKAGES
                        },
                        groundTransportation = it.items.groundTransportation.removeIf(dynamicUnitData.unitId) {
                            dynamicUnitData.vertical == UnitVertical.GROUND_TRANSPORTATION
                        },
                    ),
                )
            } else {
                FrontDoorState.DefaultFrontDoorState
            }
        }
    }

    // Starts an items state from a single unit: the map for its vertical holds it and every other
    // map is empty. A null vertical leaves all five maps empty.
    private fun createItemsState(
        vertical: UnitVertical?,
        unitId: String,
        unitViewModel: UnitViewModel2,
    ): FrontDoorState.FrontDoorItemsState = FrontDoorState.FrontDoorItemsState(
        DynamicItems(
            flights = (if (vertical == UnitVertical.FLIGHTS) mapOf(unitId to unitViewModel) else emptyMap()),
            hotels = (if (vertical == UnitVertical.HOTELS) mapOf(unitId to unitViewModel) else emptyMap()),
            cars = (if (vertical == UnitVertical.CARS) mapOf(unitId to unitViewModel) else emptyMap()),
            packages = (if (vertical == UnitVertical.PACKAGES) mapOf(unitId to unitViewModel) else emptyMap()),
            groundTransportation = (if (vertical == UnitVertical.GROUND_TRANSPORTATION) mapOf(unitId to unitViewModel) else emptyMap()),
        ),
    )

    // StateFlow.update retries its lambda until the compare-and-set succeeds, so concurrent emits
    // from polls and feed filling do not overwrite each other. Loading and Default are replaced by
    // a new items state, and an existing items state has the unit added to it.
    @VisibleForTesting
    internal fun emitViewModel(
        data: DynamicUnitData,
        unitViewModel: UnitViewModel2,
    ) {
        frontDoorItemsState.update {
            if (it is FrontDoorState.FrontDoorItemsState) {
                it.addToCurrentState(data.vertical, data.unitId, unitViewModel)
            } else {
                createItemsState(data.vertical, data.unitId, unitViewModel)
            }
        }
    }

    // DefaultFrontDoorState yields only the travel tools carousel under the key "TRAVEL_TOOLS".
    // Loading yields nothing, so the list stays empty until units arrive.
    internal fun getItemsForVertical(
        state: FrontDoorState,
        vertical: SearchVertical,
    ): Map<String, UnitViewModel2> = when (state) {
        is FrontDoorState.FrontDoorItemsState -> parseItems(state, vertical)
        FrontDoorState.DefaultFrontDoorState -> mapOf("TRAVEL_TOOLS" to norreTorPromo)
        FrontDoorState.LoadingFrontDoorState -> emptyMap()
    }

    // The when is exhaustive over SearchVertical, so a new vertical needs a matching map in the
    // items state.
    private fun parseItems(
        state: FrontDoorState.FrontDoorItemsState,
        vertical: SearchVertical,
    ): Map<String, UnitViewModel2> = when (vertical) {
        SearchVertical.CARS -> state.items.cars
        SearchVertical.FLIGHTS -> state.items.flights
        SearchVertical.HOTELS -> state.items.hotels
        SearchVertical.PACKAGES -> state.items.packages
        SearchVertical.GROUND_TRANSPORTATION -> state.items.groundTransportation
    }

    // A unit without a vertical counts as not rendered, so it always gets a loading placeholder
    // before its poll.
    private fun isNotRenderedYet(data: DynamicUnitData): Boolean {
        val dataVertical = data.vertical ?: return true
        return !getItemsForVertical(frontDoorItemsState.value, dataVertical.toSearchVertical())
            .containsKey(data.unitId)
    }

    // The factory builds a placeholder for this unit id and source. It is stored like a real unit,
    // so the poll result later replaces it under the same id.
    private fun emitLoadingVm(data: DynamicUnitData) {
        val unitData = dynamicUnitFactory.createLoadingViewModel(data.unitId, data.source)
        emitViewModel(data, unitViewModel = unitData)
    }

    // Passes 70 as offsetPercentage to the positions finder for this RecyclerView.
    private val RecyclerView.visibleImpressionPositions: Iterable<Int>
        get() = visiblePositionMeasurement.getVisiblePositionsBy(
            recyclerView = this,
            offsetPercentage = 70,
        )

    // Positions become adapter items. Only ImpressionTrackable items with an impressionAction
    // whose event value is among the requested events are queued. For example, scrolling down asks
    // for IMPRESSION only, so an item whose action carries LONG_IMPRESSION is skipped until
    // scrolling stops.
    fun dispatchImpressionsOf(
        positions: Iterable<Int>,
        vararg events: LannenexEventType,
    ) {
        val trackingEvents = events.toSet()
        positions
            .map { adapter.getItem(it) }
            .filterIsInstance<ImpressionTrackable>()
            .mapNotNull { it.impressionAction }
            .filter { it.lannenex.lannenexEventValue in trackingEvents }
            .forEach { impressionDispatcher.addImpression(it.toImpression()) }
    }

    // Wires two callbacks into the new view model. UI actions go to handleAction together with
    // this unit's data, and price alert or wishlist commands go to dispatchActionCallback.
    @VisibleForTesting
    internal fun createUnitViewModel(data: DynamicUnitData): UnitViewModel2? {
        // The alias is needed because inside executeAction the name data refers to the handler's
        // own parameter, which would hide this unit's DynamicUnitData.
        val unitData = data
        val actionHandler = object : DynamicUnitActionHandler {
            override fun executeAction(data: HandleDynamicUnitActionData) {
                handleAction(unitData, data)
            }
        }
        val callback = PriceAlertCommandHandler<DynamicActionCommand> { command ->
            dispatchActionCallback(command)
        }

        return dynamicUnitFactory.createUnitViewModel(
            context = context,
            data = data,
            dispatcher = actionHandler,
            actionDispatcher = callback,
            newFrontDoor = newFrontDoor,
        )
    }

    // Only PriceAlertViewCommand values are handled. Any other command is logged as unsupported
    // and ignored. Loading and saved-state commands edit the stored item states, while the others
    // show messages, open screens or switch the vertical.
    private fun dispatchActionCallback(command: DynamicActionCommand) {
        when (command) {
            is PriceAlertViewCommand -> when (command) {
                is PriceAlertViewCommand.RefreshItems -> {
                    update(command.isForcedUpdate)
                }

                is PriceAlertViewCommand.ShowPriceAlertSavedMessage -> {
                    showPriceAlertSavedMessage(changedData = command.changedData)
                }

                is PriceAlertViewCommand.ShowSignUpFromPriceAlert -> {
                    showSignUpFromPriceAlerts(pendingCommands = command.pendingCommands)
                }

                is PriceAlertViewCommand.ShowPriceAlertActionLoading -> {
                    updateAction(command.source, command.action, command.isLoading)
                }

                is PriceAlertViewCommand.ShowWishlistSavedMessage -> {
                    showWishlistSavedMessage()
                }

                is PriceAlertViewCommand.ShowWishlistActionLoading -> {
                    updateAction(command.source, command.action, command.isLoading)
                }

                is PriceAlertViewCommand.UpdateSavedWishlist -> {
                    updateAction(
                        source = command.source,
                        action = command.action,
                        isLoading = false,
                        isSaved = command.isSaved,
                    )
                }

                is PriceAlertViewCommand.RequestNotificationPermission -> {
                    // Stored before the sheet opens, so createPriceAlert can find the request once
                    // the user grants permission.
                    priceAlertState = PriceAlertState(
                        command.pendingCommands,
                        command.priceAlertCreationRequest,
                    )
                    showNotificationPermissionBottomSheet(command)
                }

                is PriceAlertViewCommand.ShowCarsVerticalForm -> changeSearchVerticalOnCompose(
                    SearchVertical.CARS,
                )

                is PriceAlertViewCommand.ShowFlightVerticalForm -> changeSearchVerticalOnCompose(
                    SearchVertical.FLIGHTS,
                )

                is PriceAlertViewCommand.ShowStaysVerticalForm -> changeSearchVerticalOnCompose(
                    SearchVertical.HOTELS,
                )

                PriceAlertViewCommand.OpenPriceAlerts -> openPriceAlertCommand.call()
            }

            else -> {
                Logger.errorWithExtras(message = "Unsupported callbacks for FrontDoor") {
                    addExtra("command", command)
                }
            }
        }
    }

    // Assigns on the main dispatcher inside viewModelScope, so callers such as snackbar action
    // callbacks can use it from any thread.
    private fun setAction(action: ViewAction) {
        viewModelScope.launch(dispatchers.main) {
            this@FrontDoorViewModel.action.value = action
        }
    }

    // The commands are kept before the login opens. The PRICE_ALERTS invoker makes openLoginScreen
    // pick the contextual price alert challenge.
    private fun showSignUpFromPriceAlerts(pendingCommands: List<DynamicActionCommand>) {
        pendingSignUpCommands = pendingCommands
        openLoginScreen(LannenexLoginPayloadEventInvoker.PRICE_ALERTS)
    }

    fun onLoginActivityResult() {
        onUserSignInFinished()
    }

    private fun onUserSignInFinished() {
        val commands = pendingSignUpCommands
        // Cleared before the replay, so a second call does not run the list twice, and commands
        // stored again during the replay are kept for the next sign-in.
        pendingSignUpCommands = null
        commands?.forEach { command ->
            dispatchActionCallback(command)
        }
    }

    // Wraps the action with the tracking name of the current vertical and the unit's data.
    // Emitting from a coroutine never blocks the caller, and with DROP_OLDEST an older unread
    // action can be lost.
    private fun handleAction(dynamicUnitData: DynamicUnitData, actionData: HandleDynamicUnitActionData) {
        val callback = PriceAlertCommandHandler<DynamicActionCommand>(::dispatchActionCallback)

        val command = UnitActionParam(
            action = actionData.action,
            screenOrVerticalId = selectedVertical.asLannenexVertical.trackingName,
            dispatcher = callback,
            onFinished = actionData.onFinished,
            dynamicUnitData = dynamicUnitData,
        )
        viewModelScope.launch {
            _actions.emit(command)
        }
    }

    // A new object is built on each read from the vertical last published in _feedVertical, not
    // from the selectedVertical getter. The screen name is "frontdoor".
    val lannenexActivityInfo: LannenexActivityInfo
        get() = LannenexActivityInfoImpl(
            when (_feedVertical.value.liveVertical) {
                SearchVertical.CARS -> Vertical.CARS
                SearchVertical.FLIGHTS -> Vertical.FLIGHTS
                SearchVertical.HOTELS -> Vertical.HOTELS
                SearchVertical.PACKAGES -> Vertical.PACKAGES
                SearchVertical.GROUND_TRANSPORTATION -> Vertical.GROUND_TRANSFER
            },
            "frontdoor",
        )

    // A null source, or a source without a vertical, is logged and ignored. The action state is
    // offered to each vertical map with a check for whether that map matches the source's
    // vertical, and a state holding no items is left unchanged. isSaved defaults to false, which
    // the loading commands rely on.
    private fun updateAction(
        source: DynamicUnitData?,
        action: OpenLinkAction,
        isLoading: Boolean,
        isSaved: Boolean? = false,
    ) {
        val vertical = source?.vertical ?: run {
            Logger.errorWithExtras(message = "Vertical is null for source") {
                addExtra("source", source)
            }
            return
        }

        val actionState = UpdatedMutableActionState(
            action = action,
            isLoading = isLoading,
            isSaved = isSaved,
        )
        frontDoorItemsState.update {
            if (it is FrontDoorState.FrontDoorItemsState) {
                val items = it.items
                FrontDoorState.FrontDoorItemsState(
                    items = items.copy(
                        flights = items.flights.updateState(
                            { vertical == UnitVertical.FLIGHTS },
                            source,
                            actionState,
                        ),
                        hotels = items.hotels.updateState(
                            { vertical == UnitVertical.HOTELS },
                            source,
                            actionState,
                        ),
                        cars = items.cars.updateState(
                            { vertical == UnitVertical.CARS },
                            source,
                            actionState,
                        ),
                        packages = items.packages.updateState(
                            { vertical == UnitVertical.PACKAGES },
                            source,
                            actionState,
                        ),
                        groundTransportation = items.groundTransportation.updateState(
                            { vertical == UnitVertical.GROUND_TRANSPORTATION },
                            source,
                            actionState,
                        ),
                    ),
                )
            } else {
                it
            }
        }
    }

    // Stays and cars messages name the place. Every other vertical uses origin and destination
    // codes, with missing values turned into empty strings. The snackbar action opens the price
    // alert list through setAction.
    private fun showPriceAlertSavedMessage(changedData: PriceAlertChangedData) {
        val message = when (changedData.vertical) {
            ProductVertical.STAYS -> SpannableTextUtils.makeSubstringBold(
                i18NUtils.getString(
                    R.string.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_STAYS_SUCCESS_MESSAGE,
                    changedData.localizedDisplayName.orEmpty(),
                ),
            )

            ProductVertical.CARS -> SpannableTextUtils.makeSubstringBold(
                i18NUtils.getString(
                    R.string.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_CARS_SUCCESS_MESSAGE,
                    changedData.localizedDisplayName.orEmpty(),
                ),
            )

            else -> SpannableTextUtils.makeSubstringBold(
                i18NUtils.getString(
                    R.string.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_FLIGHTS_SUCCESS_MESSAGE,
                    changedData.originOrPickupAirportCode.orEmpty(),
                    changedData.destinationOrDropOffAirportCode.orEmpty(),
                ),
            )
        }
        val actions = SnackbarAction(
            i18NUtils.getString(R.string.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS_IMPROVED),
        ) {
            setAction(PriceAlertListScreen)
        }
        viewModelScope.launch(dispatchers.main) {
            this@FrontDoorViewModel.message.value = SnackbarMessage(
                message = message,
                action = actions,
                background = R.drawable.background_snackbar,
                maxLines = SNACKBAR_DISPLAY_LINES,
            )
        }
    }

    // Unlike the price alert snackbar, no maxLines is set, and its action tracks the click before
    // it opens trips.
    private fun showWishlistSavedMessage() {
        viewModelScope.launch(dispatchers.main) {
            message.value = SnackbarMessage(
                message = SpannableTextUtils.makeSubstringBold(
                    context.getString(WishlistR.string.SAVED_TO_WISHLIST_IN_TRIPS),
                ),
                action = SnackbarAction(
                    SpannableTextUtils.makeSubstringBold(
                        context.getString(WishlistR.string.WISHLIST_SNACKBAR_VIEW_ACTION),
                    ),
                ) {
                    lannenexWishlistTracker.trackWishlistViewClicked(WishlistSource.FRONT_DOOR)
                    navigateTo(CrossModuleAction.TripsAction())
                },
                background = R.drawable.background_snackbar,
            )
        }
    }

    // Refetches when forced, when storage asks for a refresh, when the request changed, or when
    // the last fetch is over UPDATE_INTERVAL_MINUTES old. For example, a fetch at 10:00:00 with
    // onStart at 10:01 gives 09:59, not after 10:00, so only updateUnits runs; at 10:03 the check
    // gives 10:01 and a new fetch starts.
    private fun startUpdateJob(forceUpdate: Boolean) {
        if (updateJob?.isActive == true) {
            return
        }
        // Built before the checks, because the comparison with lastFeedRequest needs it.
        val feedRequest = frontDoorFeedRequestBuilder.buildFeedRequest(currentLocation)
        val forceRefresh = frontDoorStorage.shouldForceRefresh
        val isExpired = timeProvider.currentUtcDateTime()
            .minusMinutes(UPDATE_INTERVAL_MINUTES).isAfter(lastFeedRequestTime)
        if (forceUpdate || forceRefresh || feedRequest != lastFeedRequest || isExpired) {
            updateJob = viewModelScope.launch(dispatchers.io) {
                if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
                    Logger.info(
                        tag = SNAPSHOTS_TAG,
                        message = "Starting a new front door update. Forced? $forceUpdate",
                    )
                }
                internalUpdate(feedRequest)

                // keeps the job active for a short while so that further calls don't start another update
                delay(UPDATE_BUFFER_TIME_MS)
            }
        } else {
            updateUnits()
        }
    }

    // Runs on the IO dispatcher. The request and time are recorded, and the poll counter reset,
    // before the fetch, so a failed fetch still blocks the next unforced update for two minutes. A
    // null response and a thrown failure both lead to the default state on the main dispatcher.
    private suspend fun internalUpdate(feedRequest: FeedRequest) {
        engageFeedRepository.triggerEngageContinueSearchFeed()
        lastFeedRequest = feedRequest
        lastFeedRequestTime = timeProvider.currentUtcDateTime()
        numberOfLorraZoBeingLoaded.set(0)
        fullDataLoadingTrace = startTrace("FrontDoor-fullDataFetch")
        suspendRunCatching {
            feedRepository.getFrontDoorFeed(feedRequest)
        }.onSuccess { pollingResponse ->
            if (pollingResponse != null) {
                fillAllVerticalUnits(pollingResponse)
                withContext(dispatchers.main) {
                    finishInternalUpdate()
                }
            } else {
                withContext(dispatchers.main) {
                    doVerticalUnitsFallbackUponInternalUpdate()
                }
            }
        }.onFailure {
            withContext(dispatchers.main) {
                doVerticalUnitsFallbackUponInternalUpdate()
            }
        }
    }

    // Puts the screen into DefaultFrontDoorState, so only travel tools show, then runs the usual
    // finishing steps.
    private fun doVerticalUnitsFallbackUponInternalUpdate() {
        if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
            Logger.info(tag = SNAPSHOTS_TAG, message = "Filling vertical units with fallback")
        }
        fillVerticalUnitsFallback()
        finishInternalUpdate()
    }

    // The full-load trace ends here only when no source poll was started. Otherwise the last poll
    // to finish ends it in fetchDataFromSource.
    private fun finishInternalUpdate() {
        // The vertical is published again here after the items were filled. fullRefresh is false
        // here, unlike in the selectedVertical setter.
        _feedVertical.value = FrontDoorFeedVertical(selectedVertical, false)
        updateUnits()
        if (numberOfLorraZoBeingLoaded.get() == 0) {
            endFullLoadingTrace()
        }
    }

    // The storage refresh flag is cleared only on a non-null response, so a failed fetch keeps it
    // set for the next attempt. Verticals are filled with the live vertical first, so its polls
    // start before the others'. Ground transportation has no index and gets no units.
    private fun fillAllVerticalUnits(pollingResponse: PollingResponse) {
        if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
            Logger.info(tag = SNAPSHOTS_TAG, message = "New Front door feed response received")
        }
        frontDoorStorage.shouldForceRefresh = false
        val flightUnitIds = pollingResponse.indexes?.flights ?: emptyList()
        val hotelUnitIds = pollingResponse.indexes?.hotels ?: emptyList()
        val carUnitIds = pollingResponse.indexes?.cars ?: emptyList()
        val packageUnitIds = pollingResponse.indexes?.packages ?: emptyList()

        verticalsToUnitIds.value = mapOf(
            SearchVertical.FLIGHTS to flightUnitIds,
            SearchVertical.HOTELS to hotelUnitIds,
            SearchVertical.CARS to carUnitIds,
            SearchVertical.PACKAGES to packageUnitIds,
        )
        SearchVertical.entries.moveToFront(_feedVertical.value.liveVertical).forEach { index ->
            when (index) {
                SearchVertical.CARS -> {
                    fillVertical(UnitVertical.CARS, pollingResponse.indexes?.cars, pollingResponse.units)
                }
                SearchVertical.FLIGHTS -> {
                    fillVertical(UnitVertical.FLIGHTS, pollingResponse.indexes?.flights, pollingResponse.units)
                }
                SearchVertical.HOTELS -> {
                    fillVertical(UnitVertical.HOTELS, pollingResponse.indexes?.hotels, pollingResponse.units)
                }
                SearchVertical.PACKAGES -> {
                    fillVertical(UnitVertical.PACKAGES, pollingResponse.indexes?.packages, pollingResponse.units)
                }
                SearchVertical.GROUND_TRANSPORTATION -> Unit
            }
        }
    }

    private fun fillVerticalUnitsFallback() {
        frontDoorItemsState.update {
            FrontDoorState.DefaultFrontDoorState
        }
    }

    private fun fillVertical(
        vertical: UnitVertical,
        ids: List<String>?,
        units: Map<String, UnitWrapper>?,
    ) {
        // A missing index or unit map replaces the whole state with the default, including
        // verticals already filled earlier in this pass.
        if (ids == null || units == null) {
            if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
                Logger.info(tag = SNAPSHOTS_TAG, message = "No Ids or units for $vertical")
            }
            frontDoorItemsState.update {
                FrontDoorState.DefaultFrontDoorState
            }
            return
        }
        // An id with no entry in units yields data with null source and unit. Under the old front
        // door this falls to the client section lookup; for example, the id "MY_TRIP" shows the
        // trips view model.
        ids.associateWith { units[it] }.forEach { entry ->
            val unitWrapper = entry.value
            DynamicUnitData(
                unitId = entry.key,
                vertical = vertical,
                source = unitWrapper?.source,
                unit = unitWrapper?.unit,
            ).let { emitViewModel(it) }
        }
        if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
            Logger.info(tag = SNAPSHOTS_TAG, message = "Filling $vertical with ${ids.size} units")
        }
    }

    // Returns without a placeholder change when the source has no URL or no absolute URL can be
    // built. Each emitted poll response rebuilds the unit view model and stores it under the same
    // id. The counter is incremented on subscribe and decremented once, on error or on the
    // response marked complete.
    private fun fetchDataFromSource(dynamicUnitData: DynamicUnitData) {
        val sourceUrl = dynamicUnitData.source?.url ?: return

        val url = IrisUrlBuilder.buildAbsoluteUrl(sourceUrl) ?: return

        val addSubscriptionObserver = lorraZoPollingService.getPollObservable(
            url = url,
            payload = dynamicUnitData.source?.payload,
            buildRequest = feedRepository::buildUnitRequest,
        ).observeOn(schedulers.main())
            .doOnSubscribe { numberOfLorraZoBeingLoaded.incrementAndGet() }
            .doOnEach { notification ->
                // a unit counts as loaded once its polling completes or fails
                if (notification.isOnError || notification.value?.isPollingComplete == true) {
                    if (numberOfLorraZoBeingLoaded.decrementAndGet() == 0) {
                        endFullLoadingTrace()
                    }
                }
            }
            .subscribe(
                { unitResponse ->
                    createUnitViewModel(dynamicUnitData.copy(unit = unitResponse.unit))?.let { unitViewModel ->
                        emitViewModel(dynamicUnitData, unitViewModel)
                    }
                },
            ) { throwable ->
                val irisErrorResponse = throwable.extractIrisErrorResponse()
                // Forbidden-country errors are not logged. In every error case the unit, with its
                // loading placeholder, is removed.
                if (irisErrorResponse == null || !irisErrorResponse.isForbiddenCountryError) {
                    Logger.error(
                        message = "No Iris error response or not forbidden country error",
                        throwable = throwable,
                    )
                }

                removeUnit(dynamicUnitData)
            }
        addSubscription(addSubscriptionObserver)
    }

    // Refreshes tabs, then the sub-view-models behind their feature flags. Recent searches are
    // told the current vertical even when their own update is off.
    private fun updateUnits() {
        updateTabs()
        if (appConfig.Feature_Recent_Searches_Cheddar()) {
            recentSearchesViewModel.update()
        }
        recentSearchesViewModel.onVerticalSelected(selectedVertical)
        if (appConfig.Feature_Explore() && appConfig.Feature_FD_Explore_Discovery()) {
            viewModelScope.launch {
                exploreDiscoveryViewModel.update()
            }
        }
        if (appConfig.Feature_FD_Trips()) {
            tripsViewModel.update()
        }
    }

    private fun updateTabs() {
        tabsViewModel.value = createTabsUiState()
    }

    // Nothing changes here directly. The UI runs the posted lambda, which sets the vertical
    // through the setter, tracks the view and informs recent searches and explore. postValue lets
    // this be called from any thread.
    override fun onVerticalSelected(searchVertical: SearchVertical) {
        if (selectedVertical != searchVertical) {
            switchTabCommand.postValue {
                selectedVertical = searchVertical
                trackVerticalViewEvent()
                recentSearchesViewModel.onVerticalSelected(selectedVertical)
                exploreDiscoveryViewModel.currentVertical = selectedVertical.asLannenexVertical
            }
        }
    }

    // The default argument reads the current profile, for callers that were not given a profile. A
    // picture path is turned into a URL through the server URL from settings, and a missing path
    // gives no URL.
    private fun createProfilePictureViewModel(
        userProfile: UserProfile? = kayakContext.userResources.currentUserProfile,
    ): AvatarState {
        val loggedUser = loginController.getCurrentUser()
        return AvatarState(
            isHotelsCombined = buildConfigHelper.isHotelscombined,
            isLoggedIn = loginController.isUserSignedIn,
            name = loggedUser?.userInitial,
            profilePictureUrl = userProfile?.profilePicturePath?.let(applicationSettings::getServerUrl),
        )
    }

    // Reads headerUiState.value, so it must not run before that property is initialised.
    private fun createTabsUiState() = FrontDoorTabsUiState(
        verticals = verticalsProvider.orderedEnabledVerticals,
        selectedVertical = selectedVertical,
        headerStyle = headerUiState.value.headerStyle,
    )

    private fun showSnackbarMessage(message: String) {
        viewModelScope.launch(dispatchers.main) {
            this@FrontDoorViewModel.message.value = SnackbarMessage(
                message = message,
                background = R.drawable.background_snackbar,
                maxLines = SNACKBAR_DISPLAY_LINES,
            )
        }
    }

    // Does nothing when no permission request stored a creation request. On success, the toggle is
    // tracked and the stored follow-up commands run. On failure, the error is logged and a
    // snackbar reports that the alert was not saved.
    fun createPriceAlert() {
        priceAlertState?.priceAlertCreationRequest?.let { priceAlertCreationRequest ->
            viewModelScope.launch {
                createPriceAlertUseCase(priceAlertCreationRequest)
                    .onSuccess {
                        lannenexPriceAlertTracker.trackPriceAlertToggled(
                            lannenexActivityInfo = lannenexActivityInfo,
                            isActivated = true,
                        )
                        priceAlertState?.pendingCommands?.forEach { dispatchActionCallback(it) }
                    }.onFailure {
                        Logger.error(message = "Price alert creation failure", throwable = it)
                        showSnackbarMessage(
                            message = context.getString(R.string.PRICE_ALERT_NOT_SAVED_NOTIFICATION_DISABLED_TITLE),
                        )
                    }
            }
        }
    }

    // Maps compose search events to a vertical change, the notification center or the
    // profile/login entry.
    fun submitEvent(event: SearchNavigationAction) {
        when (event) {
            is SearchNavigationAction.ChangeSearchVertical -> changeSearchVerticalOnCompose(event.vertical)
            SearchNavigationAction.OpenNotificationCenter -> openAccountNotifications()
            SearchNavigationAction.OpenProfileLogin -> onProfilePictureClick()
        }
    }

    private fun openAccountNotifications() {
        lannenexTracker.trackImpressionNotificationCenter()
        action.value = AccountNotificationsScreen
    }

    // Signed-in users go to the profile. Others get the main login challenge through the PROFILE
    // invoker.
    private fun onProfilePictureClick() {
        if (loginController.isUserSignedIn) {
            tracker.trackProfileClickAction(selectedVertical.asLannenexVertical)
            navigateTo(CrossModuleAction.ProfileAction)
        } else {
            tracker.trackLoginClickAction(selectedVertical.asLannenexVertical)
            openLoginScreen(LannenexLoginPayloadEventInvoker.PROFILE)
        }
    }

    // Only anonymous users with freemium saving on, who have not yet seen the reminder, trigger
    // the trip lookup.
    fun fetchUpcomingTrips() {
        if (!loginController.isUserSignedIn && appConfig.Feature_Freemium_Saving()) {
            if (!frontDoorStorage.reminderOnSavedResultsWasShown) {
                triggerAnonymousUserTripReminder()
            }
        }
    }

    // Opens the reminder when the upcoming trips list is not empty. This method does not check the
    // shown flag itself; fetchUpcomingTrips does.
    fun triggerAnonymousUserTripReminder() {
        addSubscription(
            tripsSummariesController.getUpcomingTrips()
                .map { upcomingTrips -> upcomingTrips.isNotEmpty() }
                .observeOn(schedulers.main())
                .subscribe(
                    { shouldShowReminder ->
                        if (shouldShowReminder) {
                            openAnonymousTripReminder()
                        }
                    },
                    RxErrorHandlers.rx3LogExceptions(),
                ),
        )
    }

    private fun openAnonymousTripReminder() {
        // Marked as shown before the screen opens, so later fetchUpcomingTrips calls skip the
        // reminder.
        frontDoorStorage.reminderOnSavedResultsWasShown = true
        lannenexReminderOnSavedResultsTracker.trackImpressionOnReminderBottomSheet()
        action.value = AnonymousTripReminderScreen
    }

    // The destination is dropped when it equals the origin, so the sheet names one place only.
    private fun showNotificationPermissionBottomSheet(
        command: PriceAlertViewCommand.RequestNotificationPermission,
    ) {
        val origin = command.origin
        val destination = command.destination
        setAction(
            action = NotificationPermissionAction(
                origin = origin,
                destination = destination.takeUnless { it == command.origin },
                notificationsPermissionsDelegate = notificationsPermissionsDelegate,
                applicationSettings = applicationSettings,
            ),
        )
    }

    // Non-forced, so returning to the screen within the interval with an unchanged request only
    // refreshes the sub-view-models.
    fun onStart() {
        startUpdateJob(false)
    }

    fun update(isForcedUpdate: Boolean) {
        if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
            Logger.info(
                tag = SNAPSHOTS_TAG,
                message = "Front door view model update triggered with $isForcedUpdate",
            )
        }
        startUpdateJob(isForcedUpdate)
    }

    fun logSnapshotTests() {
        if (appConfig.Feature_Snapshot_Tests_Verbose_Logs()) {
            Logger.info(
                tag = SNAPSHOTS_TAG,
                message = "Register front door lifecycle listener from view model",
            )
        }
    }

    fun checkAAXP() {
        if (appConfig.Feature_AA_Android_Client()) {
            Logger.info(message = "AA Client XP is ON")
        } else {
            Logger.info(message = "AA Client XP is OFF")
        }
    }

    // Ends the trace at most once per update, because the handle is nulled after the first end.
    private fun endFullLoadingTrace() {
        fullDataLoadingTrace?.let {
            endTrace(it)
            fullDataLoadingTrace = null
        }
    }

    // Clears queued impressions and detaches the adapter observer registered in init.
    override fun onCleared() {
        super.onCleared()
        clearImpressions()
        adapter.unregisterAdapterDataObserver(itemsDataObserver)
    }

    // The adapter uses this owner. It is set by the caller and not cleared here.
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        adapter.lifecycleOwner = lifecycleOwner
    }

    // Skips tracking when the screen resumes from the same activity that paused last. For example,
    // activityName "A" with lastPausedActivity "A" returns early, and a null on either side
    // tracks.
    fun trackVerticalViewEventIfNeeded(activityName: String?) {
        val lastPausedActivity = lannenexActivityMonitor.lastPausedActivity
        if (activityName != null && lastPausedActivity != null && activityName == lastPausedActivity) {
            return
        }
        trackVerticalViewEvent()
    }

    fun clearImpressions() {
        impressionDispatcher.clear()
    }

    // Also keeps explore's vertical in step with the one just tracked.
    private fun trackVerticalViewEvent() {
        when (selectedVertical) {
            SearchVertical.CARS -> tracker.trackCarsViewEvent()
            SearchVertical.FLIGHTS -> tracker.trackFlightsViewEvent()
            SearchVertical.HOTELS -> tracker.trackHotelsViewEvent()
            SearchVertical.PACKAGES -> tracker.trackPackagesViewEvent()
            SearchVertical.GROUND_TRANSPORTATION -> tracker.trackSymeTorViewEvent()
        }
        exploreDiscoveryViewModel.currentVertical = selectedVertical.asLannenexVertical
    }

    // Assigns .value directly, so the caller must be on the main thread.
    fun showAccountDeletedSnackMessage(isAccountDeleted: Boolean) {
        if (isAccountDeleted) {
            val deletedAccountMessage = context.getString(R.string.DELETE_ACCOUNT_CONFIRMATION_SNACKBAR_MESSAGE)
            message.value = SnackbarMessage(
                message = deletedAccountMessage,
            )
        }
    }

    // UPDATE_BUFFER_TIME_MS keeps updateJob active after a fetch, and UPDATE_INTERVAL_MINUTES sets
    // the age at which startUpdateJob refetches.
    companion object {
        private const val UPDATE_BUFFER_TIME_MS = 1000L
        private const val UPDATE_INTERVAL_MINUTES = 2L
        private const val SNAPSHOTS_TAG = "Snapshots"
        private const val SNACKBAR_DISPLAY_LINES = 3
    }
}
