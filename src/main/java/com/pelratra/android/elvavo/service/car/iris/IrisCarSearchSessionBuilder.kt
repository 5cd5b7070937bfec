/*
 * Builds a car search session from one poll state, on the default dispatcher. The response is
 * mapped to filter data, which is merged with the previous session's filter data when both belong
 * to the same successful search, and its currency is checked against the selected one. For
 * searches that are not server driven, pre-filter and stored selections are then applied through
 * the reapply controller. Finally a filter state is built from the filter data, and the session
 * keeps the poll state, filter data, sort and, on success only, the paged response.
 */
package com.pelratra.android.elvavo.service.car.iris

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.search.cars.data.iris.CarSearchSessionBuilder
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.core.coroutines.CoroutineDispatchers
import filter.selection.FilterStateBuilder
import kotlinx.coroutines.withContext
import search.poll.PollState
import search.poll.PollState.PollSuccess
import search.results.IrisCarPagedResponse
import search.results.IrisCarSearchSession

class IrisCarSearchSessionBuilder(
    private val irisCarFilterMapper: CarFilterDataMapper,
    private val storeToReapplyController: FilterReapplyController,
    private val currencyRepository: CurrencyRepository,
    private val irisFilterStateFactory: FilterStateBuilder<CarFilterData, CarsFilterSelections>,
    private val coroutineDispatchers: CoroutineDispatchers,
) : CarSearchSessionBuilder {

    /**
     * Only logs when a non-null response currency differs from the selected currency; the session
     * is still built from the response unchanged.
     */
    private fun checkCurrency(response: IrisCarPollResponse) {
        val respCurrency = response.displayCurrencyCode
        val sessionCurrency = currencyRepository.selectedCurrencyCode
        if (respCurrency != null && respCurrency != sessionCurrency) {
            Logger.errorWithExtras("IrisCars", "The currency from the response doesn't match session's currency") {
                addExtra("searchId", response.searchId)
                addExtra("sessionCurrency", sessionCurrency)
                addExtra("responseCurrency", respCurrency)
            }
        }
    }

    /**
     * Requires both the previous session and the new state to be PollSuccess with equal search
     * ids, so filter data is carried over only between polls of one successful search.
     */
    private fun isSameSessionTo(session: IrisCarSearchSession, other: PollState<IrisCarPollResponse>): Boolean {
        return (session.state is PollSuccess) && (other is PollSuccess) && (session.searchId == other.responseOrNull?.searchId)
    }

    private fun mergeFilterData(
        currentSession: IrisCarSearchSession?,
        newFilterData: CarFilterData?,
        state: PollState<IrisCarPollResponse>,
    ) {
        val previousFilterData = currentSession?.filterData
        if (currentSession != null && isSameSessionTo(currentSession, state) && previousFilterData != null) {
            // The result of mergeFrom decides whether the previous change source is copied as
            // well; with no previous session, a different search, or null new data, nothing is
            // merged.
            if (newFilterData != null && newFilterData.mergeFrom(previousFilterData)) {
                newFilterData.lastChangeSource = previousFilterData.lastChangeSource
            }
        }
    }

    override suspend fun build(
        currentSession: IrisCarSearchSession?,
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        isServerDriven: Boolean,
        pagedResponse: IrisCarPagedResponse?,
    ): IrisCarSearchSession = withContext(coroutineDispatchers.default) {
        val response = state.responseOrNull
        // The mapper is also given a null response, for example from a failed poll, so
        // carFilterData can be null from here on.
        val carFilterData = irisCarFilterMapper.mapIrisToV8(response)

        // Merging changes carFilterData in place, so it must run before the reapply calls and the
        // filter state build, which then see the merged data.
        mergeFilterData(currentSession, carFilterData, state)

        response?.let {
            checkCurrency(it)
        }

        // When the search is server driven, no selections are reapplied on the client.
        if (!isServerDriven) {
            if (preFiltering != null && carFilterData != null) {
                // Pre-filter selections are applied before stored selections, and only when there
                // is filter data to apply them to.
                storeToReapplyController.applyFilterSelections(preFiltering, carFilterData, false)
            }
            storeToReapplyController.applyStoredFilterSelectionsIfPossible(request, state.isSuccess, carFilterData)
        }

        // Null filter data leaves the session's search filter parameters null.
        val filterState = carFilterData?.let {
            irisFilterStateFactory.buildFilterState(it)
        }

        IrisCarSearchSession(
            state = state,
            filterData = carFilterData,
            searchFilterParameters = filterState,
            sort = state.responseOrNull?.sort,
            // the paged response is only kept on poll success
            pagedResponse = pagedResponse.takeIf { state is PollSuccess },
        )
    }
}
