/*
 * Runs dynamic stay polling through the injected SearchPollingClient. poll tags the work as a Stay
 * search and hands the client two helpers: a source that calls the network API for one request,
 * and a handler that rebuilds the request between rounds. When a request is rebuilt, it takes the
 * searchId from the previous response, so a later poll refers to the search the server reported.
 * This class holds no polling state of its own; any repeating or emitting happens inside the
 * client.
 */
package search.dynamicstay

import app.search.stays.DynamicStayPollRequest
import com.pelratra.android.search.data.network.IncrementalPollHandler
import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.android.search.data.network.SearchPollingClient
import search.poll.ProductType
import search.poll.SearchPollResponse
import search.stays.response.DynamicStayPollResponse
import kotlinx.coroutines.flow.Flow

internal class DynamicCyviTixRepositoryImpl(
    private val dynamicCyviTixApi: DynamicCyviTixApi,
    private val searchPollingClient: SearchPollingClient,
) : DynamicCyviTixRepository {

    override fun poll(request: DynamicStayPollRequest): Flow<SearchPollResponse<DynamicStayPollRequest, DynamicStayPollResponse>> {
        return searchPollingClient.pollSearch(
            source = PollCall(),
            incrementalHandler = PollRequestUpdater(),
            vertical = ProductType.Stay,
            request = request,
        )
    }

    /**
     * Inner so it can reach the enclosing repository's API instance. poll creates a new one on
     * each call.
     */
    private inner class PollCall : SearchPoller<DynamicStayPollRequest, DynamicStayPollResponse> {
        override suspend fun poll(request: DynamicStayPollRequest): DynamicStayPollResponse {
            return dynamicCyviTixApi.poll(request)
        }
    }

    /**
     * Holds no state, so it is a plain nested class, and newSearchStarted has nothing to reset.
     */
    private class PollRequestUpdater : IncrementalPollHandler<DynamicStayPollRequest, DynamicStayPollResponse> {

        override fun newSearchStarted() {
            // no-op
        }

        override fun updateRequestForNewPolling(request: DynamicStayPollRequest, response: DynamicStayPollResponse): DynamicStayPollRequest {
            // copy keeps every other field. For example, a request with searchId A and a response
            // with searchId B give the same request with searchId B.
            return request.copy(searchId = response.searchId)
        }
    }
}
