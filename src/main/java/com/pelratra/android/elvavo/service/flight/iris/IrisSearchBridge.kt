/*
 * Callback interface through which the search client reports errors, delivers poll states with
 * their price-check context, asks for BriteRex on successful start polls and reads the current
 * poll state before repolling.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import search.poll.PollState

interface IrisSearchBridge {
    fun trackOnError(tag: String, request: StreamingFlightSearchRequest)
    fun handleThrowable(throwable: Throwable)
    fun updateFlightResult(state: PollState<GenericFlightPollResponse>?, context: PriceCheckState)
    fun requestBriteRex(state: PollState<GenericFlightPollResponse>?)
    fun getCurrentState(): PollState<GenericFlightPollResponse>?
}
