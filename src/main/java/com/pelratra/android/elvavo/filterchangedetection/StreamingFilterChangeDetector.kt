package com.pelratra.android.elvavo.filterchangedetection

import android.annotation.SuppressLint
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.hotels.filters.model.HotelFilterData
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.elvavo.model.flight.FlightFilterData
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Triggers notifications to subscribers when a unique filter change is detected.
 *
 * The detector watches for fresh filter data and notifies subscribers when one of their states has changed for any of the 3 search types.
 *
 * For a fresh filter data to be considered valid the following conditions must be met:
 *  - it should be triggered by a user interaction
 *  - it should have the same search id of the filter data it is being compared to
 *  - filter values should have changed
 *  - some special changes apply to the stays search when the location "selectedLocation" has changed.
 *
 * @param processors components interested in reacting to filter changes
 * @param loginController controller to check whether the user is signed in or not
 */
@SuppressLint("CheckResult")
class StreamingFilterChangeDetector(
    processors: List<FilterChangeProcessor>,
    private val loginController: LoginController
) : FilterChangeListener {

    /**
     * [staysSubject] - notify subscribers about stays filter change data
     * [carsSubject] - notify subscribers about cars filter change data
     * [flightsSubject] - notify subscribers about flights filter change data
     */
    private val staysSubject: PublishSubject<Update<HotelFilterData, StaysSearchRequest?>> = PublishSubject.create()
    private val carsSubject: PublishSubject<Update<CarFilterData, StreamingCarSearchRequest?>> = PublishSubject.create()
    private val flightsSubject: PublishSubject<Update<FlightFilterData, StreamingFlightSearchRequest?>> = PublishSubject.create()

    /**
     * Each is null until the first update of its type arrives. After that it always holds the
     * latest state, even when that update was not sent or came from another search.
     */
    private var previousStateStays: FilterState<HotelFilterData>? = null
    private var previousStateCars: FilterState<CarFilterData>? = null
    private var previousStateFlights: FilterState<FlightFilterData>? = null

    init {
        // Every processor is subscribed to all three subjects, so each one receives cars, stays
        // and flights updates.
        processors.forEach { processor ->
            // subscribe the processors & broadcast to them on every change for each search type
            staysSubject.subscribe(
                { notifyStaysProcessor(processor, it) },
                RxErrorHandlers.rx3LogExceptions()
            )

            carsSubject.subscribe(
                { notifyCarsProcessor(processor, it) },
                RxErrorHandlers.rx3LogExceptions()
            )

            // Flights go through FlightFilterChangeObserver rather than a lambda. A bag-only
            // update can pass isWorthAgainst but fail the filter check, and each processor decides
            // whether it wants those.
            flightsSubject.subscribe(FlightFilterChangeObserver(processor), RxErrorHandlers.rx3LogExceptions())
        }
    }

    /**
     * The generic logic to handle different search types update scenarios and broadcast the fresh update if valid.
     *
     * @param previousState state before the current one
     * @param newState incoming state as a result of the current filter update
     * @param request [StreamingCarSearchRequest]- [StreamingFlightSearchRequest] - [StaysSearchRequest]
     * @param isStateChangedFrom logic to compare the new state against the old one. some nuances may apply depending on altering the filter data
     * @param subject [staysSubject] - [carsSubject] - [flightsSubject]
     * @param updatePreviousState update the corresponding flow's previous state
     */
    private fun <FILTER_DATA, REQUEST> onFilterUpdateReceived(
        previousState: FilterState<FILTER_DATA>?,
        newState: FilterState<FILTER_DATA>,
        request: REQUEST,
        isStateChangedFrom: (previous: FILTER_DATA, current: FILTER_DATA) -> Boolean,
        subject: PublishSubject<Update<FILTER_DATA, REQUEST>>,
        updatePreviousState: (newState: FilterState<FILTER_DATA>) -> Unit
    ) {
        // For cars and stays, nothing is sent unless a previous state exists with the same
        // searchId and the filter counts as changed. So the first update of a search only sets the
        // baseline. Flights override this check so that bag counts are also weighed.
        if (newState.isWorthAgainst(previousState, isStateChangedFrom)) {
            // Sign-in status is read when the update is sent, not when the baseline was stored, so
            // it reflects the moment of the change.
            subject.onNext(
                Update(
                    previous = previousState?.filterData,
                    current = newState,
                    isLoggedIn = loginController.isUserSignedIn(),
                    request = request,
                )
            )
        }
        // update so the next surveillance has its baseline set
        updatePreviousState(newState)
    }

    /**
     * Cars filter change was received.
     * check the validity of the fresh update and broadcast to subscribers.
     */
    override fun onCarsFilterUpdateReceived(searchId: String, filterData: CarFilterData, request: StreamingCarSearchRequest?) {
        // Cars compare only filter data and searchId. Request fields never affect whether an
        // update is sent.
        onFilterUpdateReceived(
            previousState = previousStateCars,
            newState = FilterState(
                filterData = filterData,
                searchId = searchId
            ),
            request = request,
            isStateChangedFrom = IS_CARS_STATE_CHANGED_FROM,
            subject = carsSubject,
            updatePreviousState = {
                previousStateCars = it
            }
        )
    }
    /**
     * Flights filter change was received.
     * check the validity of the fresh update and broadcast to subscribers.
     */
    override fun onFlightsFilterUpdateReceived(searchId: String, filterData: FlightFilterData, request: StreamingFlightSearchRequest?) {
        // Bag counts are taken from the request so that a bag change alone can count as an update.
        // A null request leaves both counts null.
        onFilterUpdateReceived(
            previousState = previousStateFlights,
            newState = FlightFilterStateWithBags(
                filterData = filterData,
                searchId = searchId,
                carryOnBagCount = request?.carryOnBagsCount,
                checkedBagCount = request?.checkedBagsCount
            ),
            request = request,
            isStateChangedFrom = IS_FLIGHTS_STATE_CHANGED_FROM,
            subject = flightsSubject,
            updatePreviousState = {
                previousStateFlights = it
            }
        )
    }

    /**
     * Stays filter change was received.
     * check the validity of the fresh update and broadcast to subscribers.
     */
    override fun onStaysFilterUpdateReceived(searchId: String, filterData: HotelFilterData, request: StaysSearchRequest?) {
        // Stays compare only filter data and searchId. The request is forwarded but never
        // compared.
        onFilterUpdateReceived(
            previousState = previousStateStays,
            newState = FilterState(
                filterData = filterData,
                searchId = searchId
            ),
            request = request,
            isStateChangedFrom = IS_STAYS_STATE_CHANGED_FROM,
            subject = staysSubject,
            updatePreviousState = {
                previousStateStays = it
            }
        )
    }

    /**
     * These checks read only their arguments, so the same instances serve every detector.
     */
    companion object {

        /**
         * The stays location is a case where having [HotelFilterData.lastChangeSource] = [FilterSource.USER]
         * is ambiguous between a user actively choosing a stays location or just visiting the streaming search page and having the controller populating the form for them.
         * Therefore, if the selected location differs from a previous one, it will be considered an active user change to filter.
         * otherwise, it will follow the "lastChangeSource" value.
         */
        private val IS_STAYS_STATE_CHANGED_FROM: (HotelFilterData?, HotelFilterData) -> Boolean = { previous, current ->
            when {

                // A different selected location counts as changed whatever lastChangeSource says,
                // because the page can fill the form itself with USER as the source. The
                // comparison uses equality after safe calls, so a location appearing or
                // disappearing also counts.
                previous != null && previous.location?.selectedLocation != current.location?.selectedLocation -> true

                else -> {
                    // Apart from a location change, only a USER or FILTER_HISTORY source can count
                    // as changed. Any other source is ignored even when the values differ.
                    val isUserAction = current.lastChangeSource == FilterSource.USER || current.lastChangeSource == FilterSource.FILTER_HISTORY
                    isUserAction && current.isStateChangedFrom(previous)
                }
            }
        }

        /**
         * Cars filter data counts as changed only when changed by the user or from the filter history.
         */
        private val IS_CARS_STATE_CHANGED_FROM: (CarFilterData?, CarFilterData) -> Boolean = { previous, current ->
            val isUserAction = current.lastChangeSource == FilterSource.USER || current.lastChangeSource == FilterSource.FILTER_HISTORY
            isUserAction && current.isStateChangedFrom(previous)
        }

        /**
         * Flight filter will be considered as not valid to notify subscribers if it has not changed, similar to the other search types but with an additional
         * special exception.
         * If the flight filter data has the "SUGGESTED" source, it should be considered valid.
         */
        internal val IS_FLIGHTS_STATE_CHANGED_FROM: (FlightFilterData?, FlightFilterData) -> Boolean = { previous, current ->
            val lastChangeSource = current.lastChangeSource
            val isUserAction = lastChangeSource == FilterSource.USER ||
                lastChangeSource == FilterSource.FILTER_HISTORY ||
                lastChangeSource == FilterSource.SUGGESTED
            isUserAction && current.isStateChangedFrom(previous)
        }

        /**
         * The previous value of a cars or stays update is never null here, because one is only
         * sent after a previous state existed.
         */
        private fun notifyCarsProcessor(
            processor: FilterChangeProcessor,
            update: Update<CarFilterData, StreamingCarSearchRequest?>
        ) {
            processor.processCarsFilterChange(
                CarsFilterChange(update.previous, update.current, update.searchId, update.isLoggedIn, update.request)
            )
        }

        private fun notifyStaysProcessor(
            processor: FilterChangeProcessor,
            update: Update<HotelFilterData, StaysSearchRequest?>
        ) {
            processor.processStaysFilterChange(
                StaysFilterChange(update.previous, update.current, update.searchId, update.isLoggedIn, update.request)
            )
        }
    }
}
