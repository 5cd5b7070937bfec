/*
 * Pairs a search request with the poll state of its typed result.
 */
package search.poll

data class SearchPollResponse<T : SearchRequest, R : SearchResult>(
    val request: T,
    val result: PollState<R>
)
