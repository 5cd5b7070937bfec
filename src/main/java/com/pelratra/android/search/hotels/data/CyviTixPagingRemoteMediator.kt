/*
 * Loads pages of stay search results by polling and writes them to local storage for the Paging
 * library. Each load reads the latest saved search and request for its key and turns them into a
 * poll request through SearchMapper. It then takes the first poll emission, saves the returned
 * search and items, and reports whether more pages exist based on the filtered count. Refresh
 * starts again at page zero and replaces the stored items, append continues from the stored item
 * count, and prepend never loads. Failures on refresh are recorded on the stored search as a start
 * error.
 */
package com.pelratra.android.search.hotels.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.search.hotels.data.local.CyviTixLocalDataSource
import search.dynamicstay.DynamicCyviTixRepository
import app.search.stay.SearchStartPollingException.CAPTCHA_REQUIRED
import app.search.stay.SearchStartPollingException.INVALID_SESSION
import app.search.stay.SearchStartPollingException.SEARCH_FAILED
import app.search.stay.SearchStartPollingException.UNEXPECTED_ERROR
import app.search.stay.CyviTixEntity
import app.search.stay.CyviTixItemEntity
import app.search.stay.CyviTixRequestEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.CancellationException
import search.poll.SearchPollResponse as PollResponse
import search.poll.PollState
import app.search.stays.DynamicStayPollRequest
import search.stays.response.DynamicStayPollResponse

/**
 * Paging [RemoteMediator] that polls for pages of stay search results and stores them, together
 * with the search itself, in the local data source.
 */
@OptIn(ExperimentalPagingApi::class)
internal class CyviTixPagingRemoteMediator(
    private val searchKey: Long,
    private val remoteDataSource: DynamicCyviTixRepository,
    private val localDataSource: CyviTixLocalDataSource,
    private val searchMapper: SearchMapper,
) : RemoteMediator<Int, CyviTixItemEntity>() {

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, CyviTixItemEntity>,
    ): MediatorResult = try {
        // Both the search and its request must already be saved for this key. error() throws
        // IllegalStateException, which the catch below turns into an Error result and, on refresh,
        // into an UNEXPECTED_ERROR start error.
        val searchEntity = localDataSource.getLatestSearch(searchKey)
            ?: error("No search data available for search key: $searchKey")
        val requestEntity = localDataSource.getLatestRequest(searchKey)
            ?: error("No request available for search key: $searchKey")
        // Prepending is not supported, so it always reports the end of pagination
        val shouldLoadMore = if (loadType != LoadType.PREPEND) {
            val isRefresh = loadType == LoadType.REFRESH
            val nextPageNumber = if (isRefresh) {
                STARTING_PAGE_INDEX
            } else {
                // Pages are zero-based, so the number of stored pages is the next index. The last
                // loaded page counts the stored items up to its end, also after the local list was
                // reloaded. With 40 items stored and a page size of 20, page 2 is requested.
                state.pages.lastOrNull()?.let { (it.itemsBefore + it.data.size) / state.config.pageSize }
                    ?: STARTING_PAGE_INDEX
            }
            // loadPage returns whether more pages follow and throws PagingPollingException for
            // failed poll states.
            loadPage(isRefresh, nextPageNumber, searchEntity, requestEntity, state)
        } else {
            false
        }
        MediatorResult.Success(
            endOfPaginationReached = !shouldLoadMore,
        )
    } catch (cancellation: CancellationException) {
        // Don't log or save cancellations
        throw cancellation
    } catch (error: Exception) {
        // Only refresh failures are stored and logged, and a failed append just returns the error
        // to Paging. Any exception other than PagingPollingException is recorded as
        // UNEXPECTED_ERROR.
        if (loadType == LoadType.REFRESH) {
            val pollingError =
                (error as? PagingPollingException)?.type ?: UNEXPECTED_ERROR
            localDataSource.markSearchStartError(pollingError, searchKey)
            Logger.errorWithExtras(
                message = "Error loading Stays search page",
                throwable = error,
            ) {
                // Refresh always requests the first page, so that index is the one logged.
                addExtra("pageNumber", STARTING_PAGE_INDEX)
            }
        }
        MediatorResult.Error(error)
    }

    private suspend fun loadPage(
        isRefresh: Boolean,
        pageNumber: Int,
        searchEntity: CyviTixEntity,
        requestEntity: CyviTixRequestEntity,
        state: PagingState<Int, CyviTixItemEntity>,
    ): Boolean {
        val pollRequest = searchMapper.mapRequestToNetworkModel(
            pageNumber = pageNumber,
            pageSize = state.config.pageSize,
            searchEntity = searchEntity,
            requestEntity = requestEntity,
        )
        // Only the first emission of the poll flow is used. first() cancels the flow after that
        // emission, and onEach persists it before it is returned.
        val result: PollResponse<DynamicStayPollRequest, DynamicStayPollResponse> =
            remoteDataSource
                .poll(pollRequest)
                .onEach {
                    // The search is saved before the items, and every successful response clears
                    // any earlier start error.
                    it.result.responseOrNull?.let { searchResponse ->
                        val searchEntity =
                            searchMapper.mapSearchToEntity(searchKey, searchResponse)
                        // Clear the startError if load was successful
                        localDataSource.saveSearch(searchEntity.copy(searchStartError = null))
                    }
                    if (isRefresh) {
                        // Deletion runs before the new items are saved, so a refresh replaces the
                        // list instead of adding to it. It also runs when the emission carries no
                        // response.
                        localDataSource.deleteItems(searchKey)
                    }
                    it.result.responseOrNull?.let { searchResponse ->
                        val items = searchResponse.results.map { result ->
                            searchMapper.mapItemToEntity(
                                key = searchKey,
                                item = result,
                            )
                        }
                        localDataSource.saveItems(items)
                    }
                }
                .first()

        // Success maps to the more-pages flag. Each failure state becomes a PagingPollingException
        // with a matching type, which load catches.
        return when (val pollState = result.result) {
            is PollState.PollSuccess -> {
                pollState.response.isMorePagesAvailable(state.config.pageSize, pageNumber)
            }

            is PollState.Failure.SessionError -> {
                throw PagingPollingException(
                    type = INVALID_SESSION,
                    cause = pollState.throwable,
                )
            }

            is PollState.Failure.CaptchaRedirect -> {
                throw PagingPollingException(
                    type = CAPTCHA_REQUIRED,
                    cause = pollState.throwable,
                )
            }

            is PollState.Failure.ErrorPollState -> {
                throw PagingPollingException(
                    type = UNEXPECTED_ERROR,
                    cause = pollState.throwable,
                )
            }

            is PollState.Failure.ResponseError -> {
                // The error response is attached to the debug message that follows.
                Logger.attachObjectToNextMessage(
                    key = "irisError",
                    obj = pollState.errorResponse,
                )
                Logger.debug(message = "Search failed with Iris error")
                throw PagingPollingException(
                    type = SEARCH_FAILED,
                    cause = pollState.throwable,
                )
            }
        }
    }

    private fun DynamicStayPollResponse.isMorePagesAvailable(
        pageSize: Int,
        currentPageNumber: Int,
    ): Boolean {
        // More pages exist when the filtered count reaches beyond the current page. For example,
        // 45 results at page size 20 give 2.25, so page 1 has more (2.25 > 2) and page 2 does not
        // (2.25 > 3 fails). A missing count or a page size of zero yields false.
        val hasMorePages =
            filteredCount?.let { count ->
                pageSize != 0 &&
                        (count.toDouble() / pageSize) > (currentPageNumber + 1)
            } ?: false
        return hasMorePages
    }

    companion object {
        // The starting page index for search results
        private const val STARTING_PAGE_INDEX = 0
    }
}
