/*
 * Holds the current page number and the poll responses received so far, keyed by page.
 */
package com.pelratra.android.search.hotels.data.network.iris

import search.stays.response.DynamicStayPollResponse

data class IrisStayPagedResponse(
    val page: Int,
    val currentPagedResults: Map<Int, DynamicStayPollResponse>
)
