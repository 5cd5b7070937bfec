/*
 * Bundles a streaming flight search request with a view and optional day-of-week tracking.
 */
package com.pelratra.android.explore.details

import android.view.View
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import explore.search.ExploreSearchDayOfWeek

class FlightSearchRequestHolder(
    val view: View,
    val request: StreamingFlightSearchRequest,
    val dayOfWeekTracking: ExploreSearchDayOfWeek? = null,
)
