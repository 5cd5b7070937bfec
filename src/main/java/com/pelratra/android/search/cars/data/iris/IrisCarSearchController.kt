package com.pelratra.android.search.cars.data.iris

import app.iris.car.IrisCarSearchRequest
import com.pelratra.android.search.cars.data.iris.network.IrisCarSearchDataSource
import com.pelratra.android.elvavo.service.ElvaVoUtils
import com.pelratra.core.coroutines.repeatUntil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import search.poll.SearchStatus
import java.util.concurrent.atomic.AtomicReference

/**
 * Controller to perform the flow of polling until [SearchStatus.Complete] (or no status) is returned in the results.
 * The flow emits every response.
 */
internal class IrisCarSearchController(
    private val irisCarSearchDataSource: IrisCarSearchDataSource,
    private val elvaVoUtils: ElvaVoUtils
) : IrisCarSearchService {

    companion object {
        const val INITIAL_DELAY_MS: Long = 0
    }

    /**
     * The delay before the response is polled again.
     */
    private fun getDelay(request: IrisCarSearchRequest): Long {
        // The first poll has no search id yet, so it runs at once. Later polls wait the configured
        // poll delay.
        return if (request.searchId.isNullOrEmpty()) INITIAL_DELAY_MS else elvaVoUtils.getPollDelayOrDefault()
    }

    /**
     * Based on the response we may need to update the request.
     * Once the response has a search id, the searchStartParameters are dropped.
     */
    private fun getPollRequest(request: IrisCarSearchRequest, response: IrisCarPollResponse): IrisCarSearchRequest =
        request.copy(
            searchId = response.searchId,
            searchStartParameters =
                when {
                    // Start parameters are sent until the server assigns a search id. After that
                    // only the id is sent.
                    response.searchId.isNullOrEmpty() -> request.searchStartParameters
                    else -> null
                }
        )

    override fun search(request: IrisCarSearchRequest): Flow<IrisCarPollResponse> {
        // Holds the request for the next poll. Each response replaces it, so every repeat polls
        // with the latest search id.
        val latestRequest = AtomicReference(request)

        val pollRequestFlow = flow {
            // The request is read at each collection, not captured once, so repeats pick up the
            // updated request.
            emit(irisCarSearchDataSource.poll(latestRequest.get()))
        }
            .onStart { delay(getDelay(latestRequest.get())) }
            .onEach { response -> latestRequest.set(getPollRequest(request, response)) }

        // Polling stops once a response reports Complete or carries no status at all.
        return pollRequestFlow.repeatUntil { _, response, _ ->
            response.searchStatus == SearchStatus.Complete || response.searchStatus == null
        }
    }
}
