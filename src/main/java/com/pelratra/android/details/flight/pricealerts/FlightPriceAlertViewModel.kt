/*
 * Backs the price-alert toggle on a flight details screen: it turns a streaming flight search
 * request into an exact-date flight alert, creates or removes that alert through the repository,
 * and reports the outcome through LiveData fields and a toggle state flow. initializeToggleState
 * checks the user's stored alerts to decide whether the toggle starts checked. Checking the toggle
 * only disables it and emits a verification event; the alert itself is created later, when
 * createFlightDetailPriceAlert is called. Unchecking looks up the matching alert and removes it.
 * Tracking depends on lannenexInfo, which setLannenexInfo must supply first.
 */
package com.pelratra.android.details.flight.pricealerts

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.details.flight.R
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.toFlightExactAlertRequest
import com.pelratra.android.pricealerts.model.FlightExactDateAlertRequestParams
import com.pelratra.android.pricealerts.model.PriceAlertAction
import com.pelratra.android.pricealerts.model.PriceAlertCabinClass
import com.pelratra.android.pricealerts.model.PriceAlertErrorType
import com.pelratra.android.pricealerts.model.PriceAlertException
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.model.Travelers
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.ui.model.FlightPTC
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.ptc.AbstractPTCParams
import com.pelratra.core.coroutines.nonSuspendingMutableSharedFlow
import explore.search.LannenexPriceAlertTracker
import app.pricealert.PriceAlertToggleUiState
import kotlinx.coroutines.launch
import server.ServerConfigProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class FlightPriceAlertViewModel(
    app: Application,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val loginController: LoginController,
    private val currencyRepository: CurrencyRepository,
    private val serverMonitor: ServerConfigProvider,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
    private val appConfig: AppFeatureConfig,
) : ComposeViewModel(app) {

    /**
     * Only setLannenexInfo assigns this, replacing any earlier value; nothing clears it again.
     */
    private var lannenexInfo: LannenexActivityInfo? = null
    /**
     * Carries the alert model that the repository returns when a create succeeds.
     */
    val createPriceAlertSuccess = MutableLiveData<IrisPriceAlertUiModel>()
    /**
     * Fired with call() once a removal succeeds, because there is no payload to deliver.
     */
    val removePriceAlertSuccess = SingleLiveEvent<Unit>()
    /**
     * Pairs the failure with the alert id that could not be removed, so the observer can tell
     * which alert it was.
     */
    val removePriceAlertException = MutableLiveData<Pair<PriceAlertException, String>>()
    val createPriceAlertException = MutableLiveData<PriceAlertException>()
    /**
     * Emits when the user checks the toggle; observers react to this event, and it does not create
     * an alert by itself.
     */
    private val _priceAlertVerificationFlow = nonSuspendingMutableSharedFlow<Unit>()
    val priceAlertVerificationFlow = _priceAlertVerificationFlow.asSharedFlow()

    /**
     * Holds the toggle's isEnabled and isChecked flags; every change goes through updateUiState.
     */
    private val _uiState = MutableStateFlow(
        PriceAlertToggleUiState()
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Each default reads the current state when the call is made, so a caller that passes one flag
     * keeps the other one. JvmOverloads generates the overloads that let Java callers omit
     * trailing arguments.
     */
    @JvmOverloads
    fun updateUiState(
        isEnabled: Boolean = uiState.value.isEnabled,
        isChecked: Boolean = uiState.value.isChecked
    ) {
        // update applies the copy atomically against the latest state value.
        _uiState.update {
            it.copy(
                isChecked = isChecked,
                isEnabled = isEnabled
            )
        }
    }

    /**
     * When students count as adults, only the combined total must match: an alert with 2 adults
     * and 1 student matches a request whose adultsPlusStudentsCount is 3. Otherwise the request
     * must have 2 adults and 1 student separately.
     */
    private fun adultsAreSameAs(
        flightPTC: FlightPTC,
        ptcParams: AbstractPTCParams,
        studentsAreAdults: Boolean
    ) = if (studentsAreAdults) {
        flightPTC.adultCount + flightPTC.studentCount == ptcParams.adultsPlusStudentsCount
    } else {
        flightPTC.adultCount == ptcParams.adultsCount &&
                flightPTC.studentCount == ptcParams.studentsCount
    }

    /**
     * Runs the repository call in viewModelScope. Both outcomes re-enable the toggle, which
     * onToggleStateChanged disabled when the user checked it.
     */
    private fun createPriceAlert(priceAlertRequest: PriceAlertRequest) {
        viewModelScope.launch {
            when (val result = priceAlertsV2Repository.createPriceAlert(priceAlertRequest)) {
                is PriceAlertResult.Success -> {
                    trackPriceAlertToggled(true)
                    createPriceAlertSuccess.postValue(result.data)

                    // Leaves the toggle checked and usable after the alert exists.
                    updateUiState(isEnabled = true, isChecked = true)
                }

                is PriceAlertResult.Failure -> {
                    // On failure the toggle is re-enabled and unchecked so the user can retry.
                    updateUiState(isEnabled = true, isChecked = false)
                    createPriceAlertException.postValue(result.exception)
                }
            }
        }
    }

    /**
     * Returns null when either airport code is null, and otherwise copies every passenger count
     * into Travelers. The selected currency, the server country and the sign-in state are read at
     * the moment the request is built.
     */
    private fun createPriceAlertRequest(
        request: StreamingFlightSearchRequest,
        resultId: String
    ): PriceAlertRequest? {
        // Because of the null check, toString receives a non-null airport code.
        return request.takeIf { it.origin.airportCode != null && it.destination.airportCode != null }?.let {
            FlightExactDateAlertRequestParams(
                    originAirportCode = it.origin.airportCode.toString(),
                    destinationAirportCode = it.destination.airportCode.toString(),
                    null,
                    departureDate = it.departureDate,
                    returnDate = it.returnDate,
                    travelers = Travelers(
                        adults = it.ptcParams.adultsCount,
                        students = it.ptcParams.studentsCount,
                        seniors = it.ptcParams.seniorsCount,
                        youths = it.ptcParams.youthsCount,
                        children = it.ptcParams.childrenCount,
                        seatInfants = it.ptcParams.seatInfantsCount,
                        lapInfants = it.ptcParams.lapInfantsCount
                    ),
                    cabinClass = PriceAlertCabinClass.fromFlightCabinClass(flightCabinClass = it.cabinClass),
                    null,
                    resultId = resultId,
                ).toFlightExactAlertRequest(
                currencyCode = currencyRepository.selectedCurrencyCode,
                countryCode = serverMonitor.selectedServer().countryCode,
                isUserLoggedIn = loginController.isUserSignedIn
            ).let { PriceAlertRequest(alert = it) }
        }
    }

    /**
     * Takes only the first emission of the repository's alert flow and treats a null list as
     * empty. It returns the first exact-date flight alert whose resultId equals the given one and
     * whose details match the request.
     */
    private suspend fun findMatchedFlightPriceAlert(
        resultId: String?,
        request: StreamingFlightSearchRequest
    ): IrisPriceAlertUiModel? {
        val allPriceAlerts = priceAlertsV2Repository.getPriceAlerts().first().orEmpty()
        return allPriceAlerts.find { priceAlert ->
            if (priceAlert.type == PriceAlertType.FLIGHTS_EXACT_DATES) {
                val details = priceAlert.details
                if (details is FlightsExactDatesPriceAlertDetailsUiModel &&
                    details.resultId == resultId
                ) {
                    // The students-as-adults feature flag is read anew for each candidate that
                    // gets this far.
                    matchesRequest(
                        uiModel = details,
                        request = request,
                        studentsAreAdults = appConfig.Feature_Alerts_Students_As_Adults()
                    )
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Exposes only the id of the matched alert, or null when no stored alert matches.
     */
    internal suspend fun getMatchingFlightPriceAlertId(
        request: StreamingFlightSearchRequest,
        resultId: String
    ): String? {
        return findMatchedFlightPriceAlert(resultId, request)?.id
    }

    /**
     * Drives the toggle's initial checked state.
     */
    private suspend fun isAlertMatchingFlightRequest(
        resultId: String?,
        request: StreamingFlightSearchRequest
    ) = findMatchedFlightPriceAlert(
        resultId = resultId,
        request = request,
    ) != null

    /**
     * Every compared field must be equal. A null airport code or date matches only a null value on
     * the alert. The flex alert ids from the request must also equal the alert's departureRalviLor
     * and returnRalviLor values.
     */
    private fun matchesRequest(
        uiModel: FlightsExactDatesPriceAlertDetailsUiModel,
        request: StreamingFlightSearchRequest,
        studentsAreAdults: Boolean
    ) =
        uiModel.originAirportCode == request.origin.airportCode &&
                uiModel.destinationAirportCode == request.destination.airportCode &&
                uiModel.departureDate == request.departureDate &&
                uiModel.returnDate == request.returnDate &&
                uiModel.flightPTC.youthCount == request.ptcParams.youthsCount &&
                uiModel.flightPTC.childCount == request.ptcParams.childrenCount &&
                uiModel.flightPTC.seatInfantCount == request.ptcParams.seatInfantsCount &&
                uiModel.flightPTC.lapInfantCount == request.ptcParams.lapInfantsCount &&
                adultsAreSameAs(uiModel.flightPTC, request.ptcParams, studentsAreAdults) &&
                uiModel.departureRalviLor == request.departureFlexPriceAlertId &&
                uiModel.returnRalviLor == request.returnFlexPriceAlertId

    /**
     * Builds the request synchronously, so only the repository call runs asynchronously.
     */
    fun createFlightDetailPriceAlert(request: StreamingFlightSearchRequest, resultId: String) {
        val priceAlertRequest = createPriceAlertRequest(request, resultId)
        if (priceAlertRequest != null) {
            createPriceAlert(priceAlertRequest)
        } else {
            // A request without airport codes fails the same way a repository failure would, with
            // the toggle re-enabled, reported as INVALID_REQUEST for the ADD action.
            updateUiState(isEnabled = true, isChecked = false)
            // Logged before the exception is posted, so a missing code shows up in logs and in the
            // UI.
            Logger.error(null, "Flight search request missing origin or destination airport code", null)
            createPriceAlertException.postValue(
                PriceAlertException(PriceAlertErrorType.INVALID_REQUEST, PriceAlertAction.ADD)
            )
        }
    }

    /**
     * A null airport code becomes an empty string in the message. The formatted string is passed
     * to makeSubstringBold.
     */
    fun getImprovedAlertMessage(
        request: StreamingFlightSearchRequest
    ): CharSequence {
        return SpannableTextUtils.makeSubstringBold(
            getString(
                R.string.PRICE_ALERTS_TRACKING_PRICES_STARTED_IMPROVED_FLIGHTS_SUCCESS_MESSAGE,
                request.origin.airportCode ?: "",
                request.destination.airportCode ?: ""
            )
        )
    }

    /**
     * Sets only isChecked, leaving isEnabled as it is. A null resultId matches only alerts whose
     * details also have a null resultId.
     */
    fun initializeToggleState(request: StreamingFlightSearchRequest, resultId: String?) {
        viewModelScope.launch {
            val isAlertEnabled = isAlertMatchingFlightRequest(
                resultId = resultId,
                request = request,
            )

            updateUiState(isChecked = isAlertEnabled)
        }
    }

    fun onToggleStateChanged(isChecked: Boolean, request: StreamingFlightSearchRequest, resultId: String) {
        viewModelScope.launch {
            // Turning the toggle on disables it until createPriceAlert re-enables it.
            if (isChecked) {
                updateUiState(isEnabled = false)
                // The result of tryEmit is ignored, so an emission that is not accepted is lost
                // without notice.
                _priceAlertVerificationFlow.tryEmit(Unit)
            } else {
                // When no stored alert matches, nothing is removed and the toggle state is left as
                // the user set it.
                getMatchingFlightPriceAlertId(request, resultId)?.let { removePriceAlert(it) }
            }
        }
    }

    /**
     * Fire-and-forget: any new alert list arrives through the repository's flow, and this method
     * reports nothing back.
     */
    fun refreshPriceAlerts() {
        viewModelScope.launch {
            priceAlertsV2Repository.refreshPriceAlerts()
        }
    }

    /**
     * On success the toggle is unchecked and isEnabled keeps its value. A failure leaves the
     * toggle state unchanged and posts the exception together with the alert id.
     */
    fun removePriceAlert(alertId: String) {
        viewModelScope.launch {
            when (val result = priceAlertsV2Repository.removePriceAlert(alertId)) {
                is PriceAlertResult.Success -> {
                    updateUiState(isChecked = false)
                    trackPriceAlertToggled(false)
                    removePriceAlertSuccess.call()
                }

                is PriceAlertResult.Failure -> {
                    removePriceAlertException.postValue(result.exception to alertId)
                }
            }
        }
    }

    /**
     * Must be called before any toggle change that should be tracked.
     */
    fun setLannenexInfo(lannenexActivityInfo: LannenexActivityInfo) {
        lannenexInfo = lannenexActivityInfo
    }

    /**
     * Called with true after a successful create and with false after a successful removal.
     */
    fun trackPriceAlertToggled(isEnabled: Boolean) {
        // Tracking is skipped until setLannenexInfo has been called.
        lannenexInfo?.let { info ->
            lannenexPriceAlertTracker.trackPriceAlertToggled(info, isEnabled)
        }
    }
}
