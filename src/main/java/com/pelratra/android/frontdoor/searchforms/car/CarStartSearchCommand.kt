/*
 * Carries the request, the optional preset filters and the tracking id that
 * CarSearchLauncher.launch takes besides the activity and view.
 */
package com.pelratra.android.frontdoor.searchforms.car

import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import java.util.UUID

data class CarStartSearchCommand(
    val request: StreamingCarSearchRequest,
    val preFiltering: CarsFilterSelections?,
    val trackingSearchId: UUID
)
