/*
 * Keeps the car search state held by CarSearchStateRepository current as a search starts, polls,
 * fails and times out. Each method reads the current state, derives a new one and writes it back,
 * so that stored searchState is the only state shared between calls. Expiry is timed with a
 * coroutine delay on the default dispatcher, so setSearchExpiration suspends for the whole period
 * before it marks the search expired.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.search.state.SearchRepository
import app.search.state.PollStateUpdater
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.paging.SearchPagingRequest
import com.pelratra.core.coroutines.CoroutineDispatchers
import search.poll.PollState
import search.results.IrisCarPagedResponse
import androidx.paging.LoadType
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.minutes

class CarSearchRepository(
    private val carSearchStateRepository: CarSearchStateRepository,
    private val appConfig: AppFeatureConfig,
    private val dispatchers: CoroutineDispatchers,
) : PollStateUpdater<StreamingCarSearchRequest, IrisCarPollResponse>, SearchRepository {

    /**
     * Removes all filters from the [CarSearchStateRepository].
     */
    fun clearFilters() {
        val searchState = carSearchStateRepository.searchState
        searchState.resetFilters()
        // The reset state is assigned back so that the repository holds it as its current state.
        carSearchStateRepository.searchState = searchState
    }

    override fun onError(error: Throwable) {
        carSearchStateRepository.searchState = carSearchStateRepository.searchState.onError(error)
    }

    suspend fun postponeSearchExpiration() {
        // If onPostponeExpiry returns null, the state stays as it was, yet a new five-minute
        // expiry wait still starts.
        carSearchStateRepository.searchState = carSearchStateRepository.searchState.onPostponeExpiry() ?: carSearchStateRepository.searchState
        setSearchExpiration(initialExpiration = false)
    }

    suspend fun setSearchExpiration(initialExpiration: Boolean = true) = withContext(dispatchers.default) {
        // The server-driven feature value, when present, sets the first expiry, and 20 minutes
        // apply otherwise; every postponed expiry waits 5 minutes.
        val minutes = if (initialExpiration) {
            appConfig.Feature_Iris_Server_Driven_Search_Expiration_Minutes() ?: INITIAL_EXPIRATION_MINUTES
        } else SUBSEQUENT_EXPIRATION_MINUTES
        delay(minutes.minutes)
        carSearchStateRepository.searchState = carSearchStateRepository.searchState.onExpired()
    }

    fun startSearchState(request: StreamingCarSearchRequest, preFiltering: CarsFilterSelections?) {
        val searchState = carSearchStateRepository.searchState
        // Comparing with the previous request lets onSearchStart tell when a search is repeated; a
        // sort already chosen is kept, and otherwise the request's default is used.
        val isSameSearch = searchState.request == request
        carSearchStateRepository.searchState = searchState.onSearchStart(
            request = request,
            preFiltering = preFiltering,
            sort = searchState.sort ?: request.getDefaultSortForSearch(),
            isSameSearch = isSameSearch,
        )
    }

    override suspend fun updateStateFromResponse(
        request: SearchPagingRequest<StreamingCarSearchRequest>,
        result: PollState<IrisCarPollResponse>,
    ) {
        val searchState = carSearchStateRepository.searchState
        // A REFRESH starts an empty page map, and other loads copy the pages gathered so far.
        // Example: with pages 0 and 1 stored, an APPEND for page 2 gives three entries, while a
        // REFRESH for page 0 gives one.
        val map = if (request.loadType == LoadType.REFRESH) null else {
            searchState.pagedPollResponse
        }.orEmpty().toMutableMap()
        // A poll without a response leaves the map unchanged, but its poll state is still merged
        // below.
        result.responseOrNull?.let { pollResponse ->
            map[request.page] = pollResponse
        }

        carSearchStateRepository.searchState = searchState.setIrisPollResponseAndMergeWithPrevious(
            pollState = result,
            request = request.parameters,
            pagedResponse = IrisCarPagedResponse(
                page = request.page,
                currentPagedResults = map,
            ),
        ).await()
        // Runs on the state just stored, after the merge has finished through await.
        carSearchStateRepository.searchState.handleSearchTimings()
    }

    companion object {
        /**
         * The minutes that a search should be available for
         */
        const val INITIAL_EXPIRATION_MINUTES = 20

        /**
         * The minutes that a search stays available after its expiry is postponed
         */
        const val SUBSEQUENT_EXPIRATION_MINUTES = 5
    }
}
