/*
 * Runs one streaming flight search at a time and publishes its state as local broadcasts.
 * startSearch first disposes every subscription left from the previous search, records the
 * searched routes, builds a search client wired to SearchClientCallbacks, and starts a 60-minute
 * expiration timer. The client reports polls, errors and the chance to fetch a price prediction
 * through those callbacks, which change the shared currentState and rebroadcast it. repoll,
 * updateSearch and postponeExpiration need a started search; called before one, they set
 * invalidInconsistentState and send the state through InvalidStateBroadcaster instead of the
 * normal Intent.
 */
package com.pelratra.android.elvavo.service.flight;

import com.pelratra.android.search.filters.StoreToReapplyFiltersRepository;
import kotlin.Pair;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.Disposable;
import app.network2.NetworkInfoProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.rxjava3.core.Observable;
import search.results.SearchUiState;
import search.poll.PollState;
import schedulers.SchedulersProvider;

import android.content.Intent;

import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.lannenex.service.LannenexSearchIdHolder;
import com.pelratra.android.search.filters.model.StreamingFilterData;
import com.pelratra.android.search.flight.data.model.GenericFlightPollResponse;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg;
import com.pelratra.android.search.flight.briterex.BriteRexFlights;
import com.pelratra.android.elvavo.FlightSearchUrls;
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections;
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams;
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry;
import com.pelratra.android.elvavo.model.flight.briterex.BriteRexDelegate;
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker;
import com.pelratra.android.elvavo.service.FatalType;
import com.pelratra.android.elvavo.service.SearchBroadcastType;
import com.pelratra.android.elvavo.service.flight.iris.IrisFlightSearchResults;
import com.pelratra.android.elvavo.service.flight.iris.IrisSearchBridge;
import com.pelratra.android.elvavo.service.flight.iris.IrisSearchClient;
import com.pelratra.android.elvavo.service.flight.iris.IrisSearchClientFactory;
import com.pelratra.android.elvavo.service.flight.iris.PriceCheckState;
import com.pelratra.android.tracking.elvavo.FlightSearchStateTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class FlightSearchController {

    private final IrisSearchClientFactory irisFlightSearchClientFactory;
    private final FlightSearchStateTracker irisFlightResultListEventTracker;
    private final LannenexSearchIdHolder lannenexSearchIdHolder;
    private final StoreToReapplyFiltersRepository storeToReapplyFiltersSearchExecutedRepository;
    private final FilterDataCopier filterDataHandler;

    private final InvalidStateBroadcaster invalidInconsistentStateHandler;

    private final FlightSearchPerformanceTracker flightSearchPerformanceTracker;

    private final BriteRexDelegate flightBriteRexDelegate;

    private final LocalBroadcastManager localBroadcastManager;
    private final SchedulersProvider schedulersProvider;

    private final NetworkInfoProvider networkStateManager;

    /**
     * Holds the single shared search state. It is replaced by startSearch and by
     * releaseReferences, and read and changed in place by the callbacks and the public methods.
     */
    private FlightSearchState currentState = FlightSearchState.createNotStarted();

    private Disposable searchSubscription;
    /**
     * Besides allowing cancellation, a non-null value records that a price prediction fetch has
     * already started for the current search, which requestBriteRex checks.
     */
    private Disposable pricePredictorSubscription;
    private Disposable disposable;
    private Disposable expirationSubscription;

    /**
     * Last error passed to handleThrowable, sent as an Intent extra on each normal broadcast. It
     * is cleared when a poll finishes or has results, and when a new search starts.
     */
    private Throwable fatalCause;

    /**
     * Set only when repoll, updateSearch or postponeExpiration run before a search has started; it
     * sends broadcasts down the invalid-state path. Each of those methods and startSearch clear it
     * first.
     */
    private boolean invalidInconsistentState;

    public FlightSearchController(SchedulersProvider schedulersProvider, LocalBroadcastManager localBroadcastManager, InvalidStateBroadcaster invalidInconsistentStateHandler,
                                  IrisSearchClientFactory irisFlightSearchClientFactory, FlightSearchStateTracker irisFlightResultListEventTracker, NetworkInfoProvider networkStateManager,
                                  LannenexSearchIdHolder lannenexSearchIdHolder, StoreToReapplyFiltersRepository storeToReapplyFiltersSearchExecutedRepository,
                                  FilterDataCopier filterDataHandler, FlightSearchPerformanceTracker flightSearchPerformanceTracker,
                                  BriteRexDelegate flightBriteRexDelegate) {
        this.schedulersProvider = schedulersProvider;
        this.localBroadcastManager = localBroadcastManager;
        this.invalidInconsistentStateHandler = invalidInconsistentStateHandler;
        this.irisFlightSearchClientFactory = irisFlightSearchClientFactory;
        this.irisFlightResultListEventTracker = irisFlightResultListEventTracker;
        this.networkStateManager = networkStateManager;
        this.lannenexSearchIdHolder = lannenexSearchIdHolder;
        this.storeToReapplyFiltersSearchExecutedRepository = storeToReapplyFiltersSearchExecutedRepository;
        this.filterDataHandler = filterDataHandler;
        this.flightSearchPerformanceTracker = flightSearchPerformanceTracker;
        this.flightBriteRexDelegate = flightBriteRexDelegate;
    }

    /**
     * findSearchClient makes a new instance for each client. It keeps no state of its own and
     * reads and writes the controller's fields directly.
     */
    class SearchClientCallbacks implements IrisSearchBridge {

        @Override
        public PollState<GenericFlightPollResponse> getCurrentState() {
            // Lets the client read the poll state stored by the latest merged response.
            return currentState.getResponseAdapter().getCurrentPollState();
        }

        @Override
        public void requestBriteRex(PollState<GenericFlightPollResponse> pollState) {
            final GenericFlightPollResponse genericResponse = pollState.getResponseOrNull();
            // Fetches at most once per search: once fetchBriteRex has set
            // pricePredictorSubscription, later finished polls skip the fetch until
            // releaseReferences resets it to null.
            final boolean hasStartedPredictionFetch = pricePredictorSubscription != null;
            if (pollState.isFinished() && pollState.getHasResults() && !hasStartedPredictionFetch && genericResponse != null) {
                fetchBriteRex(genericResponse.getSearchId());
            }
        }

        @Override
        public void updateFlightResult(
                PollState<GenericFlightPollResponse> pollState,
                PriceCheckState pricesState) {
            // A captcha demand ends handling of the poll at once: the fatal type is broadcast, and
            // progress, merging and timing tracking are all skipped.
            if (pollState.isCaptchaRequired()) {
                currentState.setFatal(FatalType.CAPTCHA_REQUIRED);
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
                irisFlightResultListEventTracker.trackSearchFatal();
                return;
            }

            // Because of the else, a failed poll marks progress as an error even if its first
            // phase is also complete.
            if (pollState.isFailed()) {
                currentState.getPollProgress().error();
            } else if (pollState.isFirstPhaseComplete()) {
                currentState.getPollProgress().end();
            }

            // A poll that has not finished and has no results changes no state and sends no
            // broadcast; only the tracking below runs.
            if (pollState.isFinished() || pollState.getHasResults()) {
                fatalCause = null;
                currentState.setFatal(null);

                // The session counts as expired only when the price-check state asks for expiry
                // handling and the poll reports it. In that case the poll is not merged, so the
                // earlier results stay in the state.
                if (pricesState.getShouldHandleExpired() && pollState.isSessionExpired()) {
                    currentState.setExpired(true);
                } else {
                    currentState.setIrisPollResponseAndMergeWithPrevious(
                            pollState,
                            pricesState.getPreFilteringSelections(),
                            filterDataHandler
                    );
                }

                broadcastCurrentStateInternal(SearchBroadcastType.POLL_RESPONSE);
            }

            // Timing, ad-count and performance tracking run for every poll except a captcha one,
            // whether or not it had results.
            irisFlightResultListEventTracker.trackSearchTimingsVs(pollState);

            irisFlightResultListEventTracker.trackAdsCount(pollState);
            flightSearchPerformanceTracker.trackCurrentState(currentState);
        }

        @Override
        public void handleThrowable(Throwable throwable) {
            fatalCause = throwable;
            // The fatal type is chosen from both the throwable and whether the device is offline
            // at this moment; the raw throwable is kept for the broadcast extras.
            currentState.setFatal(FatalType.fromThrowable(networkStateManager.isDeviceOffline(), throwable));
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            irisFlightResultListEventTracker.trackSearchFatal();
        }

        @Override
        public void trackOnError(String message, StreamingFlightSearchRequest request) {
            // Attaches the message and the request's search URL to the next message logged by
            // Logger.
            Logger.attachToNextMessage(message, "Search URL: " + FlightSearchUrls.getUrl(request, null));
        }

    }

    /**
     * Changes the filter data in place, and only when the response exists, succeeded, has filter
     * data and a non-empty filter history. It runs before every normal broadcast, so the state
     * that is sent carries the adjusted filters.
     */
    private void adjustYourFilters() {
        final IrisFlightSearchResults responseAdapter = currentState.getResponseAdapter();

        final StreamingFilterData filterData = responseAdapter.getFilterData();
        final List<StreamingPollYourFiltersEntry> filterHistory = responseAdapter.getFilterHistory();

        if (responseAdapter.getHasResponse() && responseAdapter.isSuccessful() && filterData != null && !filterHistory.isEmpty()) {
            filterData.adjustYourFilters(filterHistory);
        }
    }

    private void broadcastCurrentStateInternal(SearchBroadcastType searchBroadcastType) {
        // The invalid-state path skips filter adjustment and the search id update, and sends no
        // Intent through LocalBroadcastManager.
        if (invalidInconsistentState) {
            invalidInconsistentStateHandler.broadcast("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST", searchBroadcastType, currentState.getUiState());
        } else {
            adjustYourFilters();
            final String searchId = currentState.getResponseAdapter().getSearchId();
            // The search id holder receives the response's current id on every normal broadcast,
            // not only when a search starts.
            lannenexSearchIdHolder.newSearchId(searchId);

            Intent intent = new Intent("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST");
            intent.putExtra("StreamingFlightSearchService.EXTRA_SEARCH_STATE", currentState);
            intent.putExtra("StreamingFlightSearchService.EXTRA_FATAL_CAUSE", fatalCause);
            // This path always sends false for the expired-repoll extra.
            intent.putExtra("StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", false);
            searchBroadcastType.addToIntent(intent);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    public void broadcastCurrentState() {
        broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
    }

    public Unit onBriteRexSuccess(BriteRexFlights prediction) {
        // A prediction that arrives after releaseReferences has reset the state to not-started, or
        // a null prediction, is ignored. The Unit return suits the Kotlin callback it is passed
        // to.
        if (currentState.getUiState() != SearchUiState.SEARCH_NOT_STARTED && prediction != null) {
            currentState.setBriteRex(prediction);

            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        }

        return Unit.INSTANCE;
    }

    public void postponeExpiration() {
        invalidInconsistentState = false;

        // Restarts the timer at 5 minutes: the old timer is disposed so it cannot fire later, and
        // the expired flag is cleared.
        if (currentState.getUiState() != SearchUiState.SEARCH_NOT_STARTED) {
            if (expirationSubscription != null) {
                expirationSubscription.dispose();
            }

            currentState.setExpired(false);
            expirationSubscription = subscribeExpiration(5);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    public void repoll(boolean handleExpired) {
        invalidInconsistentState = false;

        if (currentState.getUiState() != SearchUiState.SEARCH_NOT_STARTED) {
            // Disposes the running subscription before a new client replaces it, so only one poll
            // stream feeds currentState at a time.
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }

            final StreamingFlightSearchRequest request = currentState.getRequest();
            searchSubscription = findSearchClient().repollSearch(request, handleExpired);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    public void resetFilters() {
        // Deeplink filter state is always cleared. Client filter state triggers a new server
        // search only when it had text. The local broadcast is sent before that update starts, and
        // best results are cleared after both.
        final FlightSearchState currentState = this.currentState;
        currentState.setNearbyAirportsSuggestionApplied(false);

        final StreamingFlightSearchRequest request = currentState.getRequest();
        if (request != null) {
            request.clearEncodedDeeplinkFilterState();
        }

        currentState.getResponseAdapter().resetFilters();
        broadcastCurrentState();

        if (request != null && StringUtils.hasText(request.getEncodedClientFilterState())) {
            request.clearEncodedClientFilterState();
            updateSearch();
        }

        currentState.clearBestResults();
    }

    public void startSearch(StreamingFlightSearchRequest request, UUID elvaVoId, FlightsFilterSelections preFilterSelections, String defaultTab) {
        invalidInconsistentState = false;

        // Disposes the previous search's subscriptions and timer first, so none of them can change
        // the state created below.
        releaseReferences();

        // Example: a round trip with two legs stores two origin/destination pairs. A search with
        // null or empty legs stores nothing.
        if (request.getLegs() != null) {
            List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>> routes = new ArrayList<>();
            for (StreamingFlightSearchRequestLeg leg : request.getLegs()) {
                routes.add(new Pair<>(leg.getOrigin(), leg.getDestination()));
            }
            if (!routes.isEmpty()) {
                storeToReapplyFiltersSearchExecutedRepository.flightsSearchExecuted(routes);
            }
        }

        currentState = FlightSearchState.createStarted(request, elvaVoId);
        fatalCause = null;
        searchSubscription = findSearchClient().startSearch(request, preFilterSelections, defaultTab);
        // A new search expires after 60 minutes unless postponeExpiration replaces this timer.
        expirationSubscription = subscribeExpiration(60);

        broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
    }

    private void fetchBriteRex(String searchId) {
        // The empty Disposable works as a cancel token. When releaseReferences disposes it, a
        // prediction delivered later returns Unit without reaching onBriteRexSuccess.
        final Disposable fetch = Disposable.empty();
        pricePredictorSubscription = fetch;
        flightBriteRexDelegate.fetchBriteRex(searchId, prediction -> fetch.isDisposed() ? Unit.INSTANCE : onBriteRexSuccess(prediction));
    }

    private IrisSearchClient findSearchClient() {
        // Every call builds a new client bound to a new callback object.
        return irisFlightSearchClientFactory.create(new SearchClientCallbacks());
    }

    private void releaseReferences() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }

        if (pricePredictorSubscription != null) {
            pricePredictorSubscription.dispose();
        }

        if (expirationSubscription != null) {
            expirationSubscription.dispose();
        }

        if (disposable != null) {
            disposable.dispose();
        }

        searchSubscription = null;
        pricePredictorSubscription = null;
        disposable = null;
        expirationSubscription = null;
        fatalCause = null;
        // After this reset, repoll, updateSearch and postponeExpiration take the invalid-state
        // path until startSearch runs again.
        currentState = FlightSearchState.createNotStarted();
    }

    public void updateSearch() {
        invalidInconsistentState = false;

        // Same guard and dispose-then-replace order as repoll, but it asks the client to update
        // the search with the current request.
        if (currentState.getUiState() != SearchUiState.SEARCH_NOT_STARTED) {
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }

            final StreamingFlightSearchRequest request = currentState.getRequest();
            searchSubscription = findSearchClient().updateSearch(request);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    // Marks the current search as expired once the given number of minutes has passed.
    private Disposable subscribeExpiration(int minutes) {
        // The empty source emits no items, so only its completion matters. delay shifts that
        // completion by the given minutes, and observeOn delivers it on the main scheduler, where
        // the completion action changes the state.
        return Observable.empty()
                .delay(minutes, TimeUnit.MINUTES)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(RxErrorHandlers::doNothingWith,
                        RxErrorHandlers.rx3LogExceptions(),
                        () -> {
                            currentState.setExpired(true);
                            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
                        });
    }

}
