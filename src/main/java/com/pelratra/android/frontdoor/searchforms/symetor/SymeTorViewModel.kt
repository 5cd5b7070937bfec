/*
 * Drives a ground-transportation search form. It holds departure, destination, date, time and
 * traveler count, mirrors them into LiveData the view binds to, and validates them before emitting
 * a search request. Focusing a location field clears its text and loads that field's recent
 * locations into smartyAdapter, and typed text goes to runSmarty. A picked suggestion, a result
 * from a separate search screen or a located airport ends in updateDeparture or updateDestination,
 * and each change calls updateSearchFormParams, whose flow feeds the sticky header. updateContext
 * must run first, since it sets the lateinit date and time that validation and the header read.
 */
package com.pelratra.android.frontdoor.searchforms.symetor

import action.Action
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import user.UserResourcesProvider
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.account.history.model.AccountHistorySymeTorSearch
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.DoWithLocationPermissionAction
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.core.location.LocationProvider
import com.pelratra.android.core.user.model.business.Company
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.symetor.SymeTorDateSelectorParameters
import com.pelratra.android.dateselector.symetor.SymeTorDateSelectorViewModel
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.searchforms.SearchParamsStorageHandler
import com.pelratra.android.frontdoor.searchforms.getColorError
import com.pelratra.android.frontdoor.searchforms.getCloseIconTint
import com.pelratra.android.frontdoor.searchforms.symetor.parameters.SymeTorTravelersDialogKey
import com.pelratra.android.frontdoor.searchforms.getHintColorNormal
import com.pelratra.android.frontdoor.searchforms.getTextColorNormal
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.model.SymeTorSearchParams
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.search.raldalix.model.SymeTorSearchRequest
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SymeTorResultReader
import com.pelratra.android.smarty.SymeTorSmartyResult
import com.pelratra.android.smarty.NearbyAirportsService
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
import com.pelratra.android.smarty.adapter.SmartyPopularFlightDestinationEvent as PopularFlightDestinationEvent
import com.pelratra.android.smarty.adapter.SmartyPopularHotelDestinationEvent as PopularHotelDestinationEvent
import com.pelratra.android.smarty.adapter.SmartySearchHistoryItemEvent as SearchHistoryItemEvent
import com.pelratra.android.smarty.adapter.SmartyEvent
import com.pelratra.android.smarty.model.Airport
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.net.SymeTorSearchHistoryRepository
import com.pelratra.android.smarty.net.SmartyController
import com.pelratra.android.elvavo.params.SymeTorIntentBuilder
import com.pelratra.android.elvavo.params.SymeTorSearchStore
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.elvavo.params.ptc.GroundTransportationPTCDelegate
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import app.datetime.CalendarUtils
import app.datetime.TimeFormatter
import app.search.headers.SearchHeaderBundle
import app.search.headers.SearchHeaderBundle.SearchSymeTorHeaderBundle as CarCombinedResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import schedulers.SchedulersProvider
import analytics.SmartyTracker.onCurrentLocationSelected
import analytics.SmartyTracker.onPreviousLocationSelected
import analytics.SmartyTracker.onRecentLocationCleared
import analytics.SmartyTracker.onSearchHistoryCleared
import analytics.SmartyTracker.onSearchResultSelected

class SymeTorViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettings,
    private val schedulers: SchedulersProvider,
    private val locationController: LocationProvider,
    private val nearbyAirportsRepository: NearbyAirportsService,
    private val lannenexTrackingHelper: SearchFormSmartyLannenexTrackingHelper,
    private val symeTorParamsManager: SymeTorSearchStore,
    private val kayakContext: UserResourcesProvider,
    private val searchParamsStorageHandler: SearchParamsStorageHandler,
    private val i18NUtils: I18NUtils,
    private val asyncEventDispatchingScheduler: AsyncEventDispatchingScheduler,
    private val smartyIntentBuilder: SymeTorIntentBuilder,
    private val stickyHeaderFactory: SearchStickyHeaderBuilder,
    private val searchHistoryController: SymeTorSearchHistoryRepository,
    private val smartyIntentReader: SymeTorResultReader,
    private val appConfig: AppFeatureConfig,
    private val dispatchers: CoroutineDispatchers,
) : BaseViewModel(app), SmartyConfig {

    /**
     * Holds only the latest suggestion request, so runSmarty can dispose it before starting the
     * next one and results for an older query never reach the adapter.
     */
    private var smartyDisposable: Disposable? = null
    private var activityInfo: LannenexActivityInfo? = null

    private var departureHasChanged = false
    private var destinationHasChanged = false
    /**
     * Becomes true once a destination is picked, or when updateContext restores stored parameters
     * or receives a Request or DefaultEmbedded context. Until then, focusing a field does not
     * switch to edit mode, and the close button closes the form instead of leaving edit mode.
     */
    private var initialDestinationSelectionHandled = false

    val action = SingleLiveEvent<Action>()
    val command = SingleLiveEvent<SymeTorFormEvent>()
    val openDatePickerCommand = SingleLiveEvent<SymeTorDateSelectorViewModel>()
    val closeCommand = SingleLiveEvent<Unit>()
    val startSearchCommand = SingleLiveEvent<SymeTorSearchRequest>()
    val showKeyboardCommand = SingleLiveEvent<Unit>()

    /**
     * Both drawables are created once with the close-icon tint. If create returns null, closeIcon
     * holds null and the later start calls are skipped by the safe call.
     */
    private val crossIconDrawable = AnimatedVectorDrawableCompat.create(
        context,
        R.drawable.ic_back_to_cross_animated
    )?.apply {
        setTint(getCloseIconTint(context))
    }
    private val backIconDrawable = AnimatedVectorDrawableCompat.create(
        context,
        R.drawable.ic_cross_to_back_animated
    )?.apply {
        setTint(getCloseIconTint(context))
    }

    /**
     * Starts with the back icon, which belongs to view mode; switchToEditMode and switchToViewMode
     * swap it between the two drawables above.
     */
    val closeIcon = MutableLiveData<AnimatedVectorDrawableCompat?>(backIconDrawable)
    val paramsVisible = MutableLiveData(false)
    val startSearchButtonVisible = MutableLiveData(false)
    val errorMessage = MutableLiveData(getString(R.string.CAR_SEARCH_PARAMS_ERROR))
    val errorVisible = MutableLiveData(false)
    val smartyVisible = MutableLiveData(false)
    val progressVisible = MutableLiveData(false)
    val scrollToTop = MutableLiveData(false)
    val departureLiveFocus = MutableLiveData(false)
    val destinationLiveFocus = MutableLiveData(false)
    val departureIconColor = MutableLiveData(R.color.foreground_input_placeholder)
    val originTextColor = MutableLiveData(getTextColorNormal())
    val originHintTextColor = MutableLiveData(getHintColorNormal())
    val destinationIconColor = MutableLiveData(R.color.foreground_input_placeholder)
    val travelersIconColor = MutableLiveData(R.color.foreground_input_placeholder)
    val destinationTextColor = MutableLiveData(getTextColorNormal())
    val destinationHintTextColor = MutableLiveData(getHintColorNormal())
    val datesIconColor = MutableLiveData(R.color.elevation_one_content)
    val datesTextColor = MutableLiveData(getTextColorNormal())

    val originHint = MutableLiveData(DEPARTURE_HINT)
    val destinationHint = MutableLiveData(DESTINATION_HINT)
    val datesText = MutableLiveData("")
    val datesV3Text = MutableLiveData("")
    val timeText = MutableLiveData("")
    val timeV3Text = MutableLiveData("")
    val searchOptionsText = MutableLiveData("")
    val originText = MutableLiveData("")
    val originSecondaryText = MutableLiveData("")
    val destinationText = MutableLiveData("")
    val destinationSecondaryText = MutableLiveData("")

    /**
     * Single source for the sticky header: updateSearchFormParams replaces its value from the
     * current fields, and stickyHeaderUiState maps each value through buildStickyHeaderUiState.
     * Until the first update, the header uses the default built for ground transportation.
     */
    private val searchFormParams = MutableStateFlow(CarCombinedResult())
    val stickyHeaderUiState: StateFlow<StickyHeaderUiState> = searchFormParams.map {
        buildStickyHeaderUiState(it)
    }.defaultStateIn(stickyHeaderFactory.buildDefault(SearchVertical.GROUND_TRANSPORTATION))

    /**
     * True only when a form context is set and reports isEmbedded; with no context, the name
     * fields show the whole name instead of the split main and secondary text.
     */
    private val isEmbeddedFormContext: Boolean
        get() {
            appConfig.Feature_AA_Android_Client()
            return currentFormContext?.isEmbedded ?: false
        }

    private var departure: SymeTorSearchParams? = null
    private var destination: SymeTorSearchParams? = null
    /**
     * Both lateinit values are first assigned by resetSearchParams or restoreSearchParams through
     * updateContext. Reading them earlier, as updateSearchFormParams, highlightErrors and
     * onDatesClick do, throws UninitializedPropertyAccessException.
     */
    private lateinit var departureDate: LocalDate
    private lateinit var departureTime: LocalTime
    /**
     * Zero only before a context is applied: resetting sets it to 1, restoring reads a stored
     * count that defaults to 1, and validation treats 0 as an error.
     */
    private var travelersCount = 0

    /**
     * Created on first use with this view model as its SmartyConfig. Adapter events that are
     * SmartyEvent instances go to onSmartyEvent, anything else is dropped, and adapter actions are
     * forwarded by setting action.
     */
    val smartyAdapter: SmartyResultsAdapter by lazy {
        SmartyResultsAdapter(
            SmartyContext(
                this,
                { if (it is SmartyEvent) onSmartyEvent(it) },
                action::setValue
            )
        )
    }

    /**
     * Both patterns are read from string resources once, when the view model is built, so the
     * shape of the date text is set by those resources.
     */
    private val dateFormatterV3 = DateTimeFormatter.ofPattern(getString(R.string.DAY_MONTH))
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(
        getString(R.string.WEEKDAY_COMMA_MONTH_DAY)
    )
    /**
     * Fetches suggestions for the ground-transfer kind; runSmarty further keeps only results that
     * this kind supports.
     */
    private val smartyController = SmartyController(SmartyKind.GROUND_TRANSFER)

    /**
     * Set from the form context. When true, the first layout focuses the destination field and
     * opens the keyboard, and the parameters stay hidden; restoring stored parameters turns it
     * off.
     */
    private var autoFocusDestination = false
    private var viewLaidOut = false
    /**
     * Departure and destination each keep their own store, chosen by which field has focus when a
     * location is saved or the list is cleared.
     */
    private val departureRecentItemsManager by lazy {
        RecentLocationsStore(context, SmartyKind.GROUND_TRANSFER)
    }
    private val destinationRecentItemsManager by lazy {
        RecentLocationsStore(context, SmartyKind.GROUND_TRANSFER)
    }

    private var departureHasFocus = false
    private var destinationHasFocus = false
    /**
     * Set only by onSmartySelected from its isOrigin flag; fetchUsersLocation consumes it to route
     * the located airport into the departure field.
     */
    private var currentLocationForDeparture = false
    private var currentFormContext: SymeTorSearchFormContext? = null

    /**
     * Hides the keyboard when the user presses or drags on the suggestion list; returning false
     * lets the list still handle the touch for scrolling and clicks.
     */
    val onListTouchListener = View.OnTouchListener { _: View?, event: MotionEvent ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            hideKeyboardCommand.call()
        }
        false
    }

    val onDepartureFocusChange = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
        departureHasFocus = hasFocus
        originHint.value = if (hasFocus) DEPARTURE_HINT_FOCUSED else DEPARTURE_HINT
        updateSmartyVisibility()
        hideErrors()
        if (hasFocus) {
            departureHasChanged = false
            // Only the visible text is cleared and departure itself is kept, so leaving the field
            // without picking anything restores the old name through updateDepartureField.
            setDepartureText("")
            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            } else {
                startSearchButtonVisible.value = false
            }
            scrollToTop.value = true
            // Loads the departure recent locations and offers a current-location entry resolved
            // immediately, which the destination setup hides.
            setupAdapterForDeparture()
        } else {
            updateDepartureField()
        }
        updateSearchFormParams()
    }

    val onDestinationFocusChange = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
        destinationHasFocus = hasFocus
        destinationHint.value = if (hasFocus) DESTINATION_HINT_FOCUSED else DESTINATION_HINT
        updateSmartyVisibility()
        hideErrors()
        if (hasFocus) {
            destinationHasChanged = false
            // As with departure, only the text is cleared; destination keeps its value until
            // another location is chosen.
            setDestinationText("")
            if (initialDestinationSelectionHandled) {
                switchToEditMode()
            }
            scrollToTop.value = true
            setupAdapterForDestination()
        } else {
            updateDestinationField()
        }
        updateSearchFormParams()
    }

    /**
     * Repacks the flow's value field by field into the header bundle; travelersText is the already
     * formatted traveler phrase, not the count.
     */
    private fun buildStickyHeaderUiState(searchFormParams: CarCombinedResult) = stickyHeaderFactory.buildSymeTor(
        SearchHeaderBundle.SearchSymeTorHeaderBundle(
            searchFormParams.origin,
            searchFormParams.destination,
            searchFormParams.departureDate,
            searchFormParams.departureTime,
            searchFormParams.travelersText
        )
    )

    /**
     * Clears focus in both the flag and the bound LiveData. The keyboard is hidden only when the
     * other field is not focused, so it stays open while focus moves between fields.
     */
    private fun clearDepartureFocus() {
        departureHasFocus = false
        departureLiveFocus.value = false
        if (!destinationHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    private fun clearDestinationFocus() {
        destinationHasFocus = false
        destinationLiveFocus.value = false
        if (!departureHasFocus) {
            hideKeyboardCommand.call()
        }
    }

    private fun hasFocus(): Boolean {
        return departureHasFocus || destinationHasFocus
    }

    /**
     * Restores every field color to normal and hides the error banner. It is called on most user
     * interactions, so highlighting from a failed attempt disappears as soon as the user edits
     * something.
     */
    private fun hideErrors() {
        errorVisible.value = false
        departureIconColor.value = R.color.foreground_input_placeholder
        originTextColor.value = getTextColorNormal()
        originHintTextColor.value = getHintColorNormal()
        destinationIconColor.value = R.color.foreground_input_placeholder
        destinationTextColor.value = getTextColorNormal()
        destinationHintTextColor.value = getHintColorNormal()
        datesIconColor.value = R.color.foreground_input_placeholder
        datesTextColor.value = getTextColorNormal()
    }

    /**
     * Colors each invalid field and returns whether anything is invalid: a missing departure or
     * destination, a date before today, departure equal to destination, or zero travelers. The
     * date check compares only the day, so a time earlier today still passes. Zero travelers
     * colors no field and only sets the result.
     */
    private fun highlightErrors(): Boolean {
        var error = false
        if (departure == null) {
            departureIconColor.value = getColorError()
            originTextColor.value = getColorError()
            originHintTextColor.value = getColorError()
            error = true
        }
        if (destination == null) {
            destinationIconColor.value = getColorError()
            destinationTextColor.value = getColorError()
            destinationHintTextColor.value = getColorError()
            error = true
        }
        if (departureDate.isBefore(LocalDate.now())) {
            datesIconColor.value = getColorError()
            datesTextColor.value = getColorError()
            error = true
        }
        // Compares the params objects by equality, and the destination is the field flagged. With
        // both null this branch also runs, but the null checks above have already set the error.
        if (departure == destination) {
            destinationIconColor.value = getColorError()
            destinationTextColor.value = getColorError()
            destinationHintTextColor.value = getColorError()
            error = true
        }
        if (travelersCount == 0) {
            error = true
        }
        return error
    }

    /**
     * Uses departureHasFocus to pick the store, so with neither field focused the destination list
     * is cleared. The adapter is reloaded from the store after clearing, so it shows whatever the
     * store still returns.
     */
    private fun clearUsersRecentLocation() {
        onRecentLocationCleared()
        if (departureHasFocus) {
            departureRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(departureRecentItemsManager.getRecentLocations())
        } else {
            destinationRecentItemsManager.clearRecentLocations()
            smartyAdapter.setRecentSelections(destinationRecentItemsManager.getRecentLocations())
        }
    }

    /**
     * Deletes the remote history on the IO dispatcher, then empties the stored parameters entry.
     * Only after both succeed does it clear the adapter's previous searches, back on the scope's
     * dispatcher. If either step throws, the failure goes to handleException() and the list stays
     * as it was.
     */
    private fun clearUsersSearchHistory() {
        onSearchHistoryCleared()
        viewModelScope.launch(handleException()) {
            withContext(dispatchers.io) {
                searchHistoryController.clearSearchHistory().await()
                SearchParamsStorage.clearSymeTorLiveStore(context)
            }
            smartyAdapter.setPreviousSearches(emptyList())
        }
    }

    /**
     * Hides suggestions behind a progress indicator, turns each location fix into a nearby-airport
     * list and keeps its first entry, and drops fixes that yield no airport. The airport is
     * applied on the main scheduler like a suggestion tap with CURRENT_LOCATION logging. On error
     * or completion the suggestions come back, so a stream that ends without any airport still
     * restores the list.
     */
    private fun fetchUsersLocation() {
        smartyVisible.value = false
        progressVisible.value = true

        addSubscription(
            locationController.fastLocationCoordinates
                .observeOn(schedulers.io())
                .flatMapSingle { (first, second) ->
                    nearbyAirportsRepository.listNearbyAirports(
                        first,
                        second,
                        true
                    )
                }
                .filter { list: List<Airport> -> list.isNotEmpty() }
                .map { it.first() }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                    { airport: Airport ->
                        progressVisible.value = false
                        // When the request came from the departure side, focus is forced onto
                        // departure, so onSmartyLocationItemClicked, which routes by
                        // departureHasFocus, fills the departure field.
                        if (currentLocationForDeparture) {
                            currentLocationForDeparture = false
                            departureHasFocus = true
                        }
                        onSmartyLocationItemClicked(
                            SmartyResultAirport(context, airport),
                            SmartyLoggingMode.CURRENT_LOCATION
                        )
                    },
                    {
                        progressVisible.value = false
                        smartyVisible.value = true
                    }
                ) {
                    progressVisible.value = false
                    smartyVisible.value = true
                }
        )
    }

    private fun handleCurrentLocationClicked() {
        onCurrentLocationSelected()
        doWithLocationPermission()
    }

    private fun onSearchHistoryItemClicked(item: AccountHistorySymeTorSearch) {
        // Intentionally empty
    }

    private fun onSmartyEvent(event: SmartyEvent) {
        // Routes adapter events by type; explore and popular-destination events are ignored on
        // this form.
        if (event == CurrentLocationEvent) {
            // Clearing the flag means the located airport goes to whichever field has focus,
            // instead of forcing departure.
            currentLocationForDeparture = false
            handleCurrentLocationClicked()
        } else if (event is ExploreItemEvent ||
            event is PopularFlightDestinationEvent ||
            event is PopularHotelDestinationEvent
        ) {
            // ignored
        } else if (event is SearchHistoryItemEvent) {
            onSearchHistoryItemClicked(event.item as AccountHistorySymeTorSearch)
        } else if (event is LocationEvent) {
            onSmartyLocationItemClicked(event.smartyLocation, event.loggingMode)
        } else if (event == ClearRecentLocationsEvent) {
            clearUsersRecentLocation()
        } else if (event == ClearSearchHistoryEvent) {
            clearUsersSearchHistory()
        }
    }

    /**
     * List taps are tracked as search results when a query is typed and as previous locations when
     * the box is empty; current-location picks skip this tracking. With departure focused, the
     * pick becomes the departure, and view mode follows only once a destination exists. Otherwise
     * it becomes the destination and always ends edit mode. Each pick is saved in the matching
     * recent store.
     */
    private fun onSmartyLocationItemClicked(
        smartyLocation: SmartyResultBase,
        loggingMode: SmartyLoggingMode
    ) {
        if (loggingMode === SmartyLoggingMode.LIST_ITEM) {
            if (hasTextInSearchBox()) {
                onSearchResultSelected()
            } else {
                onPreviousLocationSelected()
            }
        }

        val searchParams = SymeTorSearchParams.of(smartyLocation)
        if (departureHasFocus) {
            updateDeparture(searchParams)
            departureRecentItemsManager.saveRecentLocation(smartyLocation)
            if (destination != null) {
                switchToViewMode()
            }
        } else {
            // Any pick reaching this branch counts as the first destination choice, which enables
            // edit-mode switching on later focus changes.
            initialDestinationSelectionHandled = true
            updateDestination(searchParams)
            destinationRecentItemsManager.saveRecentLocation(smartyLocation)
            switchToViewMode()
        }
        hideErrors()
    }

    /**
     * Applies a supplied request through the same update methods as user edits, so each field, its
     * text and the header stay in step.
     */
    private fun readRequest(request: SymeTorSearchRequest) {
        updateDeparture(request.departure)
        updateDestination(request.destination)
        updateDates(Pair(request.departureDate, request.departureTime))
        updateSearchOptions(request.travelers)
    }

    /**
     * Starts a fresh form at the next full hour in the departure time zone, with one traveler.
     * Only minutes are added: at 14:20, 40 minutes give 15:00; at 14:00, 60 give 15:00; at 23:45,
     * 15 roll over to 00:00 next day. The date is taken from the same shifted value so the
     * rollover carries into it. A default departure from the form context, if any, replaces the
     * current one.
     */
    private fun resetSearchParams() {
        val localTime = TimeFormatter.getZonedDateTime(departure?.timeZoneId).toLocalDateTime()
        departureDate = localTime.plusMinutes(ONE_HOUR_IN_MINUTES - localTime.minute).toLocalDate()
        departureTime = localTime.toLocalTime().plusMinutes(ONE_HOUR_IN_MINUTES - localTime.minute)
        travelersCount = 1
        currentFormContext?.let { formContext ->
            formContext.defaultDeparture?.let { defaultDeparture ->
                departure = defaultDeparture
                updateDepartureField()
            }
        }
        updateSearchFormParams()
    }

    /**
     * Reads the last submitted request from storage; missing places stay null and a missing
     * traveler count becomes 1. All text fields and the header are refreshed afterwards, because
     * the values are assigned directly instead of through the update methods.
     */
    private fun restoreSearchParams() {
        val dateTime = SearchParamsStorage.getSymeTorDepartureDateTime(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            LocalDateTime.now()
        )
        // A stored date-time that is missing or already past is replaced by the current time,
        // rounded up to the next full hour in the same way as in resetSearchParams.
        if (dateTime == null || dateTime.isBefore(LocalDateTime.now())) {
            val now = LocalDateTime.now()
            departureDate = now.plusMinutes(ONE_HOUR_IN_MINUTES - now.minute).toLocalDate()
            departureTime = now.toLocalTime().plusMinutes(ONE_HOUR_IN_MINUTES - now.minute)
        } else {
            departureDate = dateTime.toLocalDate()
            departureTime = dateTime.toLocalTime()
        }
        departure = SearchParamsStorage.getGroundTransportationDeparture(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            null
        )
        destination = SearchParamsStorage.getGroundTransportationDestination(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            null
        )
        travelersCount = SearchParamsStorage.getGroundTransportationTravelers(
            context,
            ParamsStorageType.SUBMITTED_REQUEST,
            1
        )
        updateDepartureField()
        updateDestinationField()
        updateDatesText()
        updateSearchOptionsText()
        updateSearchFormParams()
    }

    /**
     * An empty query clears results without any request. Otherwise the previous request is
     * disposed so only the latest query applies. On failure the adapter shows a network error if
     * the device is offline and an empty result otherwise, and the subscriber then logs the error.
     * Successful results are filtered to those GROUND_TRANSFER supports before being shown.
     */
    private fun runSmarty(query: String, isOrigin: Boolean) {
        if (query.isNotEmpty()) {
            smartyDisposable?.dispose()
            smartyDisposable = smartyController.startRequest(query, null)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnError {
                    if (deviceIsOffline()) {
                        smartyAdapter.showNetworkError()
                    } else {
                        smartyAdapter.setSearchResults(null)
                    }
                }
                .toObservable()
                // Keep only results supported by ground transfers
                .map { results: List<SmartyResultBase> ->
                    val filteredResults = results.filter {
                        SmartyKind.GROUND_TRANSFER.supportsSmartyResult(it)
                    }
                    filteredResults
                }
                .subscribe(
                    { results: List<SmartyResultBase> ->
                        smartyVisible.value = true
                        smartyAdapter.setSearchResults(results)
                    },
                    RxErrorHandlers.rx3LogExceptions()
                )
            // Also registered with the view model's subscriptions, so a request still running is
            // disposed with them.
            smartyDisposable?.let(::addSubscription)
        } else {
            smartyAdapter.setSearchResults(null)
        }
    }

    private fun setDepartureText(departureText: String) {
        originText.value = departureText
    }

    private fun setDestinationText(destinationText: String) {
        this.destinationText.value = destinationText
    }

    private fun setOriginSecondary(originSecondary: String) {
        originSecondaryText.value = originSecondary
    }

    private fun setDestinationSecondary(destinationSecondary: String) {
        destinationSecondaryText.value = destinationSecondary
    }

    /**
     * Previous results are cleared so a list left over from the other field is not shown, and
     * explore options stay off.
     */
    private fun setupAdapterForDeparture() {
        smartyAdapter.setRecentSelections(departureRecentItemsManager.getRecentLocations())
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.RESOLVE_IMMEDIATELY)
    }

    /**
     * Same setup as for departure, but the current-location entry is hidden in the destination
     * list.
     */
    private fun setupAdapterForDestination() {
        smartyAdapter.setRecentSelections(destinationRecentItemsManager.getRecentLocations())
        smartyAdapter.setSearchResults(null)
        smartyAdapter.setExploreOptionEnabled(false)
        smartyAdapter.setCurrentLocationConfig(CurrentLocationConfig.HIDDEN)
    }

    /**
     * Wraps the parameters in a date selector view model, passing the accessibility color setting,
     * and asks the view to open the resulting intent.
     */
    private fun startLegacyCalendar(parameters: SymeTorDateSelectorParameters) {
        val viewModel = SymeTorDateSelectorViewModel(
            parameters,
            applicationSettings.isA11YColorEnabled
        )
        val intent = DateSelectorActivity.getActivityIntent(context, viewModel)
        command.value = OpenLegacyCalendarEvent(intent!!)
    }

    /**
     * Edit mode hides the parameters and start button while suggestions are in use. The icon is
     * swapped and its animation started only when it actually changes, so repeated calls do not
     * replay the animation.
     */
    private fun switchToEditMode() {
        paramsVisible.value = false
        startSearchButtonVisible.value = false
        if (closeIcon.value != crossIconDrawable) {
            closeIcon.value = crossIconDrawable
            closeIcon.value?.start()
        }
    }

    /**
     * View mode shows the parameters and start button, with the same one-time icon swap, this time
     * to the back icon.
     */
    private fun switchToViewMode() {
        paramsVisible.value = true
        startSearchButtonVisible.value = true
        if (closeIcon.value != backIconDrawable) {
            closeIcon.value = backIconDrawable
            closeIcon.value?.start()
        }
    }

    /**
     * Fills four texts from the same date and time: two date texts from the resource patterns, the
     * time alone, and a combined text built from both.
     */
    private fun updateDatesText() {
        datesText.value = dateTimeFormatter.format(departureDate)
        datesV3Text.value = dateFormatterV3.format(departureDate)
        timeText.value = TimeFormatter.realFormatTimeComponent(context, departureTime)
        timeV3Text.value = TimeFormatter.formatTimeWithWeekdayBasedOn24HourSetting(
            context, LocalDateTime.of(
                departureDate,
                departureTime
            ), false
        )
    }

    /**
     * Sets departure and drops departure focus. With no destination yet, focus moves straight to
     * the destination field; otherwise suggestions hide and the first destination step counts as
     * done.
     */
    private fun updateDeparture(searchParams: SymeTorSearchParams?) {
        departure = searchParams
        clearDepartureFocus()
        updateDepartureField()
        if (destination == null) {
            destinationHasFocus = true
            destinationLiveFocus.value = true
        } else {
            updateSmartyVisibility()
            initialDestinationSelectionHandled = true
        }
        updateSearchFormParams()
    }

    /**
     * In an embedded context the text is split. For a form name "A, B" the main text is "A"; for a
     * display name "A, B, C" the secondary text is "B, C", since the split stops at two parts. A
     * name without a comma gives an empty secondary text. Otherwise the whole form name is shown,
     * and a null departure gives empty text.
     */
    private fun updateDepartureField() {
        if (isEmbeddedFormContext) {
            setDepartureText(departure?.getCheddarSearchFormName()?.split(",")?.getOrNull(0)?.trim() ?: "")
            setOriginSecondary(departure?.displayName?.split(",", limit = 2)?.getOrNull(1)?.trim() ?: "")
        } else {
            setDepartureText(departure?.getCheddarSearchFormName() ?: "")
        }
    }

    /**
     * Unlike updateDeparture, focus never moves on; suggestions hide unless departure still has
     * focus.
     */
    private fun updateDestination(searchParams: SymeTorSearchParams?) {
        destination = searchParams
        clearDestinationFocus()
        updateDestinationField()
        updateSmartyVisibility()
        updateSearchFormParams()
    }

    /**
     * Same split rules as updateDepartureField, applied to the destination.
     */
    private fun updateDestinationField() {
        if (isEmbeddedFormContext) {
            setDestinationText(destination?.getCheddarSearchFormName()?.split(",")?.getOrNull(0)?.trim() ?: "")
            setDestinationSecondary(destination?.displayName?.split(",", limit = 2)?.getOrNull(1)?.trim() ?: "")
        } else {
            setDestinationText(destination?.getCheddarSearchFormName() ?: "")
        }
    }

    /**
     * Uses a plural resource, so the wording follows the count, one traveler versus several.
     */
    private fun updateSearchOptionsText() {
        searchOptionsText.value = getQuantityString(
            R.plurals.NUMBER_OF_TRAVELERS_LOWERCASE,
            travelersCount
        )
    }

    /**
     * Snapshots the current fields into a new value for the header flow. It reads the lateinit
     * date and time and the already formatted traveler text, so that text must be updated before
     * this call.
     */
    private fun updateSearchFormParams() {
        searchFormParams.update {
            CarCombinedResult(departure, destination, departureDate, departureTime, searchOptionsText.value)
        }
    }

    private fun updateSmartyVisibility() {
        smartyVisible.value = departureHasFocus || destinationHasFocus
    }

    /**
     * Lets the next updateContext call apply a new context, since updateContext ignores calls
     * while a context is set.
     */
    fun clearFormContext() {
        currentFormContext = null
    }

    /**
     * Drops focus from whichever fields hold it, then hides suggestions; keyboard hiding follows
     * the rules of the two clear methods.
     */
    fun collapse() {
        if (departureHasFocus) {
            clearDepartureFocus()
        }
        if (destinationHasFocus) {
            clearDestinationFocus()
        }
        updateSmartyVisibility()
    }

    fun dispatchVelraNorEvents() {
        asyncEventDispatchingScheduler.dispatchEvents()
    }

    /**
     * Asks the view for location permission with fetchUsersLocation as the work to run. The
     * explanation text is the package-origin kind's string with the brand name filled in.
     */
    fun doWithLocationPermission() {
        action.value = DoWithLocationPermissionAction(
            { this.fetchUsersLocation() },
            i18NUtils.getString(
                SmartyKind.PACKAGE_ORIGIN.permissionExplanationRes,
                getString(R.string.BRAND_NAME)
            )
        )
    }

    fun generateActivityInfo(context: Context) {
        activityInfo = lannenexTrackingHelper.generateActivityInfo(context)
    }

    override fun getCurrentK4BCompany(): Company? {
        return kayakContext.userResources.currentUserProfile?.company
    }

    override fun getCurrentLocationConfig(): CurrentLocationConfig? {
        return CurrentLocationConfig.HIDDEN
    }

    override fun getOriginCityNameForPopularResults(): String? {
        return null
    }

    val ptcDelegate: GroundTransportationPTCDelegate
        get() = GroundTransportationPTCDelegate(travelersCount)

    /**
     * Returns the focused field's text, and an empty string when that text is empty or neither
     * field has focus.
     */
    override fun getTextInSearchBox(): String {
        if (hasTextInSearchBox()) {
            if (departureHasFocus) {
                return originText.value.orEmpty()
            } else if (destinationHasFocus) {
                return destinationText.value.orEmpty()
            }
        }
        return ""
    }

    override fun hasTextInSearchBox(): Boolean {
        if (departureHasFocus && !originText.value.isNullOrEmpty()) {
            return true
        }
        if (destinationHasFocus && !destinationText.value.isNullOrEmpty()) {
            return true
        }
        return false
    }

    override fun isFlightStyle(): Boolean {
        return false
    }

    override fun isHideMulticityHistory(): Boolean {
        return false
    }

    override fun isPriceAlert(): Boolean {
        return false
    }

    /**
     * While editing after the first destination choice, close leaves edit mode and keeps the form;
     * otherwise it closes the form.
     */
    fun onCloseClick() {
        if (hasFocus() && initialDestinationSelectionHandled) {
            collapse()
            switchToViewMode()
        } else {
            closeCommand.call()
        }
    }

    /**
     * Reads the date and time chosen in the selector result and applies them like any other date
     * change.
     */
    fun onDateSelected(data: Intent) {
        val result = DateSelectorResults.getDateTimeResult(data)
        updateDates(result)
    }

    /**
     * Errors are cleared first. The date and time are converted by CalendarUtils into the numeric
     * forms the selector parameters take, with the time widened to Long for startTimeSeconds.
     */
    fun onDatesClick() {
        hideErrors()
        val dateMillis = CalendarUtils.epochMillisFromLocalDate(departureDate)
        val timeSeconds = CalendarUtils.secondOfDayFromLocalTime(departureTime)
        val legacySelectorParameters = SymeTorDateSelectorParameters(
            dateMillis,
            startTimeSeconds = timeSeconds.toLong()
        )
        startLegacyCalendar(legacySelectorParameters)
    }

    /**
     * The view handles the command; only the destination hint string differs from onOriginClicked.
     */
    fun onDestinationClicked() {
        val intent = smartyIntentBuilder.buildIntent(
            context,
            R.string.SMARTY_HINT_PACKAGE_SEARCH_DESTINATION
        )
        command.value = OpenDestinationSearchEvent(intent)
    }

    /**
     * Acts only on the first layout pass. With auto-focus on, it posts focus to the destination
     * field and fires the show-keyboard command 600 ms later on the main scheduler.
     */
    fun onLayoutUpdateListener(): View.OnLayoutChangeListener {
        return View.OnLayoutChangeListener { _: View?,
                                             _: Int,
                                             _: Int,
                                             _: Int,
                                             _: Int,
                                             _: Int,
                                             _: Int,
                                             _: Int,
                                             _: Int ->
            if (!viewLaidOut) {
                viewLaidOut = true
                if (autoFocusDestination) {
                    destinationLiveFocus.postValue(true)
                    // Show the keyboard after a short delay
                    Completable.fromAction { showKeyboardCommand.call() }
                        .delaySubscription(600L, TimeUnit.MILLISECONDS, schedulers.main())
                        .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
                }
            }
        }
    }

    fun onOriginClicked() {
        val intent = smartyIntentBuilder.buildIntent(
            context,
            R.string.SMARTY_HINT_PACKAGE_SEARCH_ORIGIN
        )
        command.value = OpenOriginSearchEvent(intent)
    }

    fun onSearchOptionClick() {
        hideErrors()
        action.value = SymeTorTravelersDialogKey
    }

    /**
     * Reads a result from a separate search screen; missing data or an unreadable result does
     * nothing. Origin and destination updates go to the matching update method. A current-location
     * result records isOrigin, so the located airport fills the side that asked for it.
     */
    fun onSmartySelected(activityResult: ActivityResult, isOrigin: Boolean) {
        activityResult.data?.let { data ->
            val smartyResult = smartyIntentReader.read(data, isOrigin)
            smartyResult?.let {
                when (smartyResult) {
                    is SymeTorSmartyResult.SymeTorUpdateOrigin -> {
                        updateDeparture(smartyResult.location)
                    }

                    is SymeTorSmartyResult.SymeTorUpdateDestination -> {
                        updateDestination(smartyResult.location)
                    }

                    is SymeTorSmartyResult.SymeTorSearchHistory -> {
                        onSearchHistoryItemClicked(smartyResult.searchHistory)
                    }

                    is SymeTorSmartyResult.SymeTorCurrentLocation -> {
                        currentLocationForDeparture = isOrigin
                        handleCurrentLocationClicked()
                    }
                }
            }
        }
    }

    /**
     * Text changes for an unfocused field are ignored. Names written back after a selection arrive
     * after focus is already cleared, so they do not start suggestion requests.
     */
    fun onSmartyTextChange(query: String, isDeparture: Boolean) {
        val shouldUpdate = if (isDeparture) {
            departureHasFocus
        } else {
            destinationHasFocus
        }

        if (shouldUpdate) {
            if (isDeparture) {
                setDepartureText(query)
            } else {
                setDestinationText(query)
            }
            runSmarty(query, isDeparture)
        }
    }

    /**
     * If validation fails, the banner shows the generic parameters error. Otherwise the request is
     * built, and storing the submitted parameters starts on the IO scheduler without being
     * awaited. The search command is emitted at once. The non-null assertions hold because
     * highlightErrors reports an error whenever departure or destination is null.
     */
    @SuppressLint("CheckResult")
    fun onStartSearchClick() {
        if (highlightErrors()) {
            errorMessage.value = getString(R.string.CAR_SEARCH_PARAMS_ERROR)
            errorVisible.value = true
        } else {
            val searchRequest = SymeTorSearchRequest(
                departure = departure!!,
                destination = destination!!,
                departureDate = departureDate,
                departureTime = departureTime,
                travelers = travelersCount
            )
            symeTorParamsManager.storeSubmittedSearchParams(searchRequest)
                .subscribeOn(schedulers.io())
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
            startSearchCommand.value = searchRequest
        }
    }

    /**
     * Swaps the two places and their texts; a focused field passes its focus to the opposite
     * field.
     */
    fun onSwapClick() {
        val origin = departure
        departure = destination
        destination = origin
        updateDepartureField()
        updateDestinationField()
        if (departureHasFocus) {
            departureHasFocus = false
            destinationLiveFocus.value = true
        } else if (destinationHasFocus) {
            destinationHasFocus = false
            departureLiveFocus.value = true
        }
        updateSearchFormParams()
    }

    /**
     * Re-applies the current close-icon tint to both drawables, since the tint was otherwise set
     * only when they were created.
     */
    fun refreshCloseIconDrawable() {
        val tint = getCloseIconTint(context)
        crossIconDrawable?.setTint(tint)
        backIconDrawable?.setTint(tint)
    }

    /**
     * The reset flag is cleared before restoring, so each time the flag is set it causes one
     * restore.
     */
    fun restoreParamsIfNeeded() {
        if (SearchParamsStorage.isResetGroundTransportationParams(context)) {
            SearchParamsStorage.setResetGroundTransportationParams(context, false)
            restoreSearchParams()
        }
    }

    override fun shouldUpsellSearchHistory(): Boolean {
        return false
    }

    /**
     * Acts only for a Request context that asks for highlighting. Fields are colored first; the
     * banner shows the given message and stays visible when the message is empty but a field is
     * invalid.
     */
    fun showValidationError(validationError: String) {
        val formContext = currentFormContext
        if (formContext is SymeTorSearchFormContext.Request && formContext.highlightErrors) {
            val highlightErrors = highlightErrors()
            errorMessage.value = validationError
            errorVisible.value = validationError.isNotEmpty() || highlightErrors
        }
    }

    /**
     * Only the first context counts until clearFormContext. A reset request starts fresh
     * parameters; otherwise stored ones are restored, auto-focus is dropped and the first
     * destination step counts as done. A Request context then overwrites the fields from its
     * request, DefaultEmbedded enters view mode, FrontDoor and None add nothing, and any other
     * context throws. Without auto-focus, the parameters and start button show at once.
     */
    fun updateContext(formContext: SymeTorSearchFormContext) {
        if (currentFormContext != null) {
            return
        }

        currentFormContext = formContext
        autoFocusDestination = formContext.autoFocusPickupLocation
        if (searchParamsStorageHandler.shouldResetSearchParams()) {
            resetSearchParams()
        } else {
            restoreSearchParams()
            autoFocusDestination = false
            initialDestinationSelectionHandled = true
        }

        if (formContext is SymeTorSearchFormContext.Request) {
            initialDestinationSelectionHandled = true
            readRequest(formContext.request)
        } else if (formContext == SymeTorSearchFormContext.DefaultEmbedded) {
            switchToViewMode()
            initialDestinationSelectionHandled = true
        } else if (formContext !is SymeTorSearchFormContext.FrontDoor && formContext != SymeTorSearchFormContext.None) {
            throw NoWhenBranchMatchedException()
        }

        if (!autoFocusDestination) {
            paramsVisible.value = true
            startSearchButtonVisible.value = true
        }

        // Date and traveler texts are refreshed here because resetSearchParams sets the values
        // without formatting them.
        updateDatesText()
        updateSearchOptionsText()
    }

    /**
     * Applies a new date and time, refreshes their texts, clears error coloring and rebuilds the
     * header.
     */
    fun updateDates(dateTimePair: Pair<LocalDate, LocalTime>) {
        departureDate = dateTimePair.first
        departureTime = dateTimePair.second
        updateDatesText()
        hideErrors()
        updateSearchFormParams()
    }

    /**
     * The stored count and its text change here, and the sticky header is rebuilt with the new
     * text.
     */
    fun updateSearchOptions(travelersNumber: Int) {
        travelersCount = travelersNumber
        // Must run before updateSearchFormParams, which copies searchOptionsText into the header.
        updateSearchOptionsText()
        updateSearchFormParams()
    }

    companion object {
        /**
         * Used to round times up to the next full hour: adding 60 minus the current minute always
         * lands on minute zero.
         */
        private const val ONE_HOUR_IN_MINUTES = 60L
        private val DEPARTURE_HINT = R.string.GT_SMARTY_HINT_SEARCH_DEPARTURE
        private val DEPARTURE_HINT_FOCUSED = R.string.GT_SMARTY_HINT_SEARCH_FOCUSED
        private val DESTINATION_HINT = R.string.GT_SMARTY_HINT_SEARCH_DESTINATION
        /**
         * Both fields show the same hint while focused.
         */
        private val DESTINATION_HINT_FOCUSED = DEPARTURE_HINT_FOCUSED
    }
}
