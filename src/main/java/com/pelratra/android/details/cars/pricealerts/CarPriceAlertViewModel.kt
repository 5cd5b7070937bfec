/*
 * Manages a price alert on/off toggle for one car search result. Existing alerts are read from the
 * repository to set the toggle's first state. Checking the toggle disables it and sends a
 * verification event. Creating an alert turns the search request into an exact-dates car alert.
 * Unchecking looks up the matching alert's id and removes it. Outcomes reach the UI through the
 * uiState flow, the single-shot success events and the exception LiveData, and tracking runs only
 * after setLannenexInfo has supplied activity info.
 */
package com.pelratra.android.details.cars.pricealerts

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.NotificationType
import com.pelratra.android.pricealerts.model.PriceAlertException
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.PriceAlertType
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.ui.model.CarsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.core.coroutines.nonSuspendingMutableSharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.pricealert.PriceAlertToggleUiState
import server.ServerConfigProvider
import explore.search.LannenexPriceAlertTracker

class CarPriceAlertViewModel(
    app: Application,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val loginController: LoginController,
    private val currencyRepository: CurrencyRepository,
    private val serverMonitor: ServerConfigProvider,
    private val lannenexPriceAlertTracker: LannenexPriceAlertTracker,
) : ComposeViewModel(app) {

    /**
     * Null until setLannenexInfo is called; only trackPriceAlertToggled reads it.
     */
    private var lannenexInfo: LannenexActivityInfo? = null

    /**
     * Starts from a default PriceAlertToggleUiState, and every change goes through updateUiState.
     */
    private val _uiState = MutableStateFlow(PriceAlertToggleUiState())
    val uiState: StateFlow<PriceAlertToggleUiState> = _uiState.asStateFlow()

    val createPriceAlertSuccess = SingleLiveEvent<Unit>()
    val removePriceAlertSuccess = SingleLiveEvent<Unit>()
    /**
     * Pairs the failure with the id of the alert that could not be removed. postValue lets it be
     * set from a background thread, and as LiveData it keeps the last value for new observers.
     */
    val removePriceAlertException = MutableLiveData<Pair<PriceAlertException, String>>()
    val createPriceAlertException = MutableLiveData<PriceAlertException>()

    /**
     * Fires when the user checks the toggle; no alert is created here, so the observer must follow
     * up with createPriceAlert or createCarDetailPriceAlert.
     */
    private val _priceAlertVerificationFlow: MutableSharedFlow<Unit> = nonSuspendingMutableSharedFlow()
    val priceAlertVerificationFlow: SharedFlow<Unit> = _priceAlertVerificationFlow.asSharedFlow()

    @JvmOverloads
    fun updateUiState(isEnabled: Boolean = uiState.value.isEnabled, isChecked: Boolean = uiState.value.isChecked) {
        _uiState.update { currentState ->
            currentState.copy(isChecked = isChecked, isEnabled = isEnabled)
        }
    }

    /**
     * Push is always requested, and email is added only for a signed-in user. Each time is split
     * into hour and minute, so a 10:30 pickup gives pickupTime 10 and pickupMinute 30. alertId,
     * city names and car types are left null.
     */
    private fun createPriceAlertRequest(carsSearchRequest: StreamingCarSearchRequest, resultId: String): PriceAlertRequest {
        return PriceAlertRequest(
            CarExactAlert(
                alertId = null,
                alertType = PriceAlertType.CAR_ALERT_EXACT_DATES,
                notificationTypes = listOfNotNull(
                    NotificationType.PUSH_NOTIFICATION,
                    if (loginController.isUserSignedIn) NotificationType.EMAIL else null,
                ),
                currencyCode = currencyRepository.selectedCurrencyCode,
                countryCode = serverMonitor.selectedServer().countryCode,
                paused = false,
                dropoffMinute = carsSearchRequest.dropoffTime.minute,
                pickupMinute = carsSearchRequest.pickupTime.minute,
                dropoffTime = carsSearchRequest.dropoffTime.hour,
                pickupTime = carsSearchRequest.pickupTime.hour,
                dropoffAirportCode = carsSearchRequest.dropoffLocation.airportCode,
                pickupAirportCode = carsSearchRequest.pickupLocation.airportCode,
                dropoffCtid = carsSearchRequest.dropoffLocation.cityId?.toInt(),
                pickupCtid = carsSearchRequest.pickupLocation.cityId?.toInt(),
                dropoffCityName = null,
                pickupCityName = null,
                carTypes = null,
                returnDate = carsSearchRequest.dropoffDate,
                departDate = carsSearchRequest.pickupDate,
                resultId = resultId,
            )
        )
    }

    // An alert matches when result, times and dates agree, and either both airports or both cities agree.
    private suspend fun findMatchingCarPriceAlert(carsSearchRequest: StreamingCarSearchRequest, resultId: String?): IrisPriceAlertUiModel? {
        // first() takes one snapshot of the alerts flow rather than collecting it, and orEmpty
        // treats a null list as no alerts. Only hours are compared, so alerts that differ only in
        // minutes still match. A null resultId matches only alerts whose resultId is also null.
        // The is-check lets details be read as the car details model in the rest of the condition.
        return priceAlertsV2Repository.getPriceAlerts().first().orEmpty().firstOrNull { priceAlert ->
            (priceAlert.type == PriceAlertType.CAR_ALERT_EXACT_DATES) && (priceAlert.details is CarsExactDatesPriceAlertDetailsUiModel) && (priceAlert.details.resultId == resultId) && ((priceAlert.details.pickupTime == carsSearchRequest.pickupTime.hour) && (priceAlert.details.dropOffTime == carsSearchRequest.dropoffTime.hour)) && (priceAlert.details.pickupDate == carsSearchRequest.pickupDate) && (priceAlert.details.dropOffDate == carsSearchRequest.dropoffDate) && (priceAlert.details.pickupAirportCode == carsSearchRequest.pickupLocation.airportCode && priceAlert.details.dropOffAirportCode == carsSearchRequest.dropoffLocation.airportCode || priceAlert.details.pickupCityId == carsSearchRequest.pickupLocation.cityId && priceAlert.details.dropOffCityId == carsSearchRequest.dropoffLocation.cityId)
        }
    }

    private suspend fun getMatchingCarPriceAlertId(carsSearchRequest: StreamingCarSearchRequest, resultId: String): String? {
        return findMatchingCarPriceAlert(carsSearchRequest = carsSearchRequest, resultId = resultId)?.id
    }

    private suspend fun isCarPriceAlertExists(carsSearchRequest: StreamingCarSearchRequest, resultId: String?): Boolean {
        return findMatchingCarPriceAlert(carsSearchRequest = carsSearchRequest, resultId = resultId) != null
    }

    fun createCarDetailPriceAlert(request: StreamingCarSearchRequest, resultId: String) {
        createPriceAlert(createPriceAlertRequest(request, resultId))
    }

    /**
     * Runs in viewModelScope, so the call is dropped if the ViewModel is cleared. On success the
     * toggle ends enabled and checked, which undoes the disabling done in onToggleStateChanged.
     */
    fun createPriceAlert(request: PriceAlertRequest) {
        viewModelScope.launch {
            val result = priceAlertsV2Repository.createPriceAlert(request)
            if (result is PriceAlertResult.Success) {
                trackPriceAlertToggled(isEnabled = true)
                createPriceAlertSuccess.call()
                updateUiState(isEnabled = true, isChecked = true)
            } else if (result is PriceAlertResult.Failure) {
                // On failure the toggle is re-enabled and unchecked so the user can retry.
                updateUiState(isEnabled = true, isChecked = false)
                // Set after the state update, so observers see the toggle already unchecked.
                createPriceAlertException.postValue(result.exception)
            }
        }
    }

    /**
     * Changes only isChecked. isEnabled keeps its current value, and nothing is emitted or
     * tracked.
     */
    fun initializeToggleState(request: StreamingCarSearchRequest, resultId: String?) {
        viewModelScope.launch {
            updateUiState(isChecked = isCarPriceAlertExists(carsSearchRequest = request, resultId = resultId))
        }
    }

    /**
     * Checking disables the toggle until a create call re-enables it. Unchecking removes the first
     * matching alert. If none matches, nothing happens and uiState is left as it was.
     */
    fun onToggleStateChanged(isChecked: Boolean, request: StreamingCarSearchRequest, resultId: String) {
        viewModelScope.launch {
            if (isChecked) {
                updateUiState(isEnabled = false)
                _priceAlertVerificationFlow.tryEmit(Unit)
            } else {
                getMatchingCarPriceAlertId(
                    carsSearchRequest = request,
                    resultId = resultId,
                )?.let {
                    // removePriceAlert starts its own coroutine, so this one ends without waiting
                    // for the removal.
                    priceAlertId -> removePriceAlert(priceAlertId)
                }
            }
        }
    }

    /**
     * Only asks the repository to refresh. The toggle state is not recomputed here;
     * initializeToggleState has to run again for that.
     */
    fun refreshPriceAlerts() {
        viewModelScope.launch {
            priceAlertsV2Repository.refreshPriceAlerts()
        }
    }

    /**
     * On success the toggle is unchecked, the change is tracked and the success event fires, in
     * that order. On failure uiState is not changed; only the exception and the alert id are
     * posted.
     */
    fun removePriceAlert(alertId: String) {
        viewModelScope.launch {
            val result = priceAlertsV2Repository.removePriceAlert(alertId)
            if (result is PriceAlertResult.Success) {
                updateUiState(isChecked = false)
                trackPriceAlertToggled(isEnabled = false)
                removePriceAlertSuccess.call()
            } else if (result is PriceAlertResult.Failure) {
                removePriceAlertException.postValue(result.exception to alertId)
            }
        }
    }

    /**
     * Later calls replace the stored info.
     */
    fun setLannenexInfo(lannenexActivityInfo: LannenexActivityInfo) {
        lannenexInfo = lannenexActivityInfo
    }

    fun trackPriceAlertToggled(isEnabled: Boolean) {
        // Tracking is skipped until setLannenexInfo has been called.
        lannenexInfo?.let {
            // isEnabled true is passed after a successful creation, and false after a successful
            // removal.
            lannenexPriceAlertTracker.trackPriceAlertToggled(it, isEnabled)
        }
    }
}
