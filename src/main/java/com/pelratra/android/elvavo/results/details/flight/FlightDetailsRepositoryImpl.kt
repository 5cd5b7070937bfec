/*
 * Fetches the details for one flight search result. On the IO dispatcher it reads the selected
 * price option, the currency and the payment-fee settings, combines them with the original search
 * request into an API request map, and suspends until the Rx call completes.
 */
package com.pelratra.android.elvavo.results.details.flight

import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.service.flight.FlightFeesHelper
import com.pelratra.core.coroutines.CoroutineDispatchers
import search.flights.details.FlightDetailsApi
import search.flights.details.FlightDetailsRequest
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

class FlightDetailsRepositoryImpl(
    private val currencyRepository: CurrencyRepository,
    private val service: FlightDetailsApi,
    private val dispatchers: CoroutineDispatchers,
    private val flightPriceModeHandler: FlightsPriceOptionSource,
) : FlightDetailsService {
    /**
     * Everything inside withContext runs on the IO dispatcher, including the preference reads, and
     * any error from the service call is rethrown to the caller by await.
     */
    override suspend fun fetchFlightDetails(
        searchRequest: StreamingFlightSearchRequest,
        searchId: String,
        resultId: String,
    ): FlightDetailsResponse = withContext(dispatchers.io) {
        val selectedPriceOption = flightPriceModeHandler.getSelectedFlightsPriceOption()

        // This is the imported API request type, not the class of the same name in this package,
        // because explicit imports take precedence over same-package declarations.
        val requestParams = FlightDetailsRequest(
            searchId = searchId,
            resultId = resultId,
            currency = currencyRepository.selectedCurrencyCode,
            paymentFeesEnabled = FlightFeesHelper.isPfcRequested(),
            includeCarryOnFee = searchRequest.includeCarryOnFee(),
            paymentMethods = FlightFeesHelper.getPfcKeys(),
            priceMode = selectedPriceOption.priceMode,
            bags = searchRequest.checkedBagsCount,
            filterState = searchRequest.encodedClientFilterState,
        ).toRequestMap()

        service.fetchFlightDetails(requestParams).await()
    }
}
