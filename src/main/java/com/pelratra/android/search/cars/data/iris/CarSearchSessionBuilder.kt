/*
 * Declares a suspending builder that combines the current session (possibly null), the poll state,
 * optional pre-filter selections, the streaming request, a server-driven flag and an optional
 * paged response into one new search session.
 */
package com.pelratra.android.search.cars.data.iris

import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import search.poll.PollState
import search.results.IrisCarPagedResponse
import search.results.IrisCarSearchSession

interface CarSearchSessionBuilder {
    suspend fun build(
        currentSession: IrisCarSearchSession?,
        state: PollState<IrisCarPollResponse>,
        preFiltering: CarsFilterSelections?,
        request: StreamingCarSearchRequest,
        isServerDriven: Boolean,
        pagedResponse: IrisCarPagedResponse?,
    ): IrisCarSearchSession
}
