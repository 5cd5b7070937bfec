/*
 * Wraps a streaming flight search request so it can be shown as a day-of-week search banner entry.
 */
package com.pelratra.android.elvavo.results.list

import com.pelratra.android.search.flight.data.model.SearchParametersBase
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest

data class DayOfWeekSearchBannerItem(val request: StreamingFlightSearchRequest) : SearchParametersBase
