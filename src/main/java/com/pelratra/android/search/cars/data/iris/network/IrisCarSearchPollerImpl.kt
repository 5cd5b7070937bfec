/*
 * Drives server-driven paging for one page of a car search. It builds a request from the stored
 * filter state, then polls until the status is Complete or missing. After every poll it merges the
 * response into the shared CarSearchState in CarSearchStateRepository and saves the page's results
 * locally. The repository state is re-read at the start of each poll and written back before the
 * next, so each iteration builds on the last. Follow-up polls are tied to the returned search id,
 * and the last poll decides whether more pages exist.
 */
package com.pelratra.android.search.cars.data.iris.network

import androidx.paging.LoadType
import app.iris.car.IrisCarSearchRequest
import iris.SearchStartParameters
import carsearch.CarSearchState
import cars.streaming.mapping.StreamingCarSearchMapper
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.db.CarSearchResultPagingRepository
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.service.ElvaVoUtils
import com.pelratra.core.coroutines.CoroutineDispatchers
import filter.selection.FilterStateBuilder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import search.poll.PollState
import search.poll.SearchStatus
import search.results.IrisCarPagedResponse
import search.results.IrisCarPagingConfig

class IrisCarSearchPollerImpl(
    private val carSearchDataSource: IrisCarSearchDataSource,
    private val localDataSource: CarSearchResultPagingRepository,
    private val elvaVoUtils: ElvaVoUtils,
    private val carSearchStateRepository: CarSearchStateRepository,
    private val irisCarSearchRequestMapper: StreamingCarSearchMapper,
    private val irisFilterStateFactory: FilterStateBuilder<CarFilterData, CarsFilterSelections>,
    private val coroutineDispatchers: CoroutineDispatchers,
) : IrisCarSearchPoller {

    /**
     * Builds the filter state from the current pre-filtering selections, or else from the current filter data.
     */
    private suspend fun getFilterState(): String? {
        val currentSearchState = carSearchStateRepository.searchState
        val currentPreFilterData = currentSearchState.preFiltering
        val currentFilterData = currentSearchState.filterData

        return when {
            // Pre-filter selections take priority; the filter data is passed alongside and may
            // itself be null.
            currentPreFilterData != null -> {
                irisFilterStateFactory.buildFilterState(currentPreFilterData, currentFilterData)
            }

            currentFilterData != null -> {
                irisFilterStateFactory.buildFilterState(currentFilterData)
            }

            else -> {
                null
            }
        }
    }

    /**
     * We are only sending the entire IRISRequest on the first call to start the search. All other calls
     * should strip down the request
     */
    private fun getPollRequest(
        request: IrisCarSearchRequest,
        searchId: String?,
    ): IrisCarSearchRequest {
        val searchStartParams: SearchStartParameters? = request.searchStartParameters
        // Example: a null or empty searchId keeps the start parameters, so the search is started;
        // a searchId from a previous poll drops them and only identifies the running search.
        return request.copy(
            searchId = searchId,
            searchStartParameters = if (searchId.isNullOrEmpty()) searchStartParams else null
        )
    }

    private fun getPollingDelay(isSearchCompleteOrError: Boolean): Long {
        // takeUnless yields null once the search is complete or errored, so the final iteration
        // waits zero milliseconds before returning.
        return elvaVoUtils.getPollDelayOrDefault().takeUnless { isSearchCompleteOrError } ?: 0L
    }

    private fun hasMorePages(response: IrisCarPollResponse, page: Int): Boolean {
        val filteredCount = response.filteredCount
        val pageSize = response.pageSize

        // Uses the counts reported by the response, not the requested page size, and treats pages
        // as zero-based. For example, 45 filtered results with pageSize 20 give 2.25: pages 0 and
        // 1 have more (2.25 > 1, 2.25 > 2), while page 2 does not (2.25 > 3 is false). A missing
        // count, a missing page size or a zero page size ends pagination.
        return if (filteredCount == null || pageSize == null || pageSize == 0) {
            false
        } else {
            (filteredCount.toDouble() / pageSize) > (page + 1)
        }
    }

    /**
     * A missing status counts as finished, so the loop stops; every other status except Complete
     * keeps it polling.
     */
    private fun isSearchCompleteOrError(pollResponseStatus: SearchStatus?) =
        pollResponseStatus == SearchStatus.Complete || pollResponseStatus == null

    private fun mapRequest(
        pageNumber: Int,
        pageSize: Int,
        carSearchRequest: StreamingCarSearchRequest,
        filterState: String?,
    ): IrisCarSearchRequest {
        return irisCarSearchRequestMapper.mapServerDrivenRequest(
            request = carSearchRequest,
            filterState = filterState,
            irisCarPagingConfig = IrisCarPagingConfig(
                pageNumber = pageNumber,
                pageSize = pageSize,
            )
        )
    }

    override suspend fun pollAndSaveResults(
        page: Int,
        pageSize: Int,
        loadType: LoadType,
        carSearchRequest: StreamingCarSearchRequest,
    ): IrisCarPagingResult = withContext(coroutineDispatchers.io) {
        val isSearchComplete = AtomicBoolean(false)
        // The filter state is read once before polling, so filter changes made during this load
        // are not sent until the next call.
        val currentFilterState = getFilterState()
        val irisRequest = mapRequest(page, pageSize, carSearchRequest, currentFilterState)
        // Starts as the full request; after each unfinished poll it is replaced by a copy tied to
        // the returned search id.
        val pollRequest = AtomicReference(irisRequest)
        val endOfPaginationReached = AtomicBoolean(false)

        while (!isSearchComplete.get()) {

            val currentSearchState = carSearchStateRepository.searchState

            val carSearchPollResponse: IrisCarPollResponse =
                carSearchDataSource.poll(searchRequest = pollRequest.get())
            val results = carSearchPollResponse.serverDrivenResults
            // Recomputed on every poll, so the returned result reflects the last poll only.
            endOfPaginationReached.set(!hasMorePages(carSearchPollResponse, page))
            // A REFRESH discards earlier pages, so the map holds only this page; other load types
            // keep them and overwrite this page's entry.
            val currentPollResponse = currentSearchState.pagedPollResponse.takeIf {
                loadType != LoadType.REFRESH
            }.orEmpty()
            val newPollResponse = currentPollResponse.toMutableMap().apply {
                put(page, carSearchPollResponse)
            }
            val filterPagerResponse = IrisCarPagedResponse(
                page = page,
                currentPagedResults = newPollResponse
            )
            val updatedSearchState: CarSearchState =
                currentSearchState.setIrisPollResponseAndMergeWithPrevious(
                    pollState = PollState.PollSuccess<IrisCarPollResponse>(carSearchPollResponse),
                    request = carSearchRequest,
                    pagedResponse = filterPagerResponse,
                ).await()
            // Written back so the next iteration, which re-reads the repository, builds on this
            // merged state.
            carSearchStateRepository.searchState = updatedSearchState
            // Timings are handled on the updated state, so they reflect this poll's response.
            updatedSearchState.handleSearchTimings()

            // when we know we have a status and it is complete or an error, it is time to get
            // out of this loop. If we have no poll response break out as that means we should
            // have a search error at this point.
            if (isSearchCompleteOrError(carSearchPollResponse.searchStatus)) {
                isSearchComplete.set(true)
            } else {
                // Built from the original request rather than the previous poll request, so the
                // paging config and filter state stay those of this page.
                pollRequest.set(
                    getPollRequest(
                        request = irisRequest,
                        searchId = carSearchPollResponse.searchId
                    )
                )
            }

            // Saved after every poll, including the last, so local storage fills progressively
            // while the search is still running.
            localDataSource.saveResultsAndPage(
                results,
                carSearchPollResponse,
                page,
                endOfPaginationReached.get(),
                loadType
            )

            delay(getPollingDelay(isSearchComplete.get()))
        }

        IrisCarPagingResult(endOfPaginationReached.get())
    }
}
