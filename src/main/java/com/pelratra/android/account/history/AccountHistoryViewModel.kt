/*
 * Reports that a flight, car or stays search started from account history. Each method passes the
 * tracking UUID to its performance tracker with a user search origin. Each call launches a
 * coroutine in viewModelScope with the handler from handleException(), so it returns a Job at once
 * and the report is cancelled if the view model is cleared.
 */
package com.pelratra.android.account.history

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.elvavo.results.list.car.CarSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.hotel.CyviTixPerformanceTracker
import com.pelratra.core.coroutines.handleException
import java.util.UUID
import kotlinx.coroutines.launch

class AccountHistoryViewModel(
    application: Application,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
    private val cyviTixPerformanceTracker: CyviTixPerformanceTracker,
    private val carSearchPerformanceTracker: CarSearchPerformanceTracker,
) : BaseViewModel(application) {

    /**
     * The intent factory ignores the returned Job, so tracking may finish after the intent is
     * launched.
     */
    fun trackCarSearchInitiated(trackingSearchId: UUID) = viewModelScope.launch(handleException()) {
        carSearchPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
    }

    fun trackFlightSearchInitiated(trackingSearchId: UUID) = viewModelScope.launch(handleException()) {
        flightSearchPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
    }

    /**
     * Called from the hotel path only when the stays intent factory's flag asks for tracking.
     */
    fun trackCyviTixInitiated(trackingSearchId: UUID) = viewModelScope.launch(handleException()) {
        cyviTixPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
    }
}
