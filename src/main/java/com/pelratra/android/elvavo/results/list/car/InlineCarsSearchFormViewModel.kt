/*
 * Backs an inline car search form. It emits one-shot events for driver-age changes and for
 * navigation to the driver-age bottom sheet, and it keeps the age the sheet was opened with. It
 * also reports user-initiated searches to the performance tracker from the view model's scope.
 */
package com.pelratra.android.elvavo.results.list.car

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import action.Action
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.tracking.elvavo.HotelSearchParamsTracking
import com.pelratra.core.coroutines.handleException
import java.util.UUID
import kotlinx.coroutines.launch

class InlineCarsSearchFormViewModel(
    app: Application,
    private val performanceRepository: CarSearchPerformanceTracker,
) : AndroidViewModel(app) {

    val action = SingleLiveEvent<Action>()
    val driverAgeChanged = SingleLiveEvent<Int?>()

    /**
     * Written only by openInlineDriverAgeBottomSheet, before the navigation event is posted, so
     * anything handling that event can read the age the sheet opened with.
     */
    var driverAge: Int? = null
        private set

    fun changedDriverAge(driverAge: Int?) {
        driverAgeChanged.value = driverAge
    }

    fun openInlineDriverAgeBottomSheet(driverAge: Int?) {
        HotelSearchParamsTracking.onHotelSearchOptionsTapped()
        this.driverAge = driverAge
        action.value = InlineDriverAgeBottomSheetDestination
    }

    /**
     * The coroutine runs on viewModelScope, so it is cancelled when the view model is cleared;
     * errors go to the handler from handleException.
     */
    fun trackUserSearchInitiated(trackingSearchId: UUID) = viewModelScope.launch(handleException()) {
        performanceRepository.trackSearchInitiated(
            trackingSearchId = trackingSearchId,
            action = SearchOrigin.USER,
        )
    }
}
