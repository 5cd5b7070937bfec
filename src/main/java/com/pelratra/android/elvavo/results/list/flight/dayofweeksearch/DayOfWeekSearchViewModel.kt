/*
 * Loads BriteRex price data for a route and date range and exposes the result through liveState,
 * posting null when the request fails. The request runs on the io scheduler and its callbacks post
 * into the private MutableLiveData, so observers must handle a null value. Search-start tracking
 * runs separately in viewModelScope.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelratra.android.core.util.CanonicalDateFormats
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.search.common.performance.SearchOrigin
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.core.coroutines.handleException
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import java.time.LocalDate
import java.util.UUID

class DayOfWeekSearchViewModel(private val flightSearchPerformanceTracker: FlightSearchPerformanceTracker) : ViewModel(), KoinComponent {

    private val liveData = MutableLiveData<FlightBriteRexResponse>()

    private val schedulersProvider: SchedulersProvider by inject()
    /**
     * Fetched from Koin on every access, unlike schedulersProvider, which is injected once.
     */
    private val service: DayOfWeekService
        get() = get()
    val liveState: LiveData<FlightBriteRexResponse>
        get() = liveData

    fun getFlightBriteRex(origin: String, destination: String, startDate: LocalDate, endDate: LocalDate, nonstopOnly: Boolean) {
        // With no observeOn, both callbacks run on the io thread, which is why they use postValue:
        // setValue only works on the main thread.
        service.getFlightBriteRex(origin, destination, CanonicalDateFormats.toString(startDate), CanonicalDateFormats.toString(endDate), nonstopOnly)
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                { response -> liveData.postValue(response) },
                RxErrorHandlers.rx3LogExceptions { liveData.postValue(null) }
            )
    }

    fun trackFlightSearchInitiated(trackingSearchId: UUID) =
        viewModelScope.launch(handleException()) {
            flightSearchPerformanceTracker.trackSearchInitiated(trackingSearchId, SearchOrigin.USER)
        }
}
