package com.pelratra.android.search.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.LoadType.APPEND
import androidx.paging.LoadType.PREPEND
import androidx.paging.LoadType.REFRESH
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import app.search.state.SearchParameters2

import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

import search.poll.PollState

import java.util.concurrent.CancellationException

/**
 *
 * A [RemoteMediator] implementation that loads pages of search results.
 *
 * The page index comes from [startingPageIndex] on refresh and from the [handler] on append; the
 * page size comes from the paging state's config. The [handler] performs the polling for each page.
 *
 * To update the search engine error state this class relies on the [handler].
 *
 * The end of pagination signal of the returned [RemoteMediator.MediatorResult] is taken from the
 * [handler]'s poll result.
 *
 * @param Parameters Generic type parameter for a subclass of [SearchParameters2].
 * @param Value Generic type parameter for something that implements the [SearchPagingItem] interface.
 * @property handler This is the handler that contains the implementation used to perform the polling,
 * and page state management.
 * @property parameters Defines the search parameters used when initializing this remote mediator.
 * @property startingPageIndex Defines the page number at which this remote mediator will start reading
 * from.
 */
@OptIn(ExperimentalPagingApi::class)
class SearchResultRemoteMediator<Parameters : SearchParameters2, Value : SearchPagingItem>(
    private val handler: SearchPagingHandler<Parameters>,
    private val parameters: Parameters,
    private val startingPageIndex: Int = STARTING_PAGE_INDEX,
) : RemoteMediator<Int, Value>() {

    companion object {
        /**
         * The default matches the page-0 check in the refresh error path.
         */
        private const val STARTING_PAGE_INDEX = 0
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Value>
    ): MediatorResult {

        val pageIndex = when (loadType) {
            REFRESH -> startingPageIndex
            // Pages only grow forward, so prepending always ends immediately.
            PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            APPEND -> {
                // A null next page ends pagination without polling.
                handler.getNextPage() ?: return MediatorResult.Success(endOfPaginationReached = true)
            }
        }

        try {
            val requestParameters = SearchPagingRequest(
                page = pageIndex,
                pageSize = state.config.pageSize,
                loadType = loadType,
                parameters = parameters,
            )

            val response = handler.pollSearch(requestParameters)

            // A Failure is logged and returned but is not passed to handler.updateError.
            when (val pollState = response.result) {
                is PollState.Failure -> {
                    Logger.errorWithExtras(message = "Error loading vertical search page while polling", throwable = pollState.throwable) {
                        addExtra("pageNumber", pageIndex)
                    }
                    return MediatorResult.Error(pollState.throwable)
                }

                is PollState.PollSuccess<*> -> {
                    // Whether further appends run is decided by the handler's flag.
                    return MediatorResult.Success(endOfPaginationReached = response.endOfPaginationReached)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only a refresh of page 0 reports the exception to the handler and logs it. With a
            // non-zero startingPageIndex, a failed refresh is returned without either step.
            return if (pageIndex == 0 && loadType == REFRESH) {
                // A failed refresh of the first page is reported to the handler and logged.
                handler.updateError(e)
                Logger.errorWithExtras(message = "Error loading vertical search page", throwable = e) {
                    addExtra("pageNumber", pageIndex)
                }
                MediatorResult.Error(e)
            } else {
                MediatorResult.Error(e)
            }
        }
    }
}
