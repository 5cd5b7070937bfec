/*
 * Contract for polling dynamic stay search results as a Flow of poll responses paired with their
 * requests.
 */
package search.dynamicstay

import app.search.stays.DynamicStayPollRequest
import search.poll.SearchPollResponse
import search.stays.response.DynamicStayPollResponse
import kotlinx.coroutines.flow.Flow

interface DynamicCyviTixRepository {
    fun poll(request: DynamicStayPollRequest): Flow<SearchPollResponse<DynamicStayPollRequest, DynamicStayPollResponse>>
}
