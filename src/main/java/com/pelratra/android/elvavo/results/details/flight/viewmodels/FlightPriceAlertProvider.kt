/*
 * Creates flight price alerts and reports whether the current search already has one, picking one
 * of two repositories by reading Feature_Price_Alerts_Iris_V2 on each call. createAlert turns a
 * StreamingFlightSearchRequest into a request for the chosen repository and returns a String
 * result. hasPriceAlert wraps the matching alert-list source in a cold Flow whose collector maps
 * each emitted list to one Boolean. The collectors keep the provider itself, so
 * Feature_Alerts_Students_As_Adults is read as each list arrives, not when the flow is built.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

import androidx.lifecycle.asFlow
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.pricealerts.PriceAlertListLiveData
import com.pelratra.android.pricealerts.model.FlightsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertRequest
import com.pelratra.android.pricealerts.model.PriceAlertResult
import com.pelratra.android.pricealerts.repo.IrisPriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.pricealerts.toFlightExactAlertRequest
import com.pelratra.android.pricealerts.ui.model.FlightsExactDatesPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx3.await
import app.pricealerts.search.matchesRequest
import server.ServerConfigProvider

internal class FlightPriceAlertProvider(
    private val priceAlertsRepository: PriceAlertsRepository,
    private val priceAlertsV2Repository: IrisPriceAlertsRepository,
    private val currencyRepository: CurrencyRepository,
    private val serverMonitor: ServerConfigProvider,
    val appConfig: AppFeatureConfig,
    private val priceAlertsLiveData: PriceAlertListLiveData,
    private val loginController: LoginController,
) {
    suspend fun createAlert(request: StreamingFlightSearchRequest, currentState: FlightSearchState): Result<String> = suspendRunCatching {
        if (!appConfig.Feature_Price_Alerts_Iris_V2()) {
            val alertRequest = request.toPriceAlertRequest(
                currentState,
                isLoggedIn = loginController.isUserSignedIn,
                currencyCode = currencyRepository.selectedCurrencyCode,
            )
            // await suspends until the Rx source returned by createPriceAlert delivers its value,
            // which becomes the String result.
            priceAlertsRepository.createPriceAlert(alertRequest).await()
        } else {
            // The request is converted in two steps, first to V2 params and then to an exact-dates
            // alert request. That request is stamped with the selected currency, the selected
            // server's country code and the sign-in state, all read fresh on this call.
            val priceAlertRequest = request.toPriceAlertV2Params().let { params ->
                val alertRequest = params.toFlightExactAlertRequest(
                    currencyCode = currencyRepository.selectedCurrencyCode,
                    countryCode = serverMonitor.selectedServer().countryCode,
                    isUserLoggedIn = loginController.isUserSignedIn,
                )
                PriceAlertRequest(alert = alertRequest)
            }
            // Success yields the created alert's id. Failure has no id to return, so its exception
            // is thrown out of the block instead.
            when (val result = priceAlertsV2Repository.createPriceAlert(priceAlertRequest)) {
                is PriceAlertResult.Success -> result.data.id
                is PriceAlertResult.Failure -> throw result.exception
            }
        }
    }

    /**
     * The flag is checked once, when the Flow is built. Nothing is fetched until the returned Flow
     * is collected.
     */
    fun hasPriceAlert(request: StreamingFlightSearchRequest): Flow<Boolean> {
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            return ExactDatesPriceAlertFlow(
                priceAlertsV2Repository.getPriceAlerts(),
                request,
                this,
            )
        } else {
            return LegacyPriceAlertFlow(
                priceAlertsLiveData.asFlow(),
                request,
                this
            )
        }
    }

    /**
     * Each collect starts a fresh collection of the repository flow and forwards one Boolean per
     * list.
     */
    private class ExactDatesPriceAlertFlow(
        private val flow: Flow<List<IrisPriceAlertUiModel>>,
        private val request: StreamingFlightSearchRequest,
        private val provider: FlightPriceAlertProvider,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(ExactDatesPriceAlertCollector(collector, request, provider))
        }

        private class ExactDatesPriceAlertCollector(
            private val collector: FlowCollector<Boolean>,
            private val request: StreamingFlightSearchRequest,
            private val provider: FlightPriceAlertProvider
        ) : FlowCollector<List<IrisPriceAlertUiModel>> {

            override suspend fun emit(value: List<IrisPriceAlertUiModel>) {
                val priceAlertsDetails = value.map { it.details }
                // Details of other types are dropped, so an empty list, or one with no exact-dates
                // alerts, emits false. Example: one matching alert with a resultId set plus one
                // alert with a null resultId but other dates gives false.
                val exactDatesPriceAlerts = priceAlertsDetails.filterIsInstance<FlightsExactDatesPriceAlertDetailsUiModel>()
                // Alerts bound to a specific result do not count as an alert for the search itself.
                val hasMatchingAlert = exactDatesPriceAlerts.any { alertDetails ->
                    alertDetails.resultId == null &&
                        alertDetails.matchesRequest(
                        request,
                        provider.appConfig.Feature_Alerts_Students_As_Adults()
                    )
                }
                // A value is emitted for every upstream list, even when it repeats the previous
                // one.
                collector.emit(hasMatchingAlert)
            }
        }
    }

    /**
     * Same shape as ExactDatesPriceAlertFlow, but it reads legacy PriceAlert lists converted from
     * LiveData.
     */
    private class LegacyPriceAlertFlow(
        private val flow: Flow<List<PriceAlert>>,
        private val request: StreamingFlightSearchRequest,
        private val provider: FlightPriceAlertProvider,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(LegacyPriceAlertCollector(collector, request, provider))
        }

        private class LegacyPriceAlertCollector(
            private val collector: FlowCollector<Boolean>,
            private val request: StreamingFlightSearchRequest,
            private val provider: FlightPriceAlertProvider
        ) : FlowCollector<List<PriceAlert>> {
            override suspend fun emit(value: List<PriceAlert>) {
                val priceAlertsDetails = value.map { it.details }
                val exactDatesPriceAlerts = priceAlertsDetails.filterIsInstance<FlightsExactDatesPriceAlertDetails>()
                // No resultId filter is applied here, so any matching exact-dates alert counts.
                val hasMatchingAlert = exactDatesPriceAlerts.any { alertDetails ->
                    alertDetails.matchesRequest(
                        request,
                        provider.appConfig.Feature_Alerts_Students_As_Adults()
                    )
                }
                collector.emit(hasMatchingAlert)
            }
        }
    }
}
