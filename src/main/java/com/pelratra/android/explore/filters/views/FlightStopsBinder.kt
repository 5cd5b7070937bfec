/*
 * Replaces a stop-filter view's selection LiveData with the caller's and refreshes its bound look.
 */
package com.pelratra.android.explore.filters.views

import explore.DurationValue
import androidx.lifecycle.MutableLiveData

object FlightStopsBinder {

    /**
     * JvmStatic exposes this as a static method to Java callers.
     */
    @JvmStatic
    fun setFlightStops(view: ExploreHorizontalFlightStopsView, flightStops: MutableLiveData<DurationValue>) {
        view.viewModel.selectedFlightStopsOption = flightStops
        view.viewModel.updateViewsStates()
    }
}
