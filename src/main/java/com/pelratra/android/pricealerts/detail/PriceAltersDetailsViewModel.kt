/*
 * Backs the price alert detail screen with a feature flag check and search tracking. Tracking runs
 * in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.pelratra.android.pricealerts.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.launch
import java.util.UUID

class PriceAltersDetailsViewModel(
    application: Application,
    private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker,
    private val appConfig: AppFeatureConfig,
) : BaseViewModel(application) {

    fun isIrisV2Enabled(): Boolean = appConfig.Feature_Price_Alerts_Iris_V2()

    /**
     * Marks the search as started by the user; any exception in the launched coroutine goes
     * through handleException().
     */
    fun trackSearchInitiated(trackingSearchId: UUID) = viewModelScope.launch(handleException()) {
        flightSearchPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
    }
}
