/*
 * Builds the next Iris flight search session from a poll state. The poll response is first mapped
 * into filter data. The previous session's filter data is merged in only when both states are
 * successes with the same search id. Filter selections are then applied: the pre-filtering
 * argument when given, otherwise stored transportation types or the server-configured ones. Stored
 * selections are applied last, enabled only for a successful poll. A currency mismatch between the
 * response and the selected currency is only logged.
 */
package com.pelratra.android.elvavo.service.flight.iris

import android.content.Context
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.frontdoor.searchforms.ServerConfigHandler
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest.TripType
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType
import com.pelratra.android.elvavo.service.flight.FlightFilterDataMapper
import search.poll.PollState

class IrisSessionBuilder(
    private val context: Context,
    private val irisFlightFilterMapper: FlightFilterDataMapper,
    private val storeToReapplyController: FilterReapplyController,
    private val serverConfigHandler: ServerConfigHandler,
    private val currencyRepository: CurrencyRepository,
) {

    /**
     * Logs an error with the search id and response currency when the response currency differs
     * from the selected currency code; it never changes the response or the session.
     */
    private fun checkCurrency(response: GenericFlightPollResponse) {
        val responseCurrency = response.currency
        val selectedCurrencyCode = currencyRepository.selectedCurrencyCode
        if (responseCurrency != selectedCurrencyCode) {
            Logger.errorWithExtras("IrisFlights", "The currency from the response doesn't match session's currency") {
                addExtra("searchId", response.searchId)
                addExtra("responseCurrency", responseCurrency)
            }
        }
    }

    fun build(
        currentSession: IrisFlightSearchSession?,
        state: PollState<GenericFlightPollResponse>,
        preFiltering: FlightsFilterSelections?,
        request: StreamingFlightSearchRequest,
    ): IrisFlightSearchSession {
        val response = state.responseOrNull
        // The mapper gets dates only for round trips; every other trip type passes null for both
        // departure and return date.
        val isRound = request.tripType == TripType.ROUNDTRIP
        val filterData = irisFlightFilterMapper.mapIrisToV8(
            irisPollResponse = response,
            departureDate = if (isRound) request.departureDate else null,
            returnDate = if (isRound) request.returnDate else null
        )
        val currentFilterData = currentSession?.filterData
        // Merging needs a previous session with filter data for which isSameSessionTo holds, so a
        // new search id starts from freshly mapped data.
        if (currentSession != null && currentSession.isSameSessionTo(state) && currentFilterData != null) {
            // The previous last change source is copied only when mergeFrom reports true.
            if (filterData != null && filterData.mergeFrom(currentFilterData)) {
                filterData.setLastChangeSource(currentFilterData.lastChangeSource)
            }
        }
        response?.let { checkCurrency(it) }

        // When filterData is null, no selections are applied here, whatever preFiltering holds.
        if (preFiltering == null && filterData != null) {
            // Without pre-filtering selections, transportation filters are initialized from the stored types
            val transportationTransportTypes = SearchParamsStorage.getTransportationTypeList(context, ParamsStorageType.LIVE_STORE_FLIGHTS, HashMap())

            // Fall back to the server-configured transportation types when none are stored
            if (transportationTransportTypes.isEmpty()) {
                // The server-configured entries are copied into the map that storage returned, so
                // its keys become the selected types.
                transportationTransportTypes.putAll(HashMap(serverConfigHandler.transportationTypes))
            }

            // The keys of the transportation type map are the selected transportation types.
            val selections = FlightsFilterSelections(
                transportationTypes = transportationTransportTypes.keys
            )
            storeToReapplyController.applyFilterSelections(
                selections = selections,
                filterData = filterData,
                isStored = false
            )
        } else if (preFiltering != null && filterData != null) {
            storeToReapplyController.applyFilterSelections(
                selections = preFiltering,
                filterData = filterData,
                isStored = false
            )
        }

        // Runs after either selection step and even when filterData is null; isEnabled takes the
        // poll state's isSuccess flag.
        storeToReapplyController.applyStoredFilterSelectionsIfPossible(
            request = request,
            isEnabled = state.isSuccess,
            filterData = filterData,
        )

        return IrisFlightSearchSession(
            state = state,
            filterData = filterData
        )
    }
}
