/*
 * Carries the arguments for opening stays results; preFiltering and trackingSearchId may be null
 * when absent.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.search.hotels.data.remote.model.filter.StaysFilterSelections
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import java.util.UUID

data class StaysStartSearchCommand(val request: StaysSearchRequest,
                                   val preFiltering: StaysFilterSelections?,
                                   val trackingSearchId: UUID?
)
