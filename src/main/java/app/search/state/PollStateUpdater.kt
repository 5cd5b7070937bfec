package app.search.state

import com.pelratra.android.search.paging.SearchPagingRequest
import search.poll.PollState
import search.poll.SearchResult

/**
 * Updates the search state from the results of a poll request and handles errors.
 */
interface PollStateUpdater<Parameters : SearchParameters2, PollResponse : SearchResult> {

    /**
     * Suspending, so callers must invoke it from a coroutine.
     */
    suspend fun updateStateFromResponse(
        request: SearchPagingRequest<Parameters>,
        result: PollState<PollResponse>
    )

    /**
     * Not suspending, so it can be called outside a coroutine.
     */
    fun onError(error: Throwable)
}
