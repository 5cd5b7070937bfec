/*
 * Gathers filter updates from flight, stays and car searches and hands them to an injected
 * FilterChangeListener. register builds one receiver and feeds it from two local broadcast
 * actions, the car search state flow and the stays LiveData, and each source reaches a matching
 * onReceive overload. Every overload takes the search id, a deepCopy of the filter data and the
 * request, drops states that are fatal or lack an id or filter, and calls the listener's flights,
 * stays or cars method. All overloads queue their work on the same single worker, so the listener
 * gets updates from every source one at a time, in queue order.
 */
package com.pelratra.android.elvavo.filterchangedetection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import carsearch.CarSearchState
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.search.cars.data.iris.network.CarSearchStateRepository
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.filters.model.StreamingFilterData
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.car.CarFilterDataImpl
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import com.pelratra.android.elvavo.service.FatalType
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.pelratra.core.coroutines.handleException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import schedulers.SchedulersProvider
import search.results.SearchUiState

internal class FilterChangesCollector : BroadcastReceiver() {

    /**
     * The companion is a KoinComponent so that get() can resolve dependencies without an instance.
     */
    companion object : KoinComponent {
        @JvmStatic
        fun register(context: Context) {
            // This one instance serves broadcasts, the car flow and the stays observer, so all
            // three share one inOrder worker.
            val collector = FilterChangesCollector()

            val intentFilter = IntentFilter()
            intentFilter.addAction("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST")
            intentFilter.addAction("FilterSelectionBroadcaster.ACTION_BROADCAST_FILTER_SELECTIONS")
            // LocalBroadcastManager only delivers intents sent inside this process.
            LocalBroadcastManager.getInstance(context).registerReceiver(collector, intentFilter)

            // The car flow is collected in the injected scope, on the default dispatcher.
            get<CoroutineScope>().launch(get<CoroutineDispatchers>().default + handleException()) {
                get<CarSearchStateRepository>().searchFlow
                    .filter { it.state.uiState != SearchUiState.SEARCH_NOT_STARTED }
                    .collectLatest {
                        // collectLatest cancels a block when a newer state arrives, but onReceive
                        // only queues work and returns at once, so each state still gets queued.
                        collector.onReceive(it.state)
                    }
            }

            // observeForever must be called on the main thread, so register must be too; the
            // observer is not removed anywhere in this code.
            get<HotelSearchStateHolder>().searchAsLiveData.observeForever { staysSearch ->
                collector.onReceive(staysSearch)
            }
        }
    }

    private val schedulersProvider: SchedulersProvider by inject()
    private val manager: FilterChangeListener by inject()

    /** One worker of the computation scheduler, so that each state is handled after the one before it. */
    private val inOrder by lazy { schedulersProvider.computation().createWorker().let { worker -> Schedulers.from { worker.schedule(it) } } }

    /**
     * The Context is unused. All parsing and listener calls run on one worker of the computation
     * scheduler, in the order the states came, and errors are only logged.
     */
    override fun onReceive(ignored: Context, intent: Intent) {
        // fromAction turns any exception thrown while reading extras or calling the listener into
        // an error that is logged, not thrown on the caller's thread.
        Completable.fromAction {
            when (intent.action) {
                "StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST" -> {
                    val flightsSearchState: FlightSearchState?
                    if (Build.VERSION.SDK_INT >= 33) {
                        flightsSearchState = intent.getParcelableExtra(
                            "StreamingFlightSearchService.EXTRA_SEARCH_STATE",
                            FlightSearchState::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION") flightsSearchState =
                            intent.getParcelableExtra<Parcelable>(
                                "StreamingFlightSearchService.EXTRA_SEARCH_STATE"
                            ) as? FlightSearchState
                    }
                    // A missing or unreadable state counts as fatal; for example, a null
                    // flightsSearchState gives isFatal true and nothing is sent.
                    val isFatal = flightsSearchState?.isFatalOrPollError ?: true
                    val searchId = flightsSearchState?.searchId
                    val filterData = flightsSearchState?.filterData?.deepCopy()
                    val request = flightsSearchState?.request

                    // All three checks must pass; a non-fatal state with an id but no filter data
                    // is dropped.
                    if (!isFatal && searchId != null && filterData != null) {
                        this.manager.onFlightsFilterUpdateReceived(searchId, filterData, request)
                    }
                }

                "FilterSelectionBroadcaster.ACTION_BROADCAST_FILTER_SELECTIONS" -> {
                    // This action carries id, filter and request as separate extras, and there is
                    // no fatal check on this path.
                    val flightSearchId =
                        intent.getStringExtra("FilterSelectionBroadcaster.INTENT_KEY_SEARCH_ID")
                    val filterData: StreamingFilterData?
                    if (Build.VERSION.SDK_INT >= 33) {
                        filterData = intent.getParcelableExtra(
                            "FilterSelectionBroadcaster.INTENT_KEY_FILTER_DATA",
                            StreamingFilterData::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION") filterData =
                            intent.getParcelableExtra<Parcelable>(
                                "FilterSelectionBroadcaster.INTENT_KEY_FILTER_DATA"
                            ) as? StreamingFilterData
                    }
                    val request: StreamingFlightSearchRequest?
                    if (Build.VERSION.SDK_INT >= 33) {
                        request = intent.getParcelableExtra(
                            "FilterSelectionBroadcaster.INTENT_KEY_REQUEST",
                            StreamingFlightSearchRequest::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION") request =
                            intent.getParcelableExtra<Parcelable>(
                                "FilterSelectionBroadcaster.INTENT_KEY_REQUEST"
                            ) as? StreamingFlightSearchRequest
                    }

                    // The filter must be a FlightFilterData; any other StreamingFilterData is
                    // dropped. A null request is still passed on.
                    if (flightSearchId != null && filterData is FlightFilterData) {
                        this.manager.onFlightsFilterUpdateReceived(
                            flightSearchId,
                            filterData,
                            request
                        )
                    }
                }
            }
        }
            .subscribeOn(inOrder)
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions()
            )
    }

    /**
     * Stays states come from the LiveData observer and are queued on the same worker as flights
     * and cars.
     */
    private fun onReceive(staysSearch: CyviTixState?) {
        Completable.fromAction {
            val isFatal = staysSearch?.fatal
            val searchId = staysSearch?.searchId
            val filterData: HotelFilterData? = staysSearch?.activeFilter?.deepCopy()
            val request: StaysSearchRequest? = staysSearch?.request

            // Only FatalType.UNEXPECTED blocks the update, so a null fatal or any other FatalType
            // passes; a null staysSearch still fails the searchId check.
            if (isFatal != FatalType.UNEXPECTED && searchId != null && filterData != null) {
                this.manager.onStaysFilterUpdateReceived(searchId, filterData, request)
            }
        }
            .subscribeOn(inOrder)
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions()
            )
    }

    /**
     * Car states come from the repository flow after SEARCH_NOT_STARTED states are filtered out.
     */
    private fun onReceive(carSearchState: CarSearchState?) {
        Completable.fromAction {
            val isFatal = carSearchState?.isFatalOrPollError() ?: true
            val searchId = carSearchState?.searchId
            // Only a CarFilterDataImpl is used; any other filter type casts to null, so the update
            // is dropped.
            val filterData = carSearchState?.filterData as? CarFilterDataImpl
            val clonedFilterData = filterData?.deepCopy()
            val request: StreamingCarSearchRequest? = carSearchState?.request

            // For example, a non-fatal state with searchId set and CarFilterDataImpl filters is
            // sent, while a null state is fatal and dropped.
            if (!isFatal && searchId != null && clonedFilterData != null) {
                this.manager.onCarsFilterUpdateReceived(searchId, clonedFilterData, request)
            }
        }
            .subscribeOn(inOrder)
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions()
            )
    }

}
