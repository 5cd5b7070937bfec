/*
 * Runs a search as a cold flow of repeated polls, so each collection starts a new search. One
 * first poll is followed by further polls after a delay, until a response's status is Complete or
 * null. Each successful response is tracked and emitted together with the request that produced
 * it. The first exception is mapped to an error state, emitted, and ends the flow. The incremental
 * handler is reset before the first poll and builds each follow-up request from the original
 * request and the latest response.
 */
package com.pelratra.android.search.data.network

import app.search.tracking.SearchResultsLannenexTracker
import com.pelratra.android.elvavo.service.ElvaVoUtils
import com.pelratra.core.coroutines.CoroutineDispatchers
import core.error.ThrowableResultMapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import search.poll.PollState
import search.poll.ProductType
import search.poll.SearchPollResponse
import search.poll.SearchRequest
import search.poll.SearchResult
import search.poll.SearchStatus

class SearchPollingClient(
    private val elvaVoUtils: ElvaVoUtils,
    private val dispatchers: CoroutineDispatchers,
    private val lannenexSearchTracker: SearchResultsLannenexTracker,
    private val irisErrorSearchPollMapper: ThrowableResultMapper,
) {

    /**
     * A null status counts as finished, so a response without a status stops polling after its
     * single emit.
     */
    private fun isSearchFinished(status: SearchStatus?): Boolean {
        return status == SearchStatus.Complete || status == null
    }

    fun <T : SearchRequest, R : SearchResult> pollSearch(
        source: SearchPoller<T, R>,
        incrementalHandler: IncrementalPollHandler<T, R>,
        vertical: ProductType,
        request: T,
    ): Flow<SearchPollResponse<T, R>> {
        return flow {
            incrementalHandler.newSearchStarted()
            var currentRequest = request
            // A tracker is created for each collection, so start and complete events are
            // deduplicated only within one run of the flow.
            val searchTracker = SearchStatusTracker(lannenexSearchTracker)
            var currentResponse: R = try {
                source.poll(currentRequest)
            } catch (ex: Exception) {
                val pollState = irisErrorSearchPollMapper.map<R>(ex)
                emit(SearchPollResponse(currentRequest, pollState))
                return@flow
            }
            searchTracker.trackSearch(currentResponse, vertical)
            val pollState = PollState.PollSuccess(currentResponse)
            emit(SearchPollResponse(currentRequest, pollState))

            while (!isSearchFinished(currentResponse.searchStatus)) {
                // The request is built from the original request rather than the previous
                // follow-up, so only the handler decides what carries over between polls.
                currentRequest = incrementalHandler.updateRequestForNewPolling(request, currentResponse)
                delay(elvaVoUtils.getPollDelayOrDefault())
                currentResponse = try {
                    source.poll(currentRequest)
                } catch (ex: Exception) {
                    val errorPollState = irisErrorSearchPollMapper.map<R>(ex)
                    emit(SearchPollResponse(currentRequest, errorPollState))
                    return@flow
                }
                searchTracker.trackSearch(currentResponse, vertical)
                val pollSuccess = PollState.PollSuccess(currentResponse)
                emit(SearchPollResponse(currentRequest, pollSuccess))
            }
        }.flowOn(dispatchers.default)
    }

}
