/*
 * Connects a paging layer to a polling search: each page request is mapped to a poll request and
 * polled through the client. Each response handled updates the shared search state, and a
 * successful one is also saved to the local DAO along with its page number. getNextPage reads the
 * next page back from the last stored remote key, so it depends on what earlier saves wrote.
 * Errors go only to the state updater.
 */
package com.pelratra.android.search.paging

import com.pelratra.android.search.data.network.IncrementalPollHandler
import com.pelratra.android.search.data.network.SearchPoller
import com.pelratra.android.search.data.network.SearchPollingClient
import com.pelratra.android.search.data.network.SearchRequestMapper
import app.search.state.MorePagesChecker
import app.search.state.PollStateUpdater
import app.search.state.SearchParameters2
import search.poll.PollState
import search.poll.ProductType
import search.poll.SearchRequest
import search.poll.SearchResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class PagingSearchMediator<
    PollRequest : SearchRequest,
    PollResponse : SearchResult,
    RequestParameters : SearchParameters2,
    PagingResultItem : SearchPagingItem,
    RemoteKeyEntity : SearchRemoteKey
    >
    (
    private val localDataSource: SearchPagingDao<PollResponse, PagingResultItem, RemoteKeyEntity>,
    private val searchPollingClient: SearchPollingClient,
    private val dataSource: SearchPoller<PollRequest, PollResponse>,
    private val searchPollVertical: ProductType,
    private val incrementalHandler: IncrementalPollHandler<PollRequest, PollResponse>,
    private val searchRepository: PollStateUpdater<RequestParameters, PollResponse>,
    private val searchRequestMapper: SearchRequestMapper<RequestParameters, PollRequest>,
    private val searchPagingRepository: MorePagesChecker,
) : SearchPagingHandler<RequestParameters> {

    override suspend fun getNextPage(): Int? {
        // Null when no remote key is stored yet or the last one has no next page.
        return localDataSource.getLastRemoteKey()?.nextPage
    }

    override suspend fun pollSearch(
        requestParameters: SearchPagingRequest<RequestParameters>,
    ): SearchPagingResult {
        val page = requestParameters.page
        val loadType = requestParameters.loadType
        val pollRequest = searchRequestMapper.mapRequest(requestParameters)
        // first() stops collecting after the first emitted response, so onEach and map each run
        // once per call, and an empty flow makes first() throw NoSuchElementException.
        return searchPollingClient.pollSearch(
            dataSource,
            incrementalHandler,
            searchPollVertical,
            pollRequest,
        ).onEach { searchPollResponse ->
            searchPollResponse.result.let { pollState ->
                searchRepository.updateStateFromResponse(requestParameters, pollState)

                // Persist the results of every successful poll for the requested page
                if (pollState is PollState.PollSuccess) {
                    pollState.response.run {
                        // The negated result is stored as the end-of-pagination flag, so a
                        // response with more pages saves false.
                        val hasMore = searchPagingRepository.hasMorePages(searchPollResponse)
                        localDataSource.saveResultsAndPage(
                            serverDrivenResults,
                            this,
                            page,
                            !hasMore,
                            loadType
                        )
                    }
                }
            }
        }
            .map {
                val hasMore = searchPagingRepository.hasMorePages(it)
                // Carries the same negated flag as the save plus the raw poll state, so callers
                // also receive states that are not PollSuccess.
                SearchPagingResult(!hasMore, it.result)
            }.first()
    }

    override suspend fun updateError(error: Throwable) {
        // Errors skip the DAO.
        searchRepository.onError(error)
    }
}
