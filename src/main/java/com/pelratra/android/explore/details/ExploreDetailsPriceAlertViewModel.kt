/*
 * Decides whether the currently shown explore destination already has a saved price alert, and
 * lets the user toggle that alert on or off. `update` stores the origin code and explore result,
 * and then either requests a V2 refresh or fetches legacy alerts. Two `MediatorLiveData` pairs,
 * one per backend, recompute the matching alert and the icon visibility whenever the input pair or
 * the alert list changes. `Feature_Price_Alerts_Iris_V2` selects the backend on each call: RxJava
 * with `priceAlertsRepository` for legacy, or coroutines with `priceAlertsV2Repository` for V2.
 * Outcomes reach the UI through `SingleLiveEvent`s, the action event and snackbar commands.
 */
package com.pelratra.android.explore.details

import action.Action
import android.app.Application
import android.util.Pair
import android.view.View
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.hasUserPermission
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.view.SnackbarAction
import com.pelratra.android.core.ui.tooling.view.SnackbarDuration
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.explore.model.ExploreResult
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.PriceAlertListLiveData
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.pricealerts.PriceAlertMessage
import com.pelratra.android.pricealerts.PriceAlertRequestFactory
import com.pelratra.android.pricealerts.model.FlightExactDateAlertRequestParams
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertFrequency
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.Travelers
import com.pelratra.android.pricealerts.newpricealerts.PriceAlertListScreen
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.pricealerts.ui.NotificationPermissionAction
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.launch
import java.time.LocalDate
import schedulers.SchedulersProvider
import app.settings.ApplicationSettings
import explore.search.LannenexPriceAlertTracker

/**
 * The two alert repositories and the two request styles are kept side by side; each public entry
 * point checks the feature flag to choose between them.
 */
class ExploreDetailsPriceAlertViewModel(
    app: Application,
    private val applicationSettings: ApplicationSettings,
    private val currencyRepository: CurrencyRepository,
    private val schedulersProvider: SchedulersProvider,
    private val priceAlertsRepository: PriceAlertsRepository,
    private val priceAlerts: PriceAlertListLiveData,
    private val loginController: LoginController,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    private val appConfig: AppFeatureConfig,
    private val notificationsPermissionsDelegate: NotificationsPermissionsDelegate,
    private val i18NUtils: I18NUtils,
    private val dispatchers: CoroutineDispatchers,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val irisPriceAlertRequestFactory: PriceAlertRequestFactory
) : BaseViewModel(app) {

    /**
     * Fired by `onButtonClicked` instead of toggling when the user is signed out and
     * `Feature_Gate_Price_Alerts` is on.
     */
    val gatePriceAlert: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries navigation and permission-sheet actions; most writes go through `setAction`, which
     * posts on the main dispatcher.
     */
    val action: SingleLiveEvent<Action> = SingleLiveEvent()
    /**
     * The single input that every mediator below listens to; written by `update`, and read back by
     * the click, save and snackbar paths.
     */
    val originAirportAndExploreResult: MutableLiveData<Pair<String, ExploreResult>> = MutableLiveData()
    /**
     * Emitted by `onButtonClicked` when no alert matches the current result; no alert is created
     * here at that point.
     */
    val saveResultClicked: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Emitted by `update` on the V2 path; the V2 list reaches this class only through
     * `setPriceAlertV2`.
     */
    val refreshPriceAlerts: SingleLiveEvent<Unit> = SingleLiveEvent()
    private val priceAlertsV2 = MutableLiveData<List<IrisPriceAlertUiModel>>()
    /**
     * Holds the latest matching job so that a newer input can cancel an older match still running.
     */
    private var matchDisposable: Disposable? = null

    /**
     * Legacy and V2 results are kept apart, and `getCurrentResultPriceAlert` picks one per call by
     * the flag.
     */
    private val resultPriceAlert: MediatorLiveData<PriceAlert2?>
    private val resultPriceAlertV2: MediatorLiveData<PriceAlert2?>
    val imageSrc: LiveData<Int>

    val hasNotificationPermission: Boolean
        get() = notificationsPermissionsDelegate.hasUserPermission()

    private val legacyImageVisibility: LiveData<Int>
    private val imageVisibilityForPriceAlertV2: LiveData<Int>

    /**
     * The flag is read on every access, so observers and `onImageVisibilityUpdated` both resolve
     * to the mediator for the current backend.
     */
    val imageVisibility: LiveData<Int>
        get() = if (!appConfig.Feature_Price_Alerts_Iris_V2()) {
            legacyImageVisibility
        } else {
            imageVisibilityForPriceAlertV2
        }

    init {
        resultPriceAlert = MediatorLiveData()
        // Each source passes only its own new value; the other argument falls back to its current
        // value through the defaults of `findMatchingPriceAlert`.
        resultPriceAlert.addSource(priceAlerts) {
            findMatchingPriceAlert(priceAlerts = it)
        }
        resultPriceAlert.addSource(originAirportAndExploreResult) {
            findMatchingPriceAlert(originAirportAndExploreResult = it)
        }

        resultPriceAlertV2 = MediatorLiveData()
        // Passing the UI model list as `List<PriceAlert2>` compiles only because
        // `IrisPriceAlertUiModel` is a `PriceAlert2` subtype.
        resultPriceAlertV2.addSource(priceAlertsV2) {
            findMatchingPriceAlert(priceAlerts = it)
        }
        resultPriceAlertV2.addSource(originAirportAndExploreResult) {
            findMatchingPriceAlert(originAirportAndExploreResult = it)
        }

        // The backing mediator is chosen once, here at construction, by the flag value at that
        // moment; a null match yields the not-saved icon.
        imageSrc = getCurrentResultPriceAlert().map { priceAlert -> (if (priceAlert == null) PriceAlertIcon.NOT_SAVED_SEARCH_RESULTS else PriceAlertIcon.SAVED_SEARCH_RESULTS).icon }

        // Mediators emit only while observed, so these sources fire only once the UI subscribes to
        // `imageVisibility`.
        legacyImageVisibility = MediatorLiveData<Int>().apply {
            addSource(priceAlerts) { onImageVisibilityUpdated(priceAlerts = it) }
            addSource(originAirportAndExploreResult) { onImageVisibilityUpdated(originAirportAndExploreResult = it) }
        }

        imageVisibilityForPriceAlertV2 = MediatorLiveData<Int>().apply {
            addSource(priceAlertsV2) { onImageVisibilityUpdated(priceAlerts = it) }
            addSource(originAirportAndExploreResult) { onImageVisibilityUpdated(originAirportAndExploreResult = it) }
        }
    }

    private fun createPriceAlertActionMessage(isCreateAction: Boolean): SnackbarMessage {
        // Without a stored pair there is nothing to name, so a generic saved-error message is
        // shown, even after a removal.
        val (airportCode, exploreResult) = originAirportAndExploreResult.value ?: return defaultSnackbarMessage()

        val messageArg = if (isCreateAction) AppResources.StringResources.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_FLIGHTS_SUCCESS_MESSAGE else AppResources.StringResources.PRICE_ALERTS_EXPLORE_REMOVE_MESSAGE

        // The origin code and the destination short name fill the format arguments; a missing
        // airport gives an empty name rather than failing.
        val messageText = i18NUtils.getString(messageArg, airportCode, exploreResult.airport?.shortName.orEmpty())

        return SnackbarMessage(
            message = SpannableTextUtils.makeSubstringBold(messageText),
            action = SnackbarAction(
                label = i18NUtils.getString(AppResources.StringResources.PRICE_ALERTS_SNACKBAR_ACTION_GO_TO_NOTIFICATIONS_IMPROVED),
                action = { setAction(PriceAlertListScreen) }
            ),
            background = AppResources.DrawableResources.background_snackbar,
            maxLines = SNACKBAR_DISPLAY_LINES
        )
    }

    private fun defaultSnackbarMessage() = SnackbarMessage(message = i18NUtils.getString(PriceAlertMessage.SAVED_ERROR.message))

    private fun findMatchingPriceAlert(
        originAirportAndExploreResult: Pair<String, ExploreResult>? = this.originAirportAndExploreResult.value,
        priceAlerts: List<PriceAlert2>? = getPriceAlerts()
    ) {
        // Cancelling first stops a slower, older match from overwriting the result of a newer
        // input.
        matchDisposable?.dispose()
        // An empty or absent list, a missing pair, or alerts being disallowed all clear the result
        // straight away on the caller's thread.
        if (!applicationSettings.isPriceAlertsAllowed || originAirportAndExploreResult == null || priceAlerts == null || priceAlerts.isEmpty()) {
            getCurrentResultPriceAlert().setValue(null)
            return
        }
        val (originAirportCode, destinationAirportWithPriceResult) = originAirportAndExploreResult
        // Completes empty when no alert matches, which clears the current result
        val disposable = Maybe.fromCallable {
            // Only the first alert that matches counts, and the scan runs on the computation
            // scheduler; the flag is passed so `matches` can compare against the V2 alert shape.
            val result: PriceAlert2? = priceAlerts.firstOrNull { alert ->
                destinationAirportWithPriceResult.matches(originAirportCode, alert, appConfig.Feature_Price_Alerts_Iris_V2())
            }
            result
        }
            .subscribeOn(schedulersProvider.computation())
            .observeOn(schedulersProvider.main())
            .subscribe({ getCurrentResultPriceAlert().setValue(it) }, RxErrorHandlers.rx3LogExceptions()) { getCurrentResultPriceAlert().setValue(null) }
        // Registered with the base class so that clearing the view model also disposes it, while
        // `matchDisposable` allows an earlier cancel.
        autoDispose(disposable)
        matchDisposable = disposable
    }

    private fun getCurrentResultPriceAlert(): MediatorLiveData<PriceAlert2?> {
        return if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            resultPriceAlertV2
        } else {
            resultPriceAlert
        }
    }

    // Alerts of whichever price alert backend is currently enabled
    private fun getPriceAlerts(): List<PriceAlert2> {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            return priceAlertsV2.value ?: emptyList()
        }
        return priceAlerts.value ?: emptyList()
    }

    private fun isUserLoggedIn(): Boolean {
        return loginController.isUserSignedIn
    }

    private fun onImageVisibilityUpdated(
        originAirportAndExploreResult: Pair<String, ExploreResult>? = this.originAirportAndExploreResult.value,
        priceAlerts: List<PriceAlert2>? = getPriceAlerts()
    ) {
        // Visibility needs only a non-null list, not a non-empty one: with alerts allowed, a pair
        // set and an empty list, the icon is VISIBLE. The cast writes into whichever mediator the
        // getter currently returns.
        val isVisible = applicationSettings.isPriceAlertsAllowed && originAirportAndExploreResult != null && priceAlerts != null
        (imageVisibility as MutableLiveData<Int>).value = if (isVisible) View.VISIBLE else View.GONE
    }

    fun openNotificationPermissionBottomSheet(origin: String? = null, destination: String? = null) {
        if (!hasNotificationPermission) {
            // If the destination equals the origin (say, both "A"), the destination is dropped and
            // only the origin goes to the permission action.
            val destinationAirportCode = if (destination == origin) null else destination
            setAction(NotificationPermissionAction(origin, destinationAirportCode, notificationsPermissionsDelegate, applicationSettings))
        }
    }

    private fun removePriceAlertV2(priceAlertId: String) {
        viewModelScope.launch {
            // Only `PriceAlertResult.Success` counts as removed; any other result shows the
            // removal error.
            if (priceAlertsV2Repository.removePriceAlert(priceAlertId) is PriceAlertResult.Success) {
                setSnackbarMessage(createPriceAlertActionMessage(false))
            } else {
                showErrorSnackbar(PriceAlertMessage.REMOVED_ERROR)
            }
        }
    }

    private fun removeResult(priceAlert: PriceAlert2) {
        // The V2 path returns early, so the Rx pipeline below serves only the legacy backend.
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            removePriceAlertV2(priceAlert.id)
            return
        }
        // The network call runs on the io scheduler and its callbacks on main; a failure is logged
        // and then shown as the removal error.
        val disposable = priceAlertsRepository.removePriceAlert(priceAlert.id)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { setSnackbarMessage(createPriceAlertActionMessage(false)) },
                RxErrorHandlers.rx3LogExceptions { showErrorSnackbar(PriceAlertMessage.REMOVED_ERROR) }
            )
        autoDispose(disposable)
    }

    private fun setAction(newAction: Action) {
        // Switching to the main dispatcher lets callers on any thread emit an action, since
        // `LiveData` values must be set on the main thread.
        viewModelScope.launch(dispatchers.main) {
            action.value = newAction
        }
    }

    private fun setSnackbarMessage(message: SnackbarMessage) {
        snackbarMessageCommand.setValue(message)
    }

    private fun showErrorSnackbar(message: PriceAlertMessage) {
        viewModelScope.launch(dispatchers.main) {
            showSnackbarMessage(i18NUtils.getString(message.message))
        }
    }

    fun onButtonClicked() {
        // Gating happens before any input checks, so a signed-out user is gated even when no
        // result is loaded.
        if (!isUserLoggedIn() && appConfig.Feature_Gate_Price_Alerts()) {
            gatePriceAlert.call()
            return
        }

        // The `android.util.Pair` fields are platform types, so each component is checked for null
        // separately after destructuring.
        val (originAirportCode, originAirport) = originAirportAndExploreResult.value ?: return
        originAirportCode ?: return
        originAirport ?: return

        val priceAlert = getCurrentResultPriceAlert().value
        if (priceAlert != null) {
            removeResult(priceAlert)
            // Only removal is tracked here; creation is tracked inside `saveResult`.
            trackPriceAlertToggled(false)
        } else {
            saveResultClicked.call()
        }
    }

    fun requestPriceAlert(origin: String) {
        if (!hasNotificationPermission) {
            // Unlike `setAction`, this writes the value directly, so the method must run on the
            // main thread, and the sheet gets no destination.
            action.value = NotificationPermissionAction(origin, null, notificationsPermissionsDelegate, applicationSettings)
            return
        }
        val (airportCode, exploreResult) = originAirportAndExploreResult.value ?: return
        saveResult(airportCode, exploreResult)
    }

    fun saveResult(originAirportCode: String, exploreResult: ExploreResult) {
        trackPriceAlertToggled(true)

        // Alerts are always created for a single adult in economy class.
        val ptcParams = PTCParams.singleAdult()
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            createFlightExactAlert(originAirportCode, exploreResult)
            return
        }
        // Arguments are positional, so their order must follow the request constructor. A missing
        // depart date falls back to today, and frequency is fixed at weekly.
        val priceAlertCreationRequest = PriceAlertCreationRequest(
            isUserLoggedIn(),
            PriceAlertFrequency.WEEKLY,
            currencyRepository.selectedCurrencyCode,
            originAirportCode,
            exploreResult.airport?.shortName.orEmpty(),
            exploreResult.departDate ?: LocalDate.now(),
            exploreResult.returnDate, false, false, ptcParams.adultsCount, ptcParams.studentsCount, ptcParams.seniorsCount,
            ptcParams.youthsCount, ptcParams.childrenCount, ptcParams.seatInfantsCount, ptcParams.lapInfantsCount, PriceAlertCabinClass.ECONOMY,
            null
        )
        // Only completion matters, so the created alert is dropped; the match refreshes only when
        // the observed alert list changes.
        val disposable = priceAlertsRepository.createPriceAlert(priceAlertCreationRequest)
            .ignoreElement()
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { setSnackbarMessage(createPriceAlertActionMessage(true)) },
                RxErrorHandlers.rx3LogExceptions { showErrorSnackbar(PriceAlertMessage.SAVED_ERROR) }
            )
        autoDispose(disposable)
    }

    /**
     * The V2 list is pushed in from outside; setting it triggers both V2 mediators.
     */
    fun setPriceAlertV2(priceAlerts: List<IrisPriceAlertUiModel>) {
        priceAlertsV2.value = priceAlerts
    }

    private fun createFlightExactAlert(originAirportCode: String, exploreResult: ExploreResult) {
        val ptcParams = PTCParams.singleAdult()
        val travelCompanions = Travelers(
            adults = ptcParams.adultsCount,
            students = ptcParams.studentsCount,
            seniors = ptcParams.seniorsCount,
            youths = ptcParams.youthsCount,
            children = ptcParams.childrenCount,
            seatInfants = ptcParams.seatInfantsCount,
            lapInfants = ptcParams.lapInfantsCount
        )

        // The destination is the short name of the explore airport, an empty string when there is
        // none, and the depart date falls back to today, matching the legacy request.
        val creationRequest = FlightExactDateAlertRequestParams(
            originAirportCode = originAirportCode,
            destinationAirportCode = exploreResult.airport?.shortName.orEmpty(),
            departureDate = exploreResult.departDate ?: LocalDate.now(),
            returnDate = exploreResult.returnDate,
            travelers = travelCompanions,
            cabinClass = PriceAlertCabinClass.ECONOMY,
        )

        val priceAlertRequest = irisPriceAlertRequestFactory.createFlightExactAlertRequest(creationRequest)

        viewModelScope.launch {
            // Any result other than `PriceAlertResult.Success` shows the saved error.
            val result = priceAlertsV2Repository.createPriceAlert(PriceAlertRequest(priceAlertRequest))
            if (result is PriceAlertResult.Success) {
                setSnackbarMessage(createPriceAlertActionMessage(isCreateAction = true))
            } else {
                showErrorSnackbar(PriceAlertMessage.SAVED_ERROR)
            }
        }
    }

    fun showSnackbarMessage(text: CharSequence) {
        // Unlike the action snackbars, this one is short and has no button.
        val snackbarMessage = SnackbarMessage(message = text, duration = SnackbarDuration.DURATION_SHORT, background = AppResources.DrawableResources.background_snackbar)
        snackbarMessageCommand.setValue(snackbarMessage)
    }

    fun trackPriceAlertToggled(state: Boolean) {
        // Every toggle is reported under the explore vertical with a fixed "unknown" second
        // argument.
        val eventSource = LannenexActivityInfoImpl(Vertical.EXPLORE, "unknown")
        lannenexPriceAlertTracker.trackPriceAlertToggled(eventSource, state)
    }

    fun update(originAirportCode: String, exploreResult: ExploreResult) {
        // Setting the pair makes the mediators of the active backend recompute their match and
        // visibility right away, using whatever alert list they already have.
        originAirportAndExploreResult.value = Pair(originAirportCode, exploreResult)
        if (applicationSettings.isPriceAlertsAllowed) {
            if (appConfig.Feature_Price_Alerts_Iris_V2()) {
                // The V2 path only asks the UI to refresh; fresh alerts arrive later through
                // `setPriceAlertV2`.
                refreshPriceAlerts.call()
                return
            }

            // The returned value is not used here; the match relies on `priceAlerts` changing to
            // emit new alerts.
            priceAlertsRepository.fetchPriceAlerts()
        } else {
            // With alerts disallowed the saved state is cleared, so the icon shows as not saved.
            getCurrentResultPriceAlert().value = null
        }
    }

    companion object {
        private const val SNACKBAR_DISPLAY_LINES = 3
    }
}
