/*
 * Lets the form start a car search from an activity without knowing how the results screen is
 * opened.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.app.Activity
import android.view.View
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import java.util.UUID

interface CarSearchLauncher {
    /**
     * preFiltering is null when no filters are preset, and transitionTarget is null when no view
     * anchors the transition.
     */
    fun launch(
        activity: Activity,
        request: StreamingCarSearchRequest,
        preFiltering: CarsFilterSelections?,
        transitionTarget: View?,
        trackingSearchId: UUID
    )
}
