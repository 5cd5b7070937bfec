/*
 * Runs Iris flight searches through an injected search provider and sends each poll state to the
 * bridge passed in at construction. The three public entry points share one private executor and
 * differ only in the price-check state they give it: a start carries pre-filtering and an optional
 * search id, an update is Idle, and a repoll is chosen from the bridge's current poll state. Error
 * poll states and stream errors both end in the bridge's error tracking and throwable handling.
 */
package com.pelratra.android.elvavo.service.flight.iris

import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.flight.data.IrisFlightSearchProvider
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import com.pelratra.android.elvavo.service.flight.FlightSearchRequestMapper
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import search.poll.PollState
import schedulers.SchedulersProvider
import app.search.tracking.SearchTracker

private const val TAG = "IrisFlightSearchClient"

internal class IrisFlightSearchClient(private val bridge: IrisSearchBridge) : IrisSearchClient, KoinComponent {

    private val searchProvider: IrisFlightSearchProvider by inject()
    private val schedulersProvider: SchedulersProvider by inject()
    private val irisFlightSearchRequestMapper: FlightSearchRequestMapper by inject()
    private val searchCountTracker: SearchTracker by inject()

    /**
     * Throws for a null request instead of returning a Disposable. All three entry points accept a
     * nullable request and rely on this check.
     */
    private fun executeSearch(request: StreamingFlightSearchRequest?, priceCheckState: PriceCheckState): Disposable {
        if (request == null) {
            throw IllegalArgumentException("Request should never be null for running Iris Flights.")
        }

        // If the state carries a price-check search id, the mapped request is copied with that id
        // in place of its own. Otherwise the mapped request is used unchanged.
        val irisRequest = irisFlightSearchRequestMapper.map(request).let { request ->
            val priceCheckSearchId = priceCheckState.priceCheckSearchId
            when {
                priceCheckSearchId != null -> request.copy(searchId = priceCheckSearchId)

                else -> request
            }
        }

        // The search is subscribed on io and observed on main, so every bridge call below runs on
        // the main scheduler. The returned Disposable belongs to the caller.
        return searchProvider.search(irisRequest)
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { pollState ->
                    if (pollState is PollState.Failure.ErrorPollState) {
                        Logger.error(TAG, throwable = pollState.throwable)
                        handleError(bridge, pollState.throwable, request)
                        return@subscribe
                    }

                    // Only a successful poll under a Start state calls requestBriteRex, and it
                    // does so before the result update. Any other non-error state only updates the
                    // result.
                    if (priceCheckState is PriceCheckState.Start && pollState is PollState.PollSuccess) {
                        bridge.requestBriteRex(pollState)
                        bridge.updateFlightResult(pollState, priceCheckState)
                        return@subscribe
                    }

                    bridge.updateFlightResult(pollState, priceCheckState)

                },
                { error ->
                    Logger.error(TAG, throwable = error)
                    handleError(bridge, error, request)
                }
            )
    }

    private fun handleError(bridge: IrisSearchBridge, throwable: Throwable, request: StreamingFlightSearchRequest) {
        // The class's simple name is passed as the tracking tag, together with the request that
        // failed.
        bridge.trackOnError(IrisFlightSearchClient::class.java.simpleName, request)
        bridge.handleThrowable(throwable)
    }

    override fun startSearch(
        request: StreamingFlightSearchRequest?,
        preFiltering: FlightsFilterSelections?,
        priceCheckSearchId: String?
    ): Disposable {
        // Each start is counted as a tracked flight search; updates and repolls are not counted.
        searchCountTracker.trackFlightSearch()

        return executeSearch(
            request,
            PriceCheckState.Start(preFiltering, priceCheckSearchId),
        )
    }

    override fun updateSearch(request: StreamingFlightSearchRequest?): Disposable {
        return executeSearch(request, PriceCheckState.Idle)
    }

    /**
     * The bridge's current poll state decides what happens. With no state yet, it runs a Start
     * built with its default arguments. If the search is finished, no poll runs. Otherwise it runs
     * a Repoll that carries the expired-or-failed flag.
     */
    override fun repollSearch(request: StreamingFlightSearchRequest?, handleExpiredOrFailedSearch: Boolean): Disposable {
        val currentState = bridge.getCurrentState()
        return when {
            currentState == null -> executeSearch(
                request,
                PriceCheckState.Start()
            )

            // Returning Disposable.empty() keeps the return type uniform even though nothing is
            // subscribed.
            currentState.isFinished -> Disposable.empty()

            else -> executeSearch(
                request,
                PriceCheckState.Repoll(handleExpiredOrFailedSearch)
            )
        }
    }

}
