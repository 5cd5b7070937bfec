package search.poll

import search.results2.ServerDrivenResult

/**
 * Results reach callers wrapped in PollState inside SearchPollResponse.
 */
interface SearchResult {
    val searchId: String?
    val searchStatus: SearchStatus?
    val hasResults: Boolean
    val serverDrivenResults: List<ServerDrivenResult>
}
