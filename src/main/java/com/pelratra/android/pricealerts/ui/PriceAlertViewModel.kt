/*
 * Wraps the price alert repository for the UI. Each operation launches a coroutine in
 * viewModelScope and writes the repository's result into a MutableStateFlow, which is exposed
 * read-only. The clear functions set these results back to null after the UI has handled them. The
 * alert list is shared eagerly from the repository's stream with null values dropped, and
 * getPriceAlertById derives a single-alert flow from that list.
 */
package com.pelratra.android.pricealerts.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.pricealerts.model.CarExactAlert
import com.pelratra.android.pricealerts.model.FlightAlert
import com.pelratra.android.pricealerts.model.FlightExactAlert
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.model.StayExactAlert
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.pricealerts.ui.model.ModifiedPriceAlertUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PriceAlertViewModel(app: Application, private val priceAlertsV2Repository: IrisPriceAlertsRepository): BaseViewModel(app) {

    /**
     * Null means no create result is pending. createPriceAlert sets it and clearCreateAlertResult
     * resets it.
     */
    private val _priceAlertResult = MutableStateFlow<PriceAlertResult<IrisPriceAlertUiModel>?>(null)
    val createPriceAlertResult: StateFlow<PriceAlertResult<IrisPriceAlertUiModel>?>
        get() = _priceAlertResult.asStateFlow()

    // Stream containing the list of price alerts
    val priceAlertList: StateFlow<List<IrisPriceAlertUiModel>> =
        priceAlertsV2Repository.getPriceAlerts().filterNotNull()
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList()
            )

    /**
     * Pause and resume both write here, so this flow alone does not tell which of the two produced
     * a result.
     */
    private val _modifiedPriceAlertResult =
        MutableStateFlow<PriceAlertResult<ModifiedPriceAlertUiModel>?>(null)
    val modifiedPriceAlertResult: StateFlow<PriceAlertResult<ModifiedPriceAlertUiModel>?>
        get() = _modifiedPriceAlertResult.asStateFlow()

    /**
     * Turns each list the upstream emits into one emission: the first alert whose id matches, or
     * null when none matches.
     */
    private class PriceAlertByIdCollector(
        private val collector: FlowCollector<IrisPriceAlertUiModel?>,
        private val alertId: String
    ) : FlowCollector<List<IrisPriceAlertUiModel>> {

        override suspend fun emit(value: List<IrisPriceAlertUiModel>) {
            // If several alerts share the id, only the first in list order is emitted.
            val alert = value.firstOrNull {
                it.id == alertId
            }
            collector.emit(alert)
        }
    }

    /**
     * Each collect subscribes to the wrapped list flow anew and passes every list through
     * PriceAlertByIdCollector.
     */
    private class PriceAlertByIdFlow(
        private val flow: Flow<List<IrisPriceAlertUiModel>>,
        private val alertId: String
    ) : Flow<IrisPriceAlertUiModel?> {
        override suspend fun collect(collector: FlowCollector<IrisPriceAlertUiModel?>) {
            flow.collect(PriceAlertByIdCollector(collector, alertId))
        }
    }

    /**
     * Every call builds a new StateFlow that starts eagerly and stays active in viewModelScope.
     * Its value is null before the first list arrives and also when the id is absent, so null
     * covers both cases.
     */
    fun getPriceAlertById(alertId: String): StateFlow<IrisPriceAlertUiModel?> =
        PriceAlertByIdFlow(priceAlertList, alertId).stateIn(
            viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Holds the last refresh failure, and starts as null. Nothing in this class resets it.
     */
    private val _refreshAlertsError =
        MutableStateFlow<Throwable?>(null)

    val refreshAlertsError: StateFlow<Throwable?>
        get() = _refreshAlertsError

    private val _removedPriceAlertResult =
        MutableStateFlow<PriceAlertResult<ModifiedPriceAlertUiModel>?>(null)

    val removedPriceAlertResult: StateFlow<PriceAlertResult<ModifiedPriceAlertUiModel>?>
        get() = _removedPriceAlertResult.asStateFlow()

    /**
     * Becomes true on the first successful refresh and is never set back to false here. Later
     * successes do not re-emit, because a StateFlow skips equal values.
     */
    private val _refreshComplete = MutableStateFlow(false)
    val refreshComplete: StateFlow<Boolean> = _refreshComplete

    fun clearCreateAlertResult() {
        _priceAlertResult.value = null
    }

    fun clearModifiedAlertResult() {
        _modifiedPriceAlertResult.value = null
    }

    fun clearRemovedAlertResult() {
        _removedPriceAlertResult.value = null
    }

    /**
     * Each completed call replaces any earlier result, even one that has not been cleared. If two
     * calls overlap, the one that finishes last wins.
     */
    fun createPriceAlert(request: PriceAlertRequest) {
        viewModelScope.launch {
            val result = priceAlertsV2Repository.createPriceAlert(request)
            _priceAlertResult.value = result
        }
    }

    /**
     * The typed create functions all wrap their request in PriceAlertRequest and delegate to
     * createPriceAlert. The low-fare and top-cities variants take the same FlightAlert type and do
     * the same thing.
     */
    fun createLowFareFlightPriceAlert(request: FlightAlert) {
        createPriceAlert(PriceAlertRequest(request))
    }

    fun createExactStayPriceAlert(request: StayExactAlert) {
        createPriceAlert(PriceAlertRequest(request))
    }

    fun createExactFlightPriceAlert(request: FlightExactAlert) {
        createPriceAlert(PriceAlertRequest(request))
    }

    fun createTopCitiesFlightPriceAlert(request: FlightAlert) {
        createPriceAlert(PriceAlertRequest(request))
    }

    fun createExactCarPriceAlert(request: CarExactAlert) {
        createPriceAlert(PriceAlertRequest(request))
    }


    /**
     * On failure the throwable is logged and stored. If the same throwable instance is stored
     * twice in a row, collectors see it only once.
     */
    fun refreshPriceAlerts() {
        viewModelScope.launch {
            priceAlertsV2Repository.refreshPriceAlerts()
                .onSuccess {
                    _refreshComplete.value = true
                }
                .onFailure { throwable ->
                    Logger.error("Iris price alert", "Error refreshing alerts", throwable)
                    _refreshAlertsError.value = throwable
                }
        }
    }

    /**
     * Removal results go to their own flow, separate from the pause and resume results.
     */
    fun removePriceAlert(alertId: String) {
        viewModelScope.launch {
            val result = priceAlertsV2Repository.removePriceAlert(alertId)
            _removedPriceAlertResult.value = result
        }
    }

    /**
     * The result shares modifiedPriceAlertResult with resumePriceAlert.
     */
    fun pausePriceAlert(alertId: String) {
        viewModelScope.launch {
            val result = priceAlertsV2Repository.pausePriceAlert(alertId)
            _modifiedPriceAlertResult.value = result
        }
    }

    fun resumePriceAlert(alertId: String) {
        viewModelScope.launch {
            val result = priceAlertsV2Repository.resumePriceAlert(alertId)
            _modifiedPriceAlertResult.value = result
        }
    }
}
