/*
 * Backs a form for creating a car rental price alert. It keeps pickup and drop-off locations, a
 * same-drop-off flag, a pickup/drop-off date-time range and the selected car classes in
 * SavedStateHandle LiveData, so they survive process recreation. Derived LiveData turn that state
 * into display text and the save-button state. SingleLiveEvent commands ask the UI to open the
 * location search, date picker or car-type picker, and the handle*Result methods write the picker
 * results back. Saving runs onCreateClicked, then requestNotificationPermission, which either
 * emits a permission action or builds the alert through one of two request paths chosen by a
 * feature flag.
 */
package com.pelratra.android.pricealerts.params

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import action.Action
import app.datetime.TimeFormatter
import app.datetime.epochMillisFromLocalDate
import app.datetime.secondOfDayFromLocalTime
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.account.history.model.AccountHistoryCarSearchLocation
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.server.model.business.CarsConfigClassType
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.dateselector.DateSelectorResults
import com.pelratra.android.dateselector.cars.CarDateSelectorParameters
import com.pelratra.android.dateselector.cars.CarDateSelectorViewModel
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.cars.CarTypeLabelFormatter
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.CarExactPriceAlertRequestParams
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.service.PriceAlertsService
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.model.CityLocation
import com.pelratra.android.smarty.model.SmartyDefaults
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.params.CarSearchPageType
import com.pelratra.android.tracking.lannenex.CalendarEvent
import server.ServerConfigProvider
import app.settings.ApplicationSettings
import app.smarty.lannenex.LannenexSmartyBundle
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

/**
 * Most dependencies are used only when an action runs. The server config supplies the full car
 * class list, the login controller and feature config decide gating and which save path runs, and
 * the factories build the exact alert and the calendar heat-map parameters.
 */
class PriceAlertAddCarAlertViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    private val currencyRepository: CurrencyRepository,
    private val serverMonitor: ServerConfigProvider,
    private val lannenexSmartyBundle: LannenexSmartyBundle,
    private val loginController: LoginController,
    private val appConfig: AppFeatureConfig,
    private val loginChallengeLauncher: LoginChallengeLauncher,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val applicationSettings: ApplicationSettings,
    private val irisPriceAlertRequestFactory: PriceAlertRequestFactory,
    private val carPriceHeatMapFactory: CarPriceHeatMapParametersFactory,
    private val carTypesLabelFormatter: CarTypeLabelFormatter,
) : BaseViewModel(app) {

    companion object {
        /**
         * Noon is used for both pickup and drop-off whenever no time has been chosen. This applies
         * here in setupDefaults, in onDatesClicked and in both request builders.
         */
        private val DEFAULT_PICKUP_DROP_OFF_TIME: LocalTime = LocalTime.of(12, 0)
        /**
         * A fresh form spans today+7 to today+14, both at noon. The request builders and
         * onDatesClicked repeat these 7-day offsets as literals, so changing these constants alone
         * does not change their fallbacks.
         */
        private const val DEFAULT_PICKUP_DAYS_AHEAD = 7L
        private const val DEFAULT_DROP_OFF_DAYS_AHEAD = 7L

        /**
         * These are keys into SavedStateHandle. Renaming one means values saved under the old key
         * are no longer restored.
         */
        private const val KEY_PICKUP_LOCATION = "PriceAlertAddCarAlertViewModel.KEY_PICKUP_LOCATION"
        private const val KEY_DROP_OFF_LOCATION = "PriceAlertAddCarAlertViewModel.KEY_DROP_OFF_LOCATION"
        private const val KEY_SAME_DROP_OFF = "PriceAlertAddCarAlertViewModel.KEY_SAME_DROP_OFF"
        private const val KEY_DATES = "PriceAlertAddCarAlertViewModel.KEY_DATES"
        private const val KEY_CAR_TYPES = "PriceAlertAddCarAlertViewModel.KEY_CAR_TYPES"
    }

    /**
     * This is evaluated on every access rather than cached, so each save attempt asks the delegate
     * again.
     */
    private val hasNotificationPermission: Boolean
        get() = notificationsPermissionsDelegate.hasUserPermission()

    val action = SingleLiveEvent<Action>()

    private val pickupLocation = savedStateHandle.getLiveData<CarSearchLocationParams?>(KEY_PICKUP_LOCATION)
    private val dropOffLocation = savedStateHandle.getLiveData<CarSearchLocationParams?>(KEY_DROP_OFF_LOCATION)
    /**
     * The default of true applies only when nothing is stored under the key, so a first launch
     * treats drop-off as the pickup location.
     */
    private val sameDropOff = savedStateHandle.getLiveData(KEY_SAME_DROP_OFF, true)
    /**
     * Holds the (pickup, drop-off) date-times. It stays null until setupDefaults, a date picker
     * result or a history pick sets it.
     */
    private val dates = savedStateHandle.getLiveData<Pair<LocalDateTime, LocalDateTime>?>(KEY_DATES)
    private val carTypes = savedStateHandle.getLiveData<ArrayList<CarsConfigClassType>?>(KEY_CAR_TYPES)

    val pickupText = pickupLocation.map { it?.displayName }
    val sameDropOffChecked: LiveData<Boolean> = sameDropOff
    /**
     * Each source callback passes its fresh value, and the other two arguments default to the
     * current field values. When same drop-off is on, the text shows the pickup name even if
     * dropOffLocation holds a different place.
     */
    val dropOffText: LiveData<CharSequence?> = MediatorLiveData<CharSequence?>().apply {
        addSource(pickupLocation) { onDropOffTextUpdated(pickupLocation = it) }
        addSource(dropOffLocation) { onDropOffTextUpdated(dropOffLocation = it) }
        addSource(sameDropOffChecked) { onDropOffTextUpdated(sameDropOff = it) }
    }
    /**
     * The drop-off row shows only when the flag is explicitly false; a null flag keeps it hidden.
     */
    val dropOffVisible = sameDropOffChecked.map { checked -> checked == false }
    val datesText = dates.map { onDatesTextUpdated(it) }
    /**
     * The formatter receives both the full server class list and the current selection, which may
     * be null before setupDefaults runs.
     */
    val carTypesText = carTypes.map { carTypesLabelFormatter.formatLabel(getAllCarTypes(), it) }

    /**
     * Car types are not a source here, so an empty car selection never disables saving.
     */
    val saveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(pickupLocation) { onSaveEnabledUpdated(pickupLocation = it) }
        addSource(dropOffLocation) { onSaveEnabledUpdated(dropOffLocation = it) }
        addSource(sameDropOffChecked) { onSaveEnabledUpdated(sameDropOff = it) }
        addSource(dates) { onSaveEnabledUpdated(dates = it) }
    }

    val pickupLocationSelectCommand = SingleLiveEvent<Intent>()
    val dropOffLocationSelectCommand = SingleLiveEvent<Intent>()
    val datesLaunchCommand = SingleLiveEvent<CarDateSelectorViewModel>()
    val carTypesClickCommand = SingleLiveEvent<Set<String>>()
    /**
     * Carries the built exact alert, or null when either location is missing.
     */
    val createPriceAlertCommand = SingleLiveEvent<CarExactAlert?>()

    /**
     * Merges a history entry's separate date and time into the LocalDateTime form stored in dates.
     */
    private fun dateTime(pickup: AccountHistoryCarSearchLocation): LocalDateTime = pickup.date.atTime(pickup.time)

    private fun getAllCarTypes(): List<CarsConfigClassType> = serverMonitor.serverConfig().cars.classTypes

    /**
     * Only CityLocation results convert. Any other item type gives null, and the callers then
     * leave the state unchanged.
     */
    private fun Intent.getLocation(): CarSearchLocationParams? =
        (SmartyResultIntents.getSmartyItem(this) as? CityLocation)?.let { CarSearchLocationParams.Builder.buildFrom(it) }

    /**
     * The current value for the side being edited goes into the tracking bundle, for example the
     * pickup location when isForPickup is true.
     */
    private fun getSmartyIntent(isForPickup: Boolean): Intent {
        val trackingMarkerData = (if (isForPickup) pickupLocation else dropOffLocation).value
        val dataBundle = lannenexSmartyBundle.fromCarSearch(false, isForPickup, "trip", trackingMarkerData)
        return SmartyIntentBuilder(context)
            .setSmartyKind(SmartyKind.CAR_V2)
            .setIsPriceAlert(true)
            .setSearchHistoryEnabled(true)
            .setLannenexDataBundle(dataBundle)
            .build()
    }

    /**
     * A history pick overwrites pickup, drop-off and dates together, whichever field launched the
     * search. The same-drop-off flag is left as it was.
     */
    private fun handleHistoryResult(data: Intent) {
        val historyItem = SmartyResultIntents.getCarSearchHistory(data)

        pickupLocation.value = historyItem.pickupLocationParams
        dropOffLocation.value = historyItem.dropoffLocationParams
        dates.value = dateTime(historyItem.pickup) to dateTime(historyItem.dropoff)
    }

    /**
     * A null range yields null text, so the field stays blank until dates exist. The day format
     * comes from a localized string resource.
     */
    private fun onDatesTextUpdated(dates: Pair<LocalDateTime, LocalDateTime>?): CharSequence? {
        return dates?.let {
            val (pickupDate, dropOffDate) = dates
            val formatter = DateTimeFormatter.ofPattern(getString(StringResources.WEEKDAY_MONTH_DAY))
            getString(
                StringResources.CARS_PRICE_ALERT_DATE_RANGE,
                formatter.format(pickupDate),
                TimeFormatter.realFormatTimeComponent(context, pickupDate),
                formatter.format(dropOffDate),
                TimeFormatter.realFormatTimeComponent(context, dropOffDate)
            )
        }
    }

    private fun onDropOffTextUpdated(
        pickupLocation: CarSearchLocationParams? = this.pickupLocation.value,
        dropOffLocation: CarSearchLocationParams? = this.dropOffLocation.value,
        sameDropOff: Boolean? = this.sameDropOff.value
    ) {
        // A null flag falls to the drop-off branch, the same as false.
        val text = if (sameDropOff == true) {
            pickupLocation.let {
                it?.displayName
            }
        } else {
            dropOffLocation.let {
                it?.displayName
            }
        }
        (this.dropOffText as MutableLiveData<CharSequence?>).value = text
    }

    /**
     * Example: pickup is set, sameDropOff is false, dropOff is null and dates are set, so the
     * result is false. A null sameDropOff counts as true here.
     */
    private fun onSaveEnabledUpdated(
        pickupLocation: CarSearchLocationParams? = this.pickupLocation.value,
        dropOffLocation: CarSearchLocationParams? = this.dropOffLocation.value,
        sameDropOff: Boolean? = this.sameDropOff.value,
        dates: Pair<LocalDateTime, LocalDateTime>? = this.dates.value
    ) {
        (this.saveEnabled as MutableLiveData<Boolean>).value = pickupLocation != null &&
            ((sameDropOff ?: true) || dropOffLocation != null) &&
            dates != null
    }

    /**
     * Returns null if either location is null, even when same drop-off is on. Destination city:
     * same drop-off reuses the origin city; otherwise a null or empty drop-off airport code sends
     * the drop-off cityId; a non-empty code sends null.
     */
    fun createExactCarPriceAlertRequest(): CarExactAlert? {
        val pickupLocation = pickupLocation.value
        val dropOffLocation = dropOffLocation.value
        if (pickupLocation == null || dropOffLocation == null) return null

        val carCategories: List<String> = (carTypes.value ?: emptyList()).map { it.filterKey }
        val dates = dates.value
        val departureDate = dates?.first?.toLocalDate() ?: LocalDate.now().plusDays(7L)
        val returnDate = dates?.second?.toLocalDate() ?: departureDate.plusDays(7L)
        val departureTime = dates?.first?.toLocalTime() ?: DEFAULT_PICKUP_DROP_OFF_TIME
        val returnTime = dates?.second?.toLocalTime() ?: DEFAULT_PICKUP_DROP_OFF_TIME

        val isSameDropOff = sameDropOff.value ?: true
        val airportCode = pickupLocation.airportCode
        // With same drop-off, the pickup airport code is sent as the drop-off code as well.
        val airportDropOffCode = if (isSameDropOff) airportCode else dropOffLocation.airportCode

        // On this path the origin city is sent even when the pickup has an airport code, unlike
        // createPriceAlert.
        val originCityCode = pickupLocation.cityId
        val destinationCityCode = if (isSameDropOff) {
            originCityCode
        } else if (airportDropOffCode.isNullOrEmpty()) {
            dropOffLocation.cityId
        } else {
            null
        }

        // toInt throws NumberFormatException unless the city id is numeric text. A null id stays
        // null.
        val originId = originCityCode?.toInt()
        val destinationId = destinationCityCode?.toInt()

        val params = CarExactPriceAlertRequestParams(
            departureDate, returnDate,
            originId, destinationId,
            airportCode, airportDropOffCode,
            departureTime, returnTime, carCategories
        )
        return irisPriceAlertRequestFactory.createCarExactPriceAlert(params)
    }

    /**
     * Builds a PriceAlertCreationRequest and hands it straight to PriceAlertsService. Nothing is
     * returned or emitted here.
     */
    fun createPriceAlert() {
        val pickupLocation = pickupLocation.value
        val dropOffLocation = dropOffLocation.value
        if (pickupLocation == null || dropOffLocation == null) return

        val carCategories: List<String> = (carTypes.value ?: emptyList()).map { it.filterKey }
        val dates = dates.value
        val pickupDate = dates?.first?.toLocalDate() ?: LocalDate.now().plusDays(7L)
        val dropOffDate = dates?.second?.toLocalDate() ?: pickupDate.plusDays(7L)
        val pickupTime = dates?.first?.toLocalTime() ?: DEFAULT_PICKUP_DROP_OFF_TIME
        val dropOffTime = dates?.second?.toLocalTime() ?: DEFAULT_PICKUP_DROP_OFF_TIME

        val airportCode = pickupLocation.airportCode

        var originCityId: String? = null

        // The pickup city is only sent when the pickup has no airport code
        pickupLocation.cityId?.let { cityId ->
            if (airportCode == null || airportCode.isEmpty()) originCityId = cityId
        }

        // With same drop-off, the destination mirrors originCityId, so it is also null whenever
        // the pickup had an airport code.
        val isSameDropOff = sameDropOff.value ?: true
        val airportDropOffCode = if (isSameDropOff) airportCode else dropOffLocation.airportCode
        val destinationCityId = if (isSameDropOff) {
            originCityId
        } else if (airportDropOffCode.isNullOrEmpty()) {
            dropOffLocation.cityId
        } else {
            null
        }

        val request = PriceAlertCreationRequest(
            isUserLoggedIn = loginController.isUserSignedIn(),
            currencyCode = currencyRepository.selectedCurrencyCode,
            pickupDate = pickupDate,
            dropOffDate = dropOffDate,
            pickupCity = originCityId,
            dropOffCity = destinationCityId,
            pickupAirportCode = airportCode,
            dropOffAirportCde = airportDropOffCode,
            pickTime = pickupTime.hour,
            dropTime = dropOffTime.hour,
            carTypes = carCategories,
            deliveryFrequencyKey = PriceAlertFrequency.DAILY
        )

        PriceAlertsService.addAlert(request)
    }

    fun getSaveText(): Int = PriceAlertMessage.ADD_ALERT_BUTTON.message

    fun handleCarTypesPickerResult(newSelections: Set<String>) {
        // The result keeps the server's order and drops keys the server does not know. Example:
        // server list [A, B, C] and selection {C, A, Z} give [A, C]. An empty selection stores an
        // empty list rather than null, so setupDefaults will not refill it.
        carTypes.value = getAllCarTypes().filterTo(ArrayList(newSelections.size)) { newSelections.contains(it.filterKey) }
    }

    fun handleDatePickerResult(data: Intent) {
        // The date picker returns dates and times separately; they are combined into the same pair
        // shape used everywhere else.
        dates.value = DateSelectorResults.getRangeStart(data).atTime(DateSelectorResults.getPickupTime(data)) to
            DateSelectorResults.getRangeEnd(data).atTime(DateSelectorResults.getDropoffTime(data))
    }

    fun handleDropOffLocationResult(data: Intent) {
        // A history result replaces both locations and the dates. A plain city result replaces
        // only the drop-off.
        if (SmartyResultIntents.hasCarSearchHistory(data)) {
            handleHistoryResult(data)
        } else {
            val location = data.getLocation()
            if (location != null) {
                dropOffLocation.value = location
            }
        }
    }

    fun handlePickupLocationResult(data: Intent) {
        // The same history handling as the drop-off path; otherwise only the pickup changes.
        if (SmartyResultIntents.hasCarSearchHistory(data)) {
            handleHistoryResult(data)
        } else {
            val location = data.getLocation()
            if (location != null) {
                pickupLocation.value = location
            }
        }
    }

    fun onCarTypesClicked() {
        // A null selection is sent as an empty set.
        carTypesClickCommand.value = carTypes.value?.map { it.filterKey }?.toSet().orEmpty()
    }

    /**
     * When the login challenge is shown, nothing is saved in this call. The alert is created only
     * through requestNotificationPermission.
     */
    fun onCreateClicked(activity: Activity, loginIntentResultLauncher: ActivityResultLauncher<Intent>) {
        if (appConfig.Feature_Gate_Price_Alerts() && !loginController.isUserSignedIn()) {
            loginChallengeLauncher.launchLoginChallenge(
                activity = activity,
                challengeType = LoginChallengeType.CONTEXTUAL_PRICE_ALERT,
                eventInvoker = LannenexLoginPayloadEventInvoker.PRICE_ALERTS,
                loginHints = null,
                resultLauncher = loginIntentResultLauncher
            )
        } else {
            requestNotificationPermission()
        }
    }

    @Suppress("MagicNumber")
    fun onDatesClicked() {
        val dates = dates.value
        // These fallbacks match the request builders, so the calendar opens on the same range a
        // save without chosen dates would send.
        val pickup = dates?.first?.toLocalDate() ?: LocalDate.now().plusDays(7L)
        val dropoff = dates?.second?.toLocalDate() ?: pickup.plusDays(7L)
        val pickupTime = dates?.first?.toLocalTime() ?: DEFAULT_PICKUP_DROP_OFF_TIME
        val dropoffTime = dates?.second?.toLocalTime() ?: DEFAULT_PICKUP_DROP_OFF_TIME
        // A one-way search is sent only when the flag is explicitly false; null counts as a round
        // trip.
        val searchType =
            if (sameDropOff.value == false) CarSearchPageType.ONEWAY.lannenexFormTypeKey else CarSearchPageType.ROUNDTRIP.lannenexFormTypeKey

        val calendarParameters = CarDateSelectorParameters(
            pickup.epochMillisFromLocalDate(),
            dropoff.epochMillisFromLocalDate(),
            PriceAlertDefaults.getEarliestAllowedDateForCars().epochMillisFromLocalDate(),
            pickupTime.secondOfDayFromLocalTime(),
            dropoffTime.secondOfDayFromLocalTime(),
            searchType
        )

        // The nullable current locations and car types are passed through unchanged.
        val priceCacheParameters = carPriceHeatMapFactory.createHeatMapParams(
            pickupLocation.value,
            dropOffLocation.value,
            carTypes.value
        )
        datesLaunchCommand.value = CarDateSelectorViewModel(
            calendarParameters,
            appConfig.Feature_Cars_Calendar_A11Y_Color(),
            CalendarEvent.PRICE_ALERT_CAR,
            priceCacheParameters
        )
    }

    fun onDropOffClicked() {
        dropOffLocationSelectCommand.value = getSmartyIntent(false)
    }

    fun onPickupClicked() {
        pickupLocationSelectCommand.value = getSmartyIntent(true)
    }

    fun onSameDropOffClicked() {
        // Flips the flag: true becomes false, false becomes true, and null becomes false.
        val checked = sameDropOff.value == false

        val pickupLocation = pickupLocation.value
        val dropOffLocation = dropOffLocation.value

        // When same drop-off is turned on without a drop-off location, the pickup is copied into
        // it. Both request builders return early on a null drop-off. The copy is written before
        // the flag, so the mediators see the new drop-off first.
        if (checked && pickupLocation != null && dropOffLocation == null) {
            this.dropOffLocation.value = pickupLocation
        }

        sameDropOff.value = checked
    }

    fun requestNotificationPermission() {
        // Without permission, this emits an action carrying the short names (falling back to full
        // display names) and creates no alert on this call.
        if (!hasNotificationPermission) {
            action.value = NotificationPermissionAction(
                pickupLocation.value?.let { it.shortDisplayName ?: it.displayName },
                dropOffLocation.value?.let { it.shortDisplayName ?: it.displayName },
                notificationsPermissionsDelegate,
                applicationSettings
            )
        } else if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            createPriceAlertCommand.value = createExactCarPriceAlertRequest()
        } else {
            createPriceAlert()
        }
    }

    /**
     * Fills only values that are still null, so restored or user-chosen state is kept. One default
     * city object is used for both locations, and drop-off is filled even when same drop-off is
     * on.
     */
    fun setupDefaults(context: Context) {
        val setPickup = pickupLocation.value == null
        val setDropOff = dropOffLocation.value == null

        if (setPickup || setDropOff) {
            val defaultCity = CarSearchLocationParams.Builder.buildFrom(SmartyDefaults.defaultCity(context))
            if (setPickup) {
                pickupLocation.value = defaultCity
            }
            if (setDropOff) {
                dropOffLocation.value = defaultCity
            }
        }
        if (dates.value == null) {
            val checkIn = LocalDate.now().plusDays(DEFAULT_PICKUP_DAYS_AHEAD)
            val checkOut = checkIn.plusDays(DEFAULT_DROP_OFF_DAYS_AHEAD)
            dates.value = checkIn.atTime(DEFAULT_PICKUP_DROP_OFF_TIME) to checkOut.atTime(DEFAULT_PICKUP_DROP_OFF_TIME)
        }
        if (carTypes.value == null) {
            // The list is copied into a new ArrayList, which selects every server class by
            // default.
            carTypes.value = ArrayList(getAllCarTypes())
        }
    }

    fun showSnackbarMessage(text: String) {
        // Wraps the text in a SnackbarMessage with the snackbar background drawable and emits it
        // through the base class command.
        snackbarMessageCommand.value = SnackbarMessage(text, background = DrawableResources.background_snackbar)
    }
}
