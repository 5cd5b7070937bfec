/*
 * Decides from a successful car poll response whether another page follows the requested one, and
 * returns false when the poll failed or a needed field is missing.
 */
package com.pelratra.android.search.cars.data.iris.network

import app.iris.car.IrisCarSearchRequest
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import search.poll.PollState
import search.poll.SearchPollResponse

internal fun SearchPollResponse<IrisCarSearchRequest, IrisCarPollResponse>.hasMorePages(): Boolean {
    val pollState = this.result as? PollState.PollSuccess
    val response = pollState?.response
    if (response != null) {
        val filteredCount = response.filteredCount
        val pageSize = response.pageSize
        val pageNumber = this.request.irisCarSearchParams.pageNumber

        if (pageNumber != null && filteredCount != null && pageSize != null && pageSize != 0) {
            // Page numbers count from zero, and a partial last page counts. With 45 results at 20
            // per page there are 2.25 pages, so page 1 reports more (2.25 > 2) and page 2 does not
            // (2.25 > 3 is false).
            val totalPages = filteredCount / pageSize.toDouble()
            return totalPages > pageNumber + 1
        }
    }
    return false
}
