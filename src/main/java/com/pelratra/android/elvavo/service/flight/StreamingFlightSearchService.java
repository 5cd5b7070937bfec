/*
 * Runs a flight search in the background and shares its progress with the app through local
 * broadcasts. The static entry points either hand each command to a background job or start this
 * service with a marker extra, and onStartCommand routes that extra to the matching internal
 * method. A search starts with one request, then streams poll responses into a single mutable
 * FlightSearchState, alongside ad, native-ad and price-prediction requests. Every update is
 * broadcast as the whole state. A second stream marks the state expired when it completes.
 * Commands other than a new search need a started search; without one, only an invalid-state
 * marker is broadcast.
 */
package com.pelratra.android.elvavo.service.flight;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.debug.DebugSettings;
import com.pelratra.android.core.http.client.ServiceFactory;
import com.pelratra.android.core.net.NetworkUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.elvavo.ElvaVoTracking;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightBriteRex;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.teldavo.KNDraleVikResponse;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchBroadcastType;
import com.pelratra.android.elvavo.service.SearchErrorMapper;
import com.pelratra.android.elvavo.service.SearchTimingTracker;
import com.pelratra.android.elvavo.service.nativeads.NativeAdType;
import com.pelratra.android.elvavo.service.nativeads.NativeAdsService;
import com.pelratra.android.tracking.events.SearchTrackingEvents;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class StreamingFlightSearchService extends Service {

    /**
     * Action for every local broadcast sent from here, whether it carries the full state or the
     * invalid-state marker.
     */
    public static final String ACTION_FLIGHT_SEARCH_BROADCAST = "StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST";

    /**
     * Used twice: as a flag on repoll command intents, and on outgoing broadcasts, where it is
     * true only for repolls that asked to handle an expired or failed search.
     */
    public static final String EXTRA_REPOLL_HANDLE_EXPIRED = "StreamingFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED";

    public static final String EXTRA_SEARCH_STATE = "StreamingFlightSearchService.EXTRA_SEARCH_STATE";
    public static final String EXTRA_FATAL_CAUSE = "StreamingFlightSearchService.EXTRA_FATAL_CAUSE";

    /**
     * Minutes passed to the expiration stream when a search starts; postponing uses the shorter
     * value below.
     */
    private static final int INITIAL_EXPIRATION_MINUTES = 20;
    private static final int SUBSEQUENT_EXPIRATION_MINUTES = 5;

    /**
     * Each subscription is disposed and set to null in releaseReferences, so a new search never
     * gets late callbacks from the previous one.
     */
    private Disposable expirationSubscription;
    private Disposable searchSubscription;
    private Disposable draleVikSubscription;
    private Disposable pricePredictorSubscription;

    /**
     * Shared by all observers and broadcasts; it is replaced only in startSearchInternal and
     * releaseReferences, and changed in place everywhere else.
     */
    private FlightSearchState currentState = FlightSearchState.createNotStarted();
    private Throwable fatalCause;
    /**
     * Set when update, repoll or postpone arrives before any search has started; every command
     * except broadcast-latest clears it again.
     */
    private boolean invalidInconsistentState;

    /**
     * A null request is rejected here, before either path runs, so both the background job and
     * onStartCommand can rely on having one.
     */
    public static void startSearch(Context context, StreamingFlightSearchRequest flightSearchRequest) {
        if (flightSearchRequest == null) {
            throw new IllegalArgumentException("Flight search request should not be null");
        }
        // With the jobs flag on, the service is never started; each static entry point sends its
        // command to the background job instead.
        if (FeatureFlags.get().Feature_Flight_Search_Jobs()) {
            StreamingFlightSearchBackgroundJob.startSearch(flightSearchRequest);
        } else {
            Intent intent = new Intent(context, StreamingFlightSearchService.class);
            intent.putExtra("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST", flightSearchRequest);
            context.startService(intent);
        }
    }

    public static void updateSearch(Context context) {
        if (FeatureFlags.get().Feature_Flight_Search_Jobs()) {
            StreamingFlightSearchBackgroundJob.updateSearch();
        } else {
            Intent intent = new Intent(context, StreamingFlightSearchService.class);
            intent.putExtra("StreamingFlightSearchService.EXTRA_UPDATE_SEARCH", true);
            context.startService(intent);
        }
    }

    /**
     * handleExpiredOrFailedSearch lets the repoll notice an expired-search error and mark the
     * state expired instead of merging the response.
     */
    public static void repollCurrentSearch(Context context, boolean handleExpiredOrFailedSearch) {
        if (FeatureFlags.get().Feature_Flight_Search_Jobs()) {
            StreamingFlightSearchBackgroundJob.repollCurrentSearch(handleExpiredOrFailedSearch);
        } else {
            Intent intent = new Intent(context, StreamingFlightSearchService.class);
            intent.putExtra("StreamingFlightSearchService.EXTRA_REPOLL_REQUEST", true);
            intent.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, handleExpiredOrFailedSearch);
            context.startService(intent);
        }
    }

    public static void postponeExpiration(Context context) {
        if (FeatureFlags.get().Feature_Flight_Search_Jobs()) {
            StreamingFlightSearchBackgroundJob.postponeExpiration();
        } else {
            Intent intent = new Intent(context, StreamingFlightSearchService.class);
            intent.putExtra("StreamingFlightSearchService.EXTRA_POSTPONE_EXPIRATION", true);
            context.startService(intent);
        }
    }

    public static void broadcastCurrentState(Context context) {
        if (FeatureFlags.get().Feature_Flight_Search_Jobs()) {
            StreamingFlightSearchBackgroundJob.broadcastCurrentState();
        } else {
            Intent intent = new Intent(context, StreamingFlightSearchService.class);
            intent.putExtra("StreamingFlightSearchService.EXTRA_BROADCAST_LATEST", true);
            context.startService(intent);
        }
    }

    /**
     * The new-search extra is checked first, so an intent that carries both a request and another
     * flag always starts a new search.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST")) {
                invalidInconsistentState = false;
                startSearchInternal(intent);
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_REPOLL_REQUEST", false)) {
                invalidInconsistentState = false;
                repollCurrentSearchInternal(intent.getBooleanExtra(EXTRA_REPOLL_HANDLE_EXPIRED, false));
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_UPDATE_SEARCH", false)) {
                invalidInconsistentState = false;
                updateSearchInternal();
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_POSTPONE_EXPIRATION", false)) {
                invalidInconsistentState = false;
                postponeExpirationInternal();
            } else if (intent.getBooleanExtra("StreamingFlightSearchService.EXTRA_BROADCAST_LATEST", false)) {
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            } else {
                Logger.crashlyticsNoContext(new IllegalStateException("unexpected start command received.  Intent was: " + StringUtils.intentToString(intent)));
            }
        }
        // START_NOT_STICKY: a service killed by the system is not restarted with a null intent, so
        // the null check above mostly guards against unexpected callers.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releaseReferences();
    }

    private void startSearchInternal(Intent intent) {
        // Releasing first disposes every stream from an earlier search and clears fatalCause, so
        // none of them can write into the new state.
        releaseReferences();
        StreamingFlightSearchRequest flightSearchRequest = intent.getParcelableExtra("StreamingFlightSearchService.EXTRA_FLIGHT_REQUEST");
        currentState = FlightSearchState.createStarted(flightSearchRequest);

        fatalCause = null;
        searchSubscription = subscribeFlightSearch(flightSearchRequest);
        expirationSubscription = subscribeExpiration(INITIAL_EXPIRATION_MINUTES);
        broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
    }

    private void updateSearchInternal() {
        // Restarts the search stream with the stored request. Unlike a new search, it keeps the
        // current state, expiration stream and subscriptions for ads and price prediction.
        if (currentState.getUiState() != FlightSearchUiState.SEARCH_NOT_STARTED) {
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }
            searchSubscription = subscribeFlightSearch(currentState.getRequest());
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    private void postponeExpirationInternal() {
        if (currentState.getUiState() != FlightSearchUiState.SEARCH_NOT_STARTED) {
            if (expirationSubscription != null) {
                expirationSubscription.dispose();
            }
            // The expired flag is cleared right away, but nothing is broadcast here; listeners
            // learn of it at the next state broadcast.
            currentState.setExpired(false);
            expirationSubscription = subscribeExpiration(SUBSEQUENT_EXPIRATION_MINUTES);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    private void repollCurrentSearchInternal(boolean handleExpiredOrFailedSearch) {
        if (currentState.getUiState() != FlightSearchUiState.SEARCH_NOT_STARTED) {
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }
            FlightPollResponse pollResponse = currentState.getPollResponse();
            StreamingFlightSearchRequest request = currentState.getRequest();
            // No poll response has arrived yet, so there is nothing to repoll from and a full
            // search with the same request starts instead.
            if (pollResponse == null) {
                searchSubscription = subscribeFlightSearch(request);
            } else {
                searchSubscription = repollFlightSearch(pollResponse, request, handleExpiredOrFailedSearch);
            }
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    private void broadcastCurrentStateInternal(SearchBroadcastType type) {
        broadcastCurrentStateInternal(type, false);
    }

    private void broadcastCurrentStateInternal(SearchBroadcastType broadcastType, boolean isRepoll) {
        // While the flag is set, listeners get only the marker and never the stale or empty state.
        if (invalidInconsistentState) {
            InvalidInconsistentStateMarker.broadcast(KAYAK.getApp(), ACTION_FLIGHT_SEARCH_BROADCAST);
        } else {
            Intent intent = new Intent(ACTION_FLIGHT_SEARCH_BROADCAST);
            intent.putExtra(EXTRA_SEARCH_STATE, currentState);
            intent.putExtra(EXTRA_FATAL_CAUSE, fatalCause);
            // isRepoll is true only when handleSearchOnNext passes its handleExpiredOrFailedSearch
            // flag; every other broadcast sends false.
            intent.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, isRepoll);
            broadcastType.addToIntent(intent);

            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(KAYAK.getApp());
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Builds the search pipeline. The first lambda handles the initial response and starts ad and
     * price-prediction requests from it. The poll stream built from that same response then feeds
     * the second lambda and SearchObserver, which merges each poll response into the state.
     */
    private Disposable subscribeFlightSearch(StreamingFlightSearchRequest request) {
        DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
        // A debug setting picks between two HTTP clients; the same API instance is used for
        // search, polling, ads and price prediction.
        OkHttpClient client = debugSettings.isWhiskyDebugResultsFilterEnabled() ? ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();
        final FlightSearchApi searchApi = ServiceFactory.newService(FlightSearchApi.class, null, null, client);
        return FlightSearchObservables.createFlightSearchSingle(searchApi, request)
                .a(AndroidSchedulers.mainThread())
                .b(response -> {
                    handleSearchOnNext(response);
                    requestAds(searchApi, request, response);
                    requestBriteRex(searchApi, response);
                })
                .a(Schedulers.b())
                .c(response -> FlightSearchObservables.createFlightPollObservable(searchApi, request, response))
                .a(AndroidSchedulers.mainThread())
                .b((Consumer<FlightPollResponse>) response -> {
                    requestAds(searchApi, request, response);
                    requestBriteRex(searchApi, response);
                })
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .d(new SearchObserver());
    }

    /**
     * Continues polling from the last stored response rather than starting over. RepollObserver
     * passes the expired-handling flag into handleSearchOnNext.
     */
    private Disposable repollFlightSearch(FlightPollResponse pollResponse, StreamingFlightSearchRequest flightSearchRequest, boolean handleExpiredOrFailedSearch) {
        DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
        OkHttpClient client = debugSettings.isWhiskyDebugResultsFilterEnabled() ? ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();
        FlightSearchApi searchApi = ServiceFactory.newService(FlightSearchApi.class, null, null, client);
        return FlightSearchObservables.createFlightRepollObservable(searchApi, flightSearchRequest, pollResponse)
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.b())
                .d(new RepollObserver(handleExpiredOrFailedSearch));
    }

    /**
     * minutes is passed with TimeUnit.MINUTES. When this stream completes, ExpirationObserver
     * marks the state expired; disposing it first, as postpone and release do, stops that from
     * happening.
     */
    private Disposable subscribeExpiration(int minutes) {
        return Observable.d()
                .d(minutes, TimeUnit.MINUTES)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .d(new ExpirationObserver());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * At most one ad subscription is kept per search. A partial poll with results requests ads
     * once, and later partial polls skip while the field is set. A complete response disposes that
     * subscription and clears it, so ads are requested again against the final results.
     */
    private void requestAds(final FlightSearchApi flightSearchApi, final StreamingFlightSearchRequest request, final FlightPollResponse response) {
        if (response.isSearchComplete()) {
            if (draleVikSubscription != null) {
                draleVikSubscription.dispose();
                draleVikSubscription = null;
            }
        }

        if (draleVikSubscription == null && response.getRawResultsCount() > 0) {
            draleVikSubscription = performAdsRequest(flightSearchApi, request, response)
                    .a((Function<KNDraleVikResponse, SingleSource<KNDraleVikResponse>>) response2 -> {
                        org.koin.d.a_2.a(NativeAdsService.class)
                                .requestNativeAdsIfNeeded(response.getSearchId(), NativeAdType.FLIGHTS, response2)
                                .a(this::handleNativeAdsConfigs, ErrorHandlers.logExceptions());

                        return Single.a(response2);
                    })
                    .b(Schedulers.b())
                    .a(AndroidSchedulers.mainThread())
                    .c(new DraleVikObserver());
        }
    }

    private void handleNativeAdsConfigs(List<Pair<String, com.google.android.gms.ads.a.d_2>> adConfigs) {
        // The state check drops native-ad results that arrive after the search has been released
        // and reset.
        if (currentState.getUiState() != FlightSearchUiState.SEARCH_NOT_STARTED) {
            currentState.setNativeAdConfigs(adConfigs);
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        }
    }

    /**
     * Needs at least one leg, or get(0) throws. The first date comes from the first leg and the
     * second from the last leg, so on a one-way, one-leg trip both are the same date. The airports
     * are always the first leg's origin and destination.
     */
    private Single<KNDraleVikResponse> performAdsRequest(FlightSearchApi flightSearchApi, StreamingFlightSearchRequest request, FlightPollResponse response) {
        return flightSearchApi.getFlightAdsV2(response.getSearchId(),
                org.b.a.b.b_2.n.a(request.getLegs().get(0).getDepartureDate()),
                org.b.a.b.b_2.n.a(request.getLegs().get(request.getLegs().size() - 1).getDepartureDate()),
                request.getLegs().get(0).getOrigin().getDestinationCode(),
                request.getLegs().get(0).getDestination().getDestinationCode(),
                request.getCabinClass().getApiShortKey(),
                null,
                request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY,
                request.getPtcParams().getTotal(),
                null
        ).a(KNDraleVikResponse.class);
    }

    private void requestBriteRex(final FlightSearchApi flightSearchApi, final FlightPollResponse response) {
        // Asked at most once per search: the subscription field stays set after success and is
        // cleared only by releaseReferences, so later complete responses and update commands do
        // not request it again.
        if (response.isSearchComplete() && response.getRawResultsCount() > 0 && pricePredictorSubscription == null) {
            pricePredictorSubscription = flightSearchApi.getBriteRex(response.getSearchId())
                    .b(Schedulers.b())
                    .a(AndroidSchedulers.mainThread())
                    .c(new BriteRexObserver());
        }
    }

    /**
     * Disposes the four subscriptions, sets them to null and resets the state to not started, so
     * guards that compare against SEARCH_NOT_STARTED ignore late results.
     */
    private void releaseReferences() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }

        if (draleVikSubscription != null) {
            draleVikSubscription.dispose();
        }

        if (pricePredictorSubscription != null) {
            pricePredictorSubscription.dispose();
        }

        if (expirationSubscription != null) {
            expirationSubscription.dispose();
        }

        searchSubscription = null;
        draleVikSubscription = null;
        pricePredictorSubscription = null;
        expirationSubscription = null;
        fatalCause = null;
        currentState = FlightSearchState.createNotStarted();
    }

    private class SearchObserver extends DisposableObserver<FlightPollResponse> {

        @Override
        public void onNext(FlightPollResponse response) {
            handleSearchOnNext(response);
        }

        /**
         * A stream error ends the search. The cause is kept for the broadcast, the state is marked
         * fatal with a mapped error that considers whether the device is offline, and one standard
         * broadcast is sent.
         */
        @Override
        public void onError(Throwable error) {
            ElvaVoTracking.trackServiceError(StreamingFlightSearchService.this, currentState.getRequest());
            Logger.crashlytics(error);
            fatalCause = error;
            currentState.setFatal(SearchErrorMapper.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), error));
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            SearchTrackingEvents.onSearchFatal();
        }

        @Override
        public void onComplete() {
        }
    }

    private void handleSearchOnNext(FlightPollResponse response) {
        handleSearchOnNext(response, false);
    }

    /**
     * Poll progress is updated for every non-null response, even one the broadcast gate below
     * rejects.
     */
    private void handleSearchOnNext(FlightPollResponse response, boolean handleExpiredOrFailedSearch) {

        if (response != null) {
            if (!response.isSuccessful()) {
                currentState.getPollProgress().error();
            } else if (response.isFirstPhaseComplete()) {
                currentState.getPollProgress().end();
            }
        }

        // Only responses that pass this gate clear any earlier fatal error and reach listeners;
        // timings below are recorded either way.
        if (StreamingPollResponse.okayToBroadcast(response)) {
            fatalCause = null;
            currentState.setFatal(null);

            boolean expired = false;
            // An expired-search error counts only on a repoll that asked for it; on a normal poll
            // the same response is merged like any other.
            if (handleExpiredOrFailedSearch && response != null && response.getErrorDetails() != null) {
                expired = response.getErrorDetails().isSearchExpiredError();
            }

            // An expired response sets the expired flag and is not merged, so results from the
            // last good poll stay in the state.
            if (expired) {
                currentState.setExpired(true);
            } else {
                currentState.setPollResponseMergeWithPrevious(response);
            }

            broadcastCurrentStateInternal(SearchBroadcastType.POLL_RESPONSE, handleExpiredOrFailedSearch);
        }

        handleSearchTimings(response);
    }

    /**
     * Each response records at most one timing event: error first, then full completion, then
     * first phase. For example, a successful response that is both complete and
     * first-phase-complete records only completion.
     */
    private void handleSearchTimings(FlightPollResponse response) {
        if (response != null) {
            if (!response.isSuccessful()) {
                // For an unsuccessful response with a duration, getErrorDetails() must not be
                // null, since its code is read without a check.
                Long duration = SearchTimingTracker.markSearchComplete();
                if (duration != null) {
                    SearchTrackingEvents.onSearchError(response.getErrorDetails().getCode(), duration);
                }
            } else if (response.isSearchComplete()) {
                Long duration = SearchTimingTracker.markSearchComplete();
                if (duration != null) {
                    SearchTrackingEvents.onSearchComplete(duration);
                }
            } else if (response.isFirstPhaseComplete()) {
                Long duration = SearchTimingTracker.markFirstPhaseComplete();
                if (duration != null) {
                    SearchTrackingEvents.onFirstPhaseComplete(duration);
                }
            }
        }
    }

    /**
     * Inherits onError, so a failed repoll ends the search as fatal, just as a failed first search
     * does.
     */
    private class RepollObserver extends SearchObserver {

        private final boolean handleExpiredOrFailedSearch;

        private RepollObserver(boolean handleExpiredOrFailedSearch) {
            this.handleExpiredOrFailedSearch = handleExpiredOrFailedSearch;
        }

        @Override
        public void onNext(FlightPollResponse response) {
            handleSearchOnNext(response, handleExpiredOrFailedSearch);
        }

    }

    /**
     * Only completion matters here; an error is logged and leaves the expired flag unchanged.
     */
    private class ExpirationObserver extends DisposableObserver<Object> {

        @Override
        public void onNext(Object t) {
        }

        @Override
        public void onError(Throwable error) {
            Logger.crashlytics(error);
        }

        @Override
        public void onComplete() {
            // The state is not checked here, because releaseReferences disposes this stream before
            // it resets the state.
            currentState.setExpired(true);
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        }
    }

    private class DraleVikObserver extends DisposableSingleObserver<KNDraleVikResponse> {

        @Override
        public void onSuccess(KNDraleVikResponse t) {
            // The state check drops ad results that arrive after a release has reset the state to
            // not started.
            if (currentState.getUiState() != FlightSearchUiState.SEARCH_NOT_STARTED) {
                currentState.setAdResponse(t);
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
                SearchTrackingEvents.onAdsComplete(t);
            }
        }

        @Override
        public void onError(Throwable error) {
            Logger.crashlytics(error);
        }
    }

    private class BriteRexObserver extends DisposableSingleObserver<FlightBriteRex> {

        @Override
        public void onSuccess(FlightBriteRex prediction) {
            // The same check as for ads keeps a late prediction out of a state that has been
            // reset.
            if (currentState.getUiState() != FlightSearchUiState.SEARCH_NOT_STARTED) {
                currentState.setBriteRex(prediction);
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            }
        }

        @Override
        public void onError(Throwable error) {
            Logger.crashlytics(error);
        }

    }
}
