/*
 * Keeps the state of the car search form and turns taps, picker results and stored params into
 * LiveData for the bindings and one-shot commands for the screen. Locations, dates, times and
 * driver age are held in private fields. Date changes go through onNewDates, and
 * updateLocationFields writes the location texts; both push a CarSearchFormParams into the flow
 * behind the sticky header. The init block reads the server's driver-age settings and seeds dates
 * for tomorrow noon, so the date fields are set before any click, and updateContext then applies
 * one context per session. A search is validated, persisted and emitted as startSearchCommand, and
 * dispatchVelraNorEvents sends its initiated-search event once afterwards.
 */
package com.pelratra.android.frontdoor.searchforms.car

import action.Action
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.datetime.DateTimeProvider
import app.search.headers.SearchHeaderBundle
import app.settings.ApplicationSettings
import app.smarty.lannenex.LannenexSmartyBundle
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.DoWithLocationPermissionAction
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.UnsafeLannenexActivityInfo
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.server.model.business.CarsConfigClassType
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.cars.CarDateSelectorParameters
import com.pelratra.android.dateselector.cars.CarDateSelectorViewModel
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.cars.CarTypeLabelFormatter
import com.pelratra.android.elvavo.model.car.CarLannenexMapper
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.car.persistBeforeSearch
import com.pelratra.android.elvavo.params.CarSearchIntentBuilder
import com.pelratra.android.elvavo.params.CarSearchPageType
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.frontdoor.searchforms.PageChangeListener
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.searchforms.SearchParamsStorageHandler
import com.pelratra.android.frontdoor.searchforms.car.parameters.DriverAgeBottomSheetDestination
import com.pelratra.android.frontdoor.searchforms.car.parameters.FrontDoorCarTypeOptionsBottomSheetDestination
import com.pelratra.android.frontdoor.searchforms.getCloseIconTint
import com.pelratra.android.frontdoor.searchforms.getColorError
import com.pelratra.android.frontdoor.searchforms.getHintColorNormalV3
import com.pelratra.android.frontdoor.searchforms.getTextColorNormalV3
import com.pelratra.android.frontdoor.searchforms.getTextColorSecondaryV3
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.account.history.model.AccountHistoryCarSearch
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.smarty.NearbyCitiesService
import com.pelratra.android.smarty.SmartyAction
import com.pelratra.android.smarty.SmartyCarIntentReader
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.adapter.SmartyCurrentLocationEvent
import com.pelratra.android.smarty.adapter.SmartyExecuteCarSearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyLocationEvent
import com.pelratra.android.smarty.model.CityLocation
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking
import com.pelratra.android.tracking.lannenex.CalendarEvent
import com.pelratra.core.coroutines.CoroutineDispatchers
import app.datetime.epochMillisFromLocalDate
import app.datetime.CalendarUtils
import explore.search.LannenexCarSearchFormData
import explore.search.LannenexSearchFormTracker
import explore.search.SmartyTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import search.results2.PageSource
import server.ServerConfigProvider
import server2.ServerSelector
import user.UserResourcesProvider
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import dispatch.Action as SmartyViewModelEvent

/**
 * ViewModel behind the car search form (front door, its own activity and the embedded form). It
 * holds pick-up and drop-off locations, dates and times, driver age and car types, exposes them
 * as LiveData for the bindings, validates the form and emits a start-search command. A round trip
 * (CarSearchPageType.ROUNDTRIP) returns the car where it was picked up; one way has its own
 * drop-off location.
 */
class CarSearchFormViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val loginController: LoginController,
    private val appConfig: AppFeatureConfig,
    private val locationController: LocationProvider,
    private val i18NUtils: I18NUtils,
    private val carLannenexMapper: CarLannenexMapper,
    private val lannenexSearchFormTracker: LannenexSearchFormTracker,
    private val lannenexSmartyTracker: SmartyTracker,
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val nearbyCitiesRepository: NearbyCitiesService,
    private val searchParamsStorageHandler: SearchParamsStorageHandler,
    private val elvaVoRequestHandler: ElvaVoRequestHandler,
    private val applicationSettings: ApplicationSettings,
    private val serverMonitor: ServerConfigProvider,
    private val userResourcesProvider: UserResourcesProvider,
    private val carPriceHeatMapParametersFactory: CarPriceHeatMapParametersFactory,
    private val dateTimeProvider: DateTimeProvider,
    private val searchFormSmartyLannenexTrackingHelper: SearchFormSmartyLannenexTrackingHelper,
    private val smartyResultIntentReader: SmartyCarIntentReader,
    private val carSearchIntentBuilder: CarSearchIntentBuilder,
    private val exploreMapLauncher: ExploreMapLauncher,
    private val carSearchPerformanceTracker: CarSearchPerformanceTracker,
    private val asyncEventDispatchingScheduler: AsyncEventDispatchingScheduler,
    private val carTypeLabelFormatter: CarTypeLabelFormatter,
    private val dispatchers: CoroutineDispatchers,
    private val stickyHeaderFactory: SearchStickyHeaderBuilder,
) : BaseViewModel(app) {

    // Resolved lazily through Koin and used only to switch between business and personal mode.
    private val serverSelector: ServerSelector by inject()

    // The date pattern comes from a string resource and is read once, when the view model is
    // created. Times always use 24-hour format, so two in the afternoon shows as 14:00.
    private val dateFormatter = DateTimeFormatter.ofPattern(getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    val action = SingleLiveEvent<Action>()
    val command = SingleLiveEvent<CarSearchFormCommand>()
    val closeCommand = SingleLiveEvent<Unit>()
    // Carries the request, the filter selections built from the chosen car types and the tracking
    // id that dispatchVelraNorEvents later reports.
    val startSearchCommand = SingleLiveEvent<CarStartSearchCommand>()
    val showKeyboardCommand = SingleLiveEvent<Unit>()

    val livePageType = MutableLiveData(CarSearchPageType.ROUNDTRIP)
    // Lets the tab binding report a page switch; onPageTypeChanged ignores a page that is already
    // selected.
    val pageChangeListener = PageChangeListener { page -> onPageTypeChanged(page) }

    val pickupText = MutableLiveData("")
    val pickupSecondaryText = MutableLiveData("")
    val pickupHint = MutableLiveData(getString(R.string.CAR_PICK_UP_LOCATION_LABEL))
    val pickupTextColor = MutableLiveData(getTextColorNormalV3())
    val pickupSecondaryTextColor = MutableLiveData(getTextColorSecondaryV3())
    val pickupHintTextColor = MutableLiveData(getHintColorNormalV3())
    val pickupFieldBackground = MutableLiveData(R.drawable.bg_elevation_app_surface_rounded_border_default)
    val dropoffText = MutableLiveData("")
    val dropoffSecondaryText = MutableLiveData("")
    val dropoffHint = MutableLiveData(getString(R.string.CAR_DROP_OFF_LOCATION_LABEL))
    val dropoffTextColor = MutableLiveData(getTextColorNormalV3())
    val dropoffTextSecondaryColor = MutableLiveData(getTextColorSecondaryV3())
    val dropoffHintTextColor = MutableLiveData(getHintColorNormalV3())
    // Shown only for one way; updateUi sets it together with the swap button.
    val dropOffFieldVisible = MutableLiveData(false)
    val swapButtonVisible = MutableLiveData(false)

    val pickupDateText = MutableLiveData("")
    val pickupTimeText = MutableLiveData("")
    val dropoffDateText = MutableLiveData("")
    val dropoffTimeText = MutableLiveData("")
    val pickupTimeTextColor = MutableLiveData(getTextColorNormalV3())
    val datesTextColor = MutableLiveData(getTextColorNormalV3())

    val driverAgeText = MutableLiveData("")
    val driverAgeVisible = MutableLiveData(false)

    val tabsVisible = MutableLiveData(true)
    val paramsVisible = MutableLiveData(true)
    val startSearchButtonVisible = MutableLiveData(true)
    val errorVisible = MutableLiveData(false)
    val errorMessage = MutableLiveData("")
    // AnimatedVectorDrawableCompat.create can return null, so the holder is nullable and
    // refreshCloseIconDrawable tints it only when it is present.
    val closeIcon = MutableLiveData<AnimatedVectorDrawableCompat?>(
        AnimatedVectorDrawableCompat.create(context, R.drawable.ic_cross_to_back_animated)
    )

    // Null until car types are restored from storage or picked in the sheet.
    private val carTypes = MutableLiveData<List<CarsConfigClassType>?>(null)
    // The server's class types are read again on each change of the selection, and a null
    // selection is passed through to the formatter.
    val carTypeOptionsText: LiveData<CharSequence> = carTypes.map { carTypeLabelFormatter.formatLabel(serverMonitor.serverConfig().cars.classTypes, it) }
    // Recomputed only when paramsVisible changes, so it is true only while the params are shown
    // and the server defines at least one class type.
    val carTypesVisible: LiveData<Boolean> = paramsVisible.map { it == true && serverMonitor.serverConfig().cars.classTypes.isNotEmpty() }

    // Falls back to a constant false when the user resources offer no business-mode LiveData.
    val businessTripEnabled: LiveData<Boolean> = userResourcesProvider.userResources.businessModeLiveData?.map { it == true } ?: MutableLiveData(false)
    private val isBusinessTrip = MutableLiveData(false)
    // Each source recomputes the value from its own new value and the other source's current
    // value; onBusinessTripSwitchVisibleUpdate also writes it directly.
    val businessTripVisible = MediatorLiveData<Boolean>().apply {
        addSource(businessTripEnabled) { value = it == true && paramsVisible.value == true }
        addSource(paramsVisible) { value = it == true && businessTripEnabled.value == true }
    }

    val onPickupClicked = View.OnClickListener { openSmarty(true) }
    val onDropOffClicked = View.OnClickListener { openSmarty(false) }

    private var pickupLocation: CarSearchLocationParams? = null
    private var dropoffLocation: CarSearchLocationParams? = null
    // These four are first set by resetSearchParams in the init block, so the later reads in
    // onDatesClick and validationError do not throw.
    private lateinit var pickupLocalDate: LocalDate
    private lateinit var pickupLocalTime: LocalTime
    private lateinit var dropoffLocalDate: LocalDate
    private lateinit var dropoffLocalTime: LocalTime
    // Null means no specific age was entered; validation skips the age check in that case.
    var driverAge: Int? = null
        private set
    val currentCarTypes: List<CarsConfigClassType>?
        get() = carTypes.value
    // Falls back to ROUNDTRIP if the LiveData ever holds null.
    private val pageType: CarSearchPageType
        get() = livePageType.value ?: CarSearchPageType.ROUNDTRIP

    // Filled by readServerProperties and read by validation and the driver-age text.
    private var showAgeCell = false
    private var minYoungAge = 0
    private var maxYoungAge = 0
    private var minOldAge = 0
    private var maxOldAge = 0

    // Non-null once a context is applied, and updateContext ignores later calls until
    // clearFormContext resets it.
    private var currentFormContext: CarSearchFormContext? = null
    private var activityInfo: LannenexActivityInfo? = null
    // Snapshots of the form as first seen: one treats drop-off as the pick-up place and the other
    // keeps its own drop-off, and logSearchForm chooses between them by page type.
    private var originalSameDropOffSearchFormData: LannenexCarSearchFormData? = null
    private var originalDifferentDropOffSearchFormData: LannenexCarSearchFormData? = null
    // Per-field flags so that only the first non-empty input of a typing session is tracked.
    private var pickupInputHasChanged = false
    private var dropoffInputHasChanged = false
    // Set when a search is emitted and cleared by dispatchVelraNorEvents, so the initiated event
    // is sent at most once per search.
    private var pendingTrackingSearchId: UUID? = null

    // The sticky header follows the form's locations, dates and page type.
    private val carSearchFormParams = MutableStateFlow(CarSearchFormParams())
    // Rebuilt whenever the params or the page type emit, and holds the default header until the
    // first build finishes.
    val stickyHeaderUiState: StateFlow<StickyHeaderUiState> = carSearchFormParams.combine(livePageType.asFlow()) { params, pageType ->
        buildStickyHeaderUiState(params, pageType ?: CarSearchPageType.ROUNDTRIP)
    }.defaultStateIn(getStickyHeaderDefault())

    init {
        // Runs before resetSearchParams because updateUi, reached from it, reads showAgeCell and
        // the age limits to build the driver-age row.
        readServerProperties()
        resetSearchParams()
    }

    // region context and stored params

    /**
     * Applies the first context of the form's life; later calls are ignored. Stored params are
     * reset or restored first, and the context's own values are put on top.
     */
    fun updateContext(formContext: CarSearchFormContext) {
        // A second context would overwrite values the user may already have edited, so only the
        // first one is applied.
        if (currentFormContext != null) return
        currentFormContext = formContext
        // Stored params are reset when no search has ever been submitted; otherwise the last
        // submitted search is restored. The context's values are then laid on top.
        if (searchParamsStorageHandler.shouldResetSearchParams()) {
            resetSearchParams()
        } else {
            restoreSearchParams()
        }
        when (formContext) {
            is CarSearchFormContext.Request -> displayRequest(formContext.request)
            is CarSearchFormContext.FillForm -> {
                formContext.pickupLocation?.let { pickupLocation = it }
                // Drop-off falls back to the link's pick-up and then to the restored drop-off. A
                // link with only a pick-up place therefore sets both ends to it, which
                // updatedPageType reads as a round trip.
                dropoffLocation = formContext.dropOffLocation ?: formContext.pickupLocation ?: dropoffLocation
                onNewDates(formContext.pickupDate, formContext.dropOffDate, formContext.pickupTime, formContext.dropOffTime)
                livePageType.value = updatedPageType()
            }
            is CarSearchFormContext.Cart -> {
                pickupLocation = formContext.location
                dropoffLocation = formContext.location
                // Both times are set to noon because the cart gives only dates.
                onNewDates(formContext.pickupDate, formContext.dropoffDate, DEFAULT_TIME, DEFAULT_TIME)
                livePageType.value = CarSearchPageType.ROUNDTRIP
            }
            is CarSearchFormContext.FrontDoor,
            CarSearchFormContext.EmbeddedFrontDoor,
            CarSearchFormContext.DefaultEmbedded -> tabsVisible.value = true
            // The reset or restored params stay as they are.
            CarSearchFormContext.None -> Unit
        }
        updateUi()
    }

    /**
     * Another form (or a deep link) asked the car form to reload what was stored last.
     */
    fun restoreSearchParamsIfNeeded() = viewModelScope.launch(dispatchers.io) {
        // The flag is read and cleared on the io dispatcher; the restore runs on main because it
        // writes LiveData values with setValue.
        if (SearchParamsStorage.isResetCarParams(context)) {
            SearchParamsStorage.setResetCarParams(context, false)
            withContext(dispatchers.main) { restoreSearchParams() }
        }
    }

    /**
     * Reads the last submitted search. A pick-up time already past falls back to tomorrow noon
     * with a three-day rental.
     */
    fun restoreSearchParams() {
        val type = ParamsStorageType.SUBMITTED_REQUEST
        val now = dateTimeProvider.getCurrentDateTime()
        // Tomorrow at noon. A stored pick-up that is missing or already in the past is replaced
        // with it.
        val defaultStart = now.toLocalDate().plusDays(1).atTime(DEFAULT_TIME)
        livePageType.value = SearchParamsStorage.getCarSearchParamsPageType(context, CarSearchPageType.ROUNDTRIP)
        pickupLocation = SearchParamsStorage.getCarPickupLocation(context, type, null)
        dropoffLocation = SearchParamsStorage.getCarDropoffLocation(context, type, null)
        driverAge = SearchParamsStorage.getCarDriverAge(context, type, null)
        carTypes.value = SearchParamsStorage.getCarClassTypes(context, type, null)
        var pickup = SearchParamsStorage.getCarPickupDateTime(context, type, defaultStart) ?: defaultStart
        // With no stored drop-off, the rental lasts three days from the pick-up.
        var dropoff = SearchParamsStorage.getCarDropoffDateTime(context, type, pickup.plusDays(DEFAULT_RENTAL_LENGTH_DAYS))
            ?: pickup.plusDays(DEFAULT_RENTAL_LENGTH_DAYS)
        // For example, at 15:00 a stored pick-up of 10:00 the same day gives pick-up tomorrow at
        // 12:00 and drop-off three days later at 12:00. When the pick-up is still ahead, the
        // stored drop-off is kept unchecked.
        if (pickup.isBefore(now)) {
            pickup = defaultStart
            dropoff = pickup.plusDays(DEFAULT_RENTAL_LENGTH_DAYS)
        }
        onNewDates(pickup.toLocalDate(), dropoff.toLocalDate(), pickup.toLocalTime(), dropoff.toLocalTime())
        updateUi()
    }

    // Clears locations and driver age and sets the page to round trip, with tomorrow noon for
    // three days; the car-type selection is left untouched.
    private fun resetSearchParams() {
        val start = dateTimeProvider.getCurrentDateTime().toLocalDate().plusDays(1).atTime(DEFAULT_TIME)
        val end = start.plusDays(DEFAULT_RENTAL_LENGTH_DAYS)
        pickupLocation = null
        dropoffLocation = null
        driverAge = null
        livePageType.value = CarSearchPageType.ROUNDTRIP
        onNewDates(start.toLocalDate(), end.toLocalDate(), start.toLocalTime(), end.toLocalTime())
        updateUi()
    }

    private fun displayRequest(request: StreamingCarSearchRequest) {
        pickupLocation = request.pickupLocation
        dropoffLocation = request.dropoffLocation
        driverAge = request.driverAge
        onNewDates(request.pickupDate, request.dropoffDate, request.pickupTime, request.dropoffTime)
        livePageType.value = updatedPageType()
    }

    // The two places are compared with equals, so two nulls or two equal places give ROUNDTRIP.
    private fun updatedPageType() =
        if (pickupLocation == dropoffLocation) CarSearchPageType.ROUNDTRIP else CarSearchPageType.ONEWAY

    // endregion

    // region server properties and driver age

    /**
     * Driver-age limits come from the server's car settings.
     */
    fun readServerProperties() {
        // Age limits are cached so that validation and the age text do not read the server config
        // again.
        val carsConfig = serverMonitor.serverConfig().cars
        showAgeCell = carsConfig.isDriverAgeInputShown
        minYoungAge = carsConfig.minYoungDriverAgeUK
        maxYoungAge = carsConfig.maxYoungDriverAgeUK
        minOldAge = carsConfig.minSeniorDriverAgeUK
        maxOldAge = carsConfig.maxSeniorDriverAgeUK
    }

    fun updateDriverAgeVisibility() {
        // The row shows only when the server asks for the age input and the params are visible;
        // the text is refreshed either way.
        driverAgeVisible.value = showAgeCell && paramsVisible.value == true
        updateDriverAgeText()
    }

    /**
     * Null means the driver is within the usual ages (no surcharge bracket).
     */
    fun updateDriverAge(age: Int?) {
        driverAge = age
        CarSearchParamsTracking.onDriverAgeChanged()
        updateDriverAgeText()
        hideErrors()
    }

    private fun updateDriverAgeText() {
        // With no age set, the text shows the usual range. With maxYoungAge 24 and minOldAge 70 it
        // reads from 25 to 69.
        driverAgeText.value = driverAge?.let { getString(R.string.CAR_DRIVER_AGE_DISPLAY, it) }
            ?: getString(R.string.CAR_DRIVER_AGE_BETWEEN_SHORT, maxYoungAge + 1, minOldAge - 1)
    }

    fun onDriverAgeClick() {
        action.value = DriverAgeBottomSheetDestination
    }

    // endregion

    // region car types

    fun onCarTypesClick(view: View) {
        action.value = FrontDoorCarTypeOptionsBottomSheetDestination
    }

    fun onCarTypesUpdated(selected: List<CarsConfigClassType>) {
        carTypes.value = selected
    }

    // endregion

    // region page type, locations

    private fun onPageTypeChanged(newPageType: CarSearchPageType) {
        // An unchanged page returns early, so no tap is tracked and the UI is not rebuilt.
        if (livePageType.value == newPageType) return
        livePageType.value = newPageType
        CarSearchParamsTracking.onSearchTypeTapped(newPageType)
        updateUi()
    }

    fun onSwapClick() {
        // Only one way swaps; in a round trip the drop-off mirrors the pick-up, so a swap would
        // change nothing.
        if (pageType == CarSearchPageType.ONEWAY) {
            val pickup = pickupLocation
            pickupLocation = dropoffLocation
            dropoffLocation = pickup
            CarSearchParamsTracking.onPickupDropoffSwap()
            updateLocationFields()
        }
    }

    private fun openSmarty(isPickup: Boolean) {
        hideErrors()
        if (isPickup) CarSearchParamsTracking.onCarPickupTapped() else CarSearchParamsTracking.onCarDropoffTapped()
        // The picker gets a hint for the field, the field's current place and the page type.
        val intent = carSearchIntentBuilder.buildIntent(
            if (isPickup) R.string.SMARTY_HINT_TEXT_CAR_SEARCH_PICKUP else R.string.SMARTY_HINT_TEXT_CAR_SEARCH_DROPOFF,
            isPickup,
            if (isPickup) pickupLocation else dropoffLocation,
            pageType
        )
        // Separate commands let the screen route the result back with the matching isPickup flag.
        command.value = if (isPickup) OpenSmartyPickupCommand(intent) else OpenSmartyDropOffCommand(intent)
    }

    /**
     * A place, a search from the history or "around me" picked on the Smarty screen.
     */
    fun onSmartySelected(activityResult: ActivityResult, isPickup: Boolean = false) {
        // A picker closed without a result carries no data and changes nothing; an unreadable
        // result (null) is ignored as well.
        val data = activityResult.data ?: return
        when (val result = smartyResultIntentReader.read(data)) {
            is SmartyAction.UpdateCarLocationAction -> onLocationPicked(result.carLocation, isPickup)
            is SmartyAction.SearchHistoryAction -> onSearchHistoryItemClicked(result.searchHistory)
            // "Around me" stores a placeholder; onStartSearchClick resolves it to a real city only
            // when the search starts.
            SmartyAction.CurrentLocationAction -> onLocationPicked(CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder(), isPickup)
            null -> Unit
        }
    }

    /**
     * Typing in the inline field: the first input of each focus session is tracked.
     */
    fun onSmartyTextChange(text: String, pickUp: Boolean) {
        val hasChanged = if (pickUp) pickupInputHasChanged else dropoffInputHasChanged
        // Tracked once per field until a place is picked, because onLocationPicked resets the
        // flag. The typed text is still mirrored into the field on every change.
        if (!hasChanged && text.isNotEmpty()) {
            val location = if (pickUp) pickupLocation else dropoffLocation
            lannenexSmartyTracker.trackSmartyInputEvent(
                lannenexSmartyBundle.fromCarSearch(false, pickUp, pageType.lannenexFormTypeKey, location)
            )
            if (pickUp) pickupInputHasChanged = true else dropoffInputHasChanged = true
        }
        if (pickUp) pickupText.value = text else dropoffText.value = text
    }

    fun onSmartyEvent(event: SmartyViewModelEvent) {
        when (event) {
            is SmartyLocationEvent -> (event.smartyLocation as? CityLocation)?.let {
                CarSearchLocationParams.Builder.buildFrom(it)?.let { location -> onLocationPicked(location, true) }
            }
            is SmartyExecuteCarSearchHistoryItemEvent -> onSearchHistoryItemClicked(event.item)
            is SmartyCurrentLocationEvent -> onLocationPicked(CarSearchLocationParams.Builder.buildCurrentLocationPlaceholder(), true)
            else -> Unit
        }
    }

    private fun onLocationPicked(location: CarSearchLocationParams, isPickup: Boolean) {
        if (isPickup) {
            pickupLocation = location
            // In a round trip the drop-off follows every new pick-up, so switching to one way
            // starts with both ends equal.
            if (pageType == CarSearchPageType.ROUNDTRIP) dropoffLocation = location
            pickupInputHasChanged = false
        } else {
            dropoffLocation = location
            dropoffInputHasChanged = false
        }
        updateLocationFields()
        hideErrors()
    }

    private fun onSearchHistoryItemClicked(history: AccountHistoryCarSearch) {
        pickupLocation = history.pickupLocationParams
        dropoffLocation = history.dropoffLocationParams
        onNewDates(history.pickup.date, history.dropoff.date, history.pickup.time, history.dropoff.time)
        // A history entry sets locations, dates and page type together, and updateUi then shows or
        // hides the drop-off field to match.
        livePageType.value = if (history.isOneWay) CarSearchPageType.ONEWAY else CarSearchPageType.ROUNDTRIP
        updateUi()
        hideErrors()
    }

    // endregion

    // region dates

    fun onDatesClick() {
        hideErrors()
        CarSearchParamsTracking.onCarDatesTimesTapped(pageType)
        // Dates go to the picker as epoch millis and times as seconds of the day, so noon becomes
        // 43200. The earliest selectable date is today.
        val parameters = CarDateSelectorParameters(
            pickupLocalDate.epochMillisFromLocalDate(),
            dropoffLocalDate.epochMillisFromLocalDate(),
            earliestDateAllowed().epochMillisFromLocalDate(),
            CalendarUtils.secondOfDayFromLocalTime(pickupLocalTime).toLong(),
            CalendarUtils.secondOfDayFromLocalTime(dropoffLocalTime).toLong(),
            pageType.lannenexFormTypeKey
        )
        // The price heat map depends on both places and the chosen car types, so it is built fresh
        // for each opening.
        val heatMap = carPriceHeatMapParametersFactory.createHeatMapParams(pickupLocation, dropoffLocation, carTypes.value)
        val viewModel = CarDateSelectorViewModel(parameters, appConfig.Feature_Cars_Calendar_A11Y_Color(), CalendarEvent.CAR_SEARCH_FRONT_DOOR, heatMap)
        command.value = OpenDatePickerCommand(DateSelectorActivity.getActivityIntent(context, viewModel))
    }

    fun onDateCallback(data: Intent) {
        onNewDates(
            DateSelectorResults.getRangeStart(data),
            DateSelectorResults.getRangeEnd(data),
            DateSelectorResults.getPickupTime(data),
            DateSelectorResults.getDropoffTime(data)
        )
        hideErrors()
    }

    // All four values are assigned before the texts and the header params, so the header never
    // sees a half-updated range.
    private fun onNewDates(pickupDate: LocalDate, dropoffDate: LocalDate, pickupTime: LocalTime, dropoffTime: LocalTime) {
        pickupLocalDate = pickupDate
        dropoffLocalDate = dropoffDate
        pickupLocalTime = pickupTime
        dropoffLocalTime = dropoffTime
        pickupDateText.value = dateFormatter.format(pickupDate)
        dropoffDateText.value = dateFormatter.format(dropoffDate)
        pickupTimeText.value = timeFormatter.format(pickupTime)
        dropoffTimeText.value = timeFormatter.format(dropoffTime)
        updateStickyHeaderParams()
    }

    // Today in the provider's time; it is both the lower bound of the picker and the past-date
    // check.
    private fun earliestDateAllowed(): LocalDate = dateTimeProvider.getCurrentDateTime().toLocalDate()

    // endregion

    // region business trip

    fun onBusinessTripSwitcherCheckedChanged(isChecked: Boolean) {
        isBusinessTrip.value = isChecked
        // isBusinessTrip is set at once, while the visibility is refreshed only after the server
        // switch completes on the main thread; errors are only logged.
        val switch = if (isChecked) serverSelector.switchToBusinessMode() else serverSelector.switchToPersonalMode()
        switch.observeOn(schedulers.main())
            .subscribe({ onBusinessTripSwitchVisibleUpdate() }, RxErrorHandlers.rx3LogExceptions())
            .autoDispose()
    }

    fun onBusinessTripSwitchVisibleUpdate() {
        businessTripVisible.value = businessTripEnabled.value == true && paramsVisible.value == true
    }

    fun onLogin() {
        onBusinessTripSwitchVisibleUpdate()
    }

    // endregion

    // region search

    fun onStartSearchClick() {
        val pickup = pickupLocation
        // Only an "around me" placeholder that has no resolved target needs the location
        // permission; any other pick-up goes straight to validation.
        val needsLocation = pickup != null && pickup.isCurrentLocationPlaceholder && pickup.targetLocation == null
        if (needsLocation) doWithLocationPermission() else startSearch()
    }

    /**
     * "Around me" needs the position: asks for the permission, then resolves it to the nearest city.
     */
    fun doWithLocationPermission() {
        // The permission flow calls fetchUsersLocation once it is granted, and the explanation
        // text is formatted with the brand name.
        action.value = DoWithLocationPermissionAction(
            this::fetchUsersLocation,
            i18NUtils.getString(SmartyKind.CAR_V2.permissionExplanationRes, getString(R.string.BRAND_NAME))
        )
    }

    private fun fetchUsersLocation() {
        // The chain skips fixes without coordinates and looks up nearby cities on io. It drops a
        // fix with no city, so no search starts for it, and otherwise builds the pick-up from the
        // first city and the fix's coordinates.
        locationController.fastLocationCoordinates
            .filter { (latitude, longitude) -> latitude != null && longitude != null }
            .flatMapSingle { (latitude, longitude) ->
                nearbyCitiesRepository.listNearbyCities(latitude!!, longitude!!).map { LatLng(latitude, longitude) to it }
            }
            .filter { (_, cities) -> cities.isNotEmpty() }
            .map { (latLng, cities) -> CarSearchLocationParams.Builder.buildFrom(cities.first(), latLng) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { location ->
                    pickupLocation = location
                    // Mirrors the drop-off as onLocationPicked does, then shows the city and
                    // starts the search; an error calls the unexpected-error dialog command.
                    if (pageType == CarSearchPageType.ROUNDTRIP) dropoffLocation = location
                    updateLocationFields()
                    startSearch()
                },
                RxErrorHandlers.rx3LogExceptions { showUnexpectedErrorDialogCommand.call() }
            )
            .autoDispose()
    }

    private fun startSearch() {
        // A round trip always returns the car to the pick-up place, whatever drop-off was kept
        // from an earlier one-way edit.
        if (pageType == CarSearchPageType.ROUNDTRIP) dropoffLocation = pickupLocation
        val error = validationError()
        if (error != null) {
            errorMessage.value = error
            errorVisible.value = true
            highlightErrors()
            return
        }
        // validationError has already rejected null locations, so both non-null assertions hold
        // here.
        val request = StreamingCarSearchRequest(
            pickupLocation!!, pickupLocalDate, pickupLocalTime,
            dropoffLocation!!, dropoffLocalDate, dropoffLocalTime,
            driverAge, PageSource.FRONT_DOOR
        )
        // The request is persisted and tracked, and the car types are saved, before logSearchForm
        // runs, because logSearchForm clears the snapshots. The command goes out last with a fresh
        // tracking id.
        request.persistBeforeSearch(context, elvaVoRequestHandler)
        CarSearchParamsTracking.onSearchSubmitted(request)
        SearchParamsStorage.saveCarClassTypes(context, ParamsStorageType.SUBMITTED_REQUEST, carTypes.value)
        logSearchForm(request)
        val trackingSearchId = UUID.randomUUID()
        pendingTrackingSearchId = trackingSearchId
        startSearchCommand.value = CarStartSearchCommand(request, CarsFilterSelections.fromCarTypes(carTypes.value), trackingSearchId)
    }

    /**
     * The checks run in order and the first failure is the message shown; null when the form is
     * complete.
     */
    internal fun validationError(): String? {
        val today = earliestDateAllowed()
        // The first failing check decides the message. A missing pick-up is reported even when the
        // dates are also wrong, and a date in the past is reported only once both places are set
        // and the range is ordered.
        return when {
            pickupLocation == null -> getString(R.string.CAR_VALIDATION_MISSING_PICKUP_LOCATION)
            dropoffLocation == null -> getString(R.string.CAR_VALIDATION_MISSING_DROPOFF_LOCATION)
            dropoffLocalDate.isBefore(pickupLocalDate) -> getString(R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_DATE)
            // On the same day the drop-off must be strictly later: pick-up 10:00 and drop-off
            // 10:00 fails.
            dropoffLocalDate == pickupLocalDate && !dropoffLocalTime.isAfter(pickupLocalTime) -> getString(R.string.ERROR_MSG_DROP_OFF_BEFORE_PICK_UP_TIME)
            pickupLocalDate.isBefore(today) -> getString(R.string.ERROR_MSG_PICK_UP_DATE_IN_PAST)
            // Either date later than today plus one year fails; exactly one year ahead still
            // passes.
            pickupLocalDate.isAfter(today.plusYears(1)) || dropoffLocalDate.isAfter(today.plusYears(1)) -> getString(R.string.ERROR_MSG_PICKUP_DATE_TOO_FAR)
            // Checked only when the age input is shown and an age is set. With limits 21 and 75,
            // an age of 20 or 76 fails.
            showAgeCell && driverAge?.let { it < minYoungAge || it > maxOldAge } == true -> getString(R.string.ERROR_MSG_DRIVER_AGE, minYoungAge, maxOldAge)
            else -> null
        }
    }

    private fun highlightErrors() {
        if (pickupLocation == null) pickupHintTextColor.value = getColorError()
        if (dropoffLocation == null) dropoffHintTextColor.value = getColorError()
        // True only when the drop-off date is before the pick-up date; a same-day range with a bad
        // time leaves the dates colour unchanged.
        if (!dropoffLocalDate.isAfter(pickupLocalDate.minusDays(1))) datesTextColor.value = getColorError()
    }

    private fun hideErrors() {
        errorVisible.value = false
        pickupHintTextColor.value = getHintColorNormalV3()
        dropoffHintTextColor.value = getHintColorNormalV3()
        datesTextColor.value = getTextColorNormalV3()
    }

    /**
     * Sends the initiated-search event of the search just started (after the results launch).
     */
    fun dispatchVelraNorEvents() {
        // Returns early when no search is pending, so repeated calls after one launch send nothing
        // more.
        val trackingSearchId = pendingTrackingSearchId ?: return
        pendingTrackingSearchId = null
        // The initiated event is tracked on io, while the queued events are dispatched at once on
        // the calling thread.
        viewModelScope.launch(dispatchers.io) {
            carSearchPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
        }
        asyncEventDispatchingScheduler.dispatchEvents()
    }

    // endregion

    // region tracking

    fun generateActivityInfo(context: Context) {
        // Keeps the page type, subtype and uri of the helper's info under the cars vertical name;
        // with no activity the info stays null.
        activityInfo = searchFormSmartyLannenexTrackingHelper.generateActivityInfo(context)?.let {
            UnsafeLannenexActivityInfo(Vertical.CARS.trackingName, it.pageType, it.pageSubtype, it.uri)
        }
    }

    /**
     * Takes the form as first seen, once per session, so the submitted form can be compared with it.
     */
    fun generateLannenexCarSearchFormDataIfNeeded() {
        // Skipped while a snapshot exists. logSearchForm clears it, so the next call after a
        // search takes a new one.
        if (originalSameDropOffSearchFormData != null) return
        val pickup = pickupLocation?.let(carLannenexMapper::createLannenexLocation)
        // The different-drop-off snapshot falls back to the pick-up place when no drop-off is set.
        val dropoff = dropoffLocation?.let(carLannenexMapper::createLannenexLocation) ?: pickup
        val pickupTime = pickupLocalDate.atTime(pickupLocalTime)
        val dropoffTime = dropoffLocalDate.atTime(dropoffLocalTime)
        originalSameDropOffSearchFormData = LannenexCarSearchFormData(pickup, null, pickupTime, dropoffTime)
        originalDifferentDropOffSearchFormData = LannenexCarSearchFormData(pickup, dropoff, pickupTime, dropoffTime)
    }

    private fun logSearchForm(request: StreamingCarSearchRequest) {
        val sameDropOff = pageType == CarSearchPageType.ROUNDTRIP
        // The snapshot matching the submitted page type is compared. With no snapshot taken,
        // nothing is tracked, yet both are still cleared.
        val original = if (sameDropOff) originalSameDropOffSearchFormData else originalDifferentDropOffSearchFormData
        if (original != null) {
            val submitted = carLannenexMapper.mapToLannenexCarSearchFormData(request, sameDropOff)
            lannenexSearchFormTracker.trackCarSearchFormEvent(true, original, submitted)
        }
        originalSameDropOffSearchFormData = null
        originalDifferentDropOffSearchFormData = null
    }

    // endregion

    // region display

    fun refreshCloseIconDrawable() {
        // Tints the drawable only if it could be created; the tint comes from the given context.
        closeIcon.value?.setTint(getCloseIconTint(context))
    }

    suspend fun buildStickyHeaderUiState(params: CarSearchFormParams, pageType: CarSearchPageType): StickyHeaderUiState =
        withContext(dispatchers.default) {
            stickyHeaderFactory.buildCar(
                SearchHeaderBundle.SearchCarsHeaderBundle(
                    isOneWay = pageType == CarSearchPageType.ONEWAY,
                    pickupLocation = params.pickupLocation,
                    pickupLocalDate = params.pickupLocalDate,
                    pickupLocalTime = params.pickupLocalTime,
                    dropoffLocation = params.dropoffLocation,
                    dropoffLocalDate = params.dropoffLocalDate,
                    dropoffLocalTime = params.dropoffLocalTime,
                )
            )
        }

    fun getStickyHeaderDefault(): StickyHeaderUiState = stickyHeaderFactory.buildDefault(SearchVertical.CARS)

    private fun updateUi() {
        // One way shows the drop-off field and the swap button and uses a different pick-up label;
        // a round trip hides both.
        val oneWay = pageType == CarSearchPageType.ONEWAY
        dropOffFieldVisible.value = oneWay
        swapButtonVisible.value = oneWay
        pickupHint.value = getString(if (oneWay) R.string.CAR_PICK_UP_LOCATION_LABEL else R.string.CAR_SEARCH_PICK_UP_LABEL)
        updateLocationFields()
        updateDriverAgeVisibility()
        onBusinessTripSwitchVisibleUpdate()
    }

    private fun updateLocationFields() {
        pickupText.value = pickupLocation?.let(::primaryText).orEmpty()
        pickupSecondaryText.value = pickupLocation?.searchFormSecondary.orEmpty()
        dropoffText.value = dropoffLocation?.let(::primaryText).orEmpty()
        dropoffSecondaryText.value = dropoffLocation?.searchFormSecondary.orEmpty()
        updateStickyHeaderParams()
    }

    private fun updateStickyHeaderParams() {
        // The isInitialized checks let the header be built without throwing while the dates are
        // unset; unset values pass as null.
        carSearchFormParams.value = CarSearchFormParams(
            pickupLocation = pickupLocation,
            pickupLocalDate = if (::pickupLocalDate.isInitialized) pickupLocalDate else null,
            pickupLocalTime = if (::pickupLocalTime.isInitialized) pickupLocalTime else null,
            dropoffLocation = dropoffLocation,
            dropoffLocalDate = if (::dropoffLocalDate.isInitialized) dropoffLocalDate else null,
            dropoffLocalTime = if (::dropoffLocalTime.isInitialized) dropoffLocalTime else null,
        )
    }

    fun clearFormContext() {
        // Reopens the gate in updateContext so that the next context is applied.
        currentFormContext = null
    }

    /** Shows a validation error handed to the form (by the front door's intent) under its fields. */
    fun showValidationError(validationError: String) {
        errorMessage.value = validationError
        // An empty message clears the error line instead of showing a blank one.
        errorVisible.value = validationError.isNotEmpty()
    }

    // A placeholder shows the current-location label. Otherwise the search-form text is used, then
    // the display name, then an empty string.
    private fun primaryText(location: CarSearchLocationParams): String =
        if (location.isCurrentLocationPlaceholder) getString(R.string.CURRENT_LOCATION_LABEL)
        else location.searchFormPrimary ?: location.displayName.orEmpty()

    // endregion

    companion object {
        // Noon is the time used for default, restored-fallback and cart dates.
        private val DEFAULT_TIME: LocalTime = LocalTime.NOON
        private const val DEFAULT_RENTAL_LENGTH_DAYS = 3L
    }
}
