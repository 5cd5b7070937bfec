/*
 * Runs a streaming package search and reports its progress through local broadcasts. Each static
 * entry point either forwards the call to StreamingPackageSearchBackgroundJob when
 * Feature_Package_Search_Jobs is on, or wraps it in an Intent that onStartCommand routes to a
 * private method. The service holds one mutable search state, the last fatal cause and disposables
 * for the running network chain and the expiry timer. A new search disposes all of these first,
 * while update, repoll and postpone act only on a search that has already started. Poll responses
 * and expiry reach the state through the inner observer classes, and changes are published by
 * broadcastCurrentStateInternal.
 */
package com.pelratra.android.elvavo.service.packages;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.debug.DebugSettings;
import com.pelratra.android.core.http.service.ServiceFactory;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.packages.PackagePollResponse;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchBroadcastType;
import com.pelratra.android.elvavo.service.SearchErrorMapper;
import com.pelratra.android.elvavo.service.SearchTimingTracker;
import com.pelratra.android.tracking.search.ResultsTracking;
import com.pelratra.android.whisky.common.model.deserializer.DateDeserializer;
import com.pelratra.android.whisky.common.model.deserializer.DateTimeDeserializer;

import io.c.q;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.b.a.f;
import org.b.a.g;

/**
 * Service that runs package searches, repolls them and marks them expired after a set delay.
 * When Feature_Package_Search_Jobs is enabled, requests are handed to StreamingPackageSearchBackgroundJob instead.
 */
public class StreamingPackageSearchService extends Service {

    /**
     * Action of the local broadcast that carries the search state. The EXTRA_ keys below name its
     * payload, and EXTRA_REPOLL_HANDLE_EXPIRED is also read from the repoll start Intent.
     */
    public static final String ACTION_PACKAGE_SEARCH_BROADCAST = "StreamingPackageSearchService.ACTION_PACKAGE_SEARCH_BROADCAST";
    public static final String EXTRA_SEARCH_STATE = "StreamingPackageSearchService.EXTRA_SEARCH_STATE";
    public static final String EXTRA_FATAL_CAUSE = "StreamingPackageSearchService.EXTRA_FATAL_CAUSE";
    public static final String EXTRA_REPOLL_HANDLE_EXPIRED = "StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED";

    private static final String PACKAGE_SEARCH_REQUEST_SHOULD_NOT_BE_NULL = "Package search request should not be null";
    /**
     * Minutes before a fresh search is marked expired. A postpone restarts the timer with
     * SUBSEQUENT_EXPIRATION_MINUTES, so postponing at minute 18 of a new search moves expiry from
     * minute 20 to minute 23.
     */
    private static final int INITIAL_EXPIRATION_MINUTES = 20;
    private static final int SUBSEQUENT_EXPIRATION_MINUTES = 5;
    /**
     * Pattern given to DateTimeDeserializer when the API service is built.
     */
    private static final String API_DATETIME_FORMAT = "yyyy/MM/dd HH:mm";

    /**
     * The null check runs before the feature flag test, so both paths reject a null request with
     * IllegalArgumentException.
     */
    public static void startInstasearch(Context context, StreamingPackageSearchRequest request, String instasearchTrigger) {
        if (request == null) throw new IllegalArgumentException(PACKAGE_SEARCH_REQUEST_SHOULD_NOT_BE_NULL);
        if (FeatureFlags.get().Feature_Package_Search_Jobs()) {
            StreamingPackageSearchBackgroundJob.startInstasearch(request, instasearchTrigger);
        } else {
            Intent intent = new Intent(context, StreamingPackageSearchService.class);
            intent.putExtra("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST", request);
            intent.putExtra("StreamingPackageSearchService.EXTRA_INSTASEARCH_TRIGGER", instasearchTrigger);
            context.startService(intent);
        }
    }


    /**
     * Besides the request, this adds the allow-instasearch and cached-request extras.
     * onStartCommand matches on the request extra alone, so in service mode this call also reaches
     * startSearchInternal.
     */
    public static void startSearchAllowInstasearch(Context context, StreamingPackageSearchRequest request, boolean cachedRequest) {
        if (request == null) throw new IllegalArgumentException(PACKAGE_SEARCH_REQUEST_SHOULD_NOT_BE_NULL);
        if (FeatureFlags.get().Feature_Package_Search_Jobs()) {
            StreamingPackageSearchBackgroundJob.startSearchAllowInstasearch(request, cachedRequest);
        } else {
            Intent intent = new Intent(context, StreamingPackageSearchService.class);
            intent.putExtra("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST", request);
            intent.putExtra("StreamingPackageSearchService.EXTRA_ALLOW_INSTASEARCH", true);
            intent.putExtra("StreamingPackageSearchService.EXTRA_CACHED_REQUEST", cachedRequest);
            context.startService(intent);
        }
    }


    public static void startSearchSkipInstasearch(Context context, StreamingPackageSearchRequest request) {
        if (request == null) throw new IllegalArgumentException(PACKAGE_SEARCH_REQUEST_SHOULD_NOT_BE_NULL);
        if (FeatureFlags.get().Feature_Package_Search_Jobs()) {
            StreamingPackageSearchBackgroundJob.startSearchSkipInstasearch(request);
        } else {
            Intent intent = new Intent(context, StreamingPackageSearchService.class);
            intent.putExtra("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST", request);
            context.startService(intent);
        }
    }


    /**
     * Sends no request and re-runs the search with the stored one. If no search has started, the
     * service broadcasts the invalid-state marker instead.
     */
    public static void updateSearch(Context context) {
        if (FeatureFlags.get().Feature_Package_Search_Jobs()) {
            StreamingPackageSearchBackgroundJob.updateSearch();
        } else {
            Intent intent = new Intent(context, StreamingPackageSearchService.class);
            intent.putExtra("StreamingPackageSearchService.EXTRA_UPDATE_SEARCH", true);
            context.startService(intent);
        }
    }


    /**
     * handleExpired travels to RepollObserver. There, a search-expired error marks the state
     * expired instead of being merged as results.
     */
    public static void repollCurrentSearch(Context context, boolean handleExpired) {
        if (FeatureFlags.get().Feature_Package_Search_Jobs()) {
            StreamingPackageSearchBackgroundJob.repollCurrentSearch(handleExpired);
        } else {
            Intent intent = new Intent(context, StreamingPackageSearchService.class);
            intent.putExtra("StreamingPackageSearchService.EXTRA_REPOLL_REQUEST", true);
            intent.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, handleExpired);
            context.startService(intent);
        }
    }


    /**
     * Restarts the expiry timer with the shorter window and clears any expired mark on a started
     * search.
     */
    public static void postponeExpiration(Context context) {
        if (FeatureFlags.get().Feature_Package_Search_Jobs()) {
            StreamingPackageSearchBackgroundJob.postponeExpiration();
        } else {
            Intent intent = new Intent(context, StreamingPackageSearchService.class);
            intent.putExtra("StreamingPackageSearchService.EXTRA_POSTPONE_EXPIRATION", true);
            context.startService(intent);
        }
    }


    /**
     * This is the only command that leaves invalidInconsistentState unchanged. A client asking for
     * the latest state after a rejected command therefore gets the marker again.
     */
    public static void broadcastCurrentState(Context context) {
        if (FeatureFlags.get().Feature_Package_Search_Jobs()) {
            StreamingPackageSearchBackgroundJob.broadcastCurrentState();
        } else {
            Intent intent = new Intent(context, StreamingPackageSearchService.class);
            intent.putExtra("StreamingPackageSearchService.EXTRA_BROADCAST_LATEST", true);
            context.startService(intent);
        }
    }


    /**
     * Disposable of the running initialize-and-poll or repoll chain. Update and repoll dispose it
     * before replacing it.
     */
    private io.c.b.b_2 currentSearchSubscription;
    private io.c.b.b_2 draleVikSubscription;
    /**
     * Disposable of the pending expiry chain from subscribeExpiration. Disposing it keeps
     * SearchExpirationObserver from marking the search expired.
     */
    private io.c.b.b_2 expirationSubscription;
    /**
     * Shared state that observers change and broadcasts carry. It starts as not-started and is
     * replaced by each new search.
     */
    private PackageSearchState currentState = PackageSearchState.createNotStarted();
    /**
     * Error that ended the last chain, sent as EXTRA_FATAL_CAUSE. It is cleared by a new search
     * and by any response that is okay to broadcast.
     */
    private Throwable fatalCause;
    /**
     * While true, broadcasts carry only the InvalidInconsistentStateMarker. Update, repoll or
     * postpone set it when no search has started, and every command except broadcast-latest clears
     * it.
     */
    private boolean invalidInconsistentState;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent is ignored.
        if (intent != null) {
            // Checks run in this order and only the first match acts. An Intent holding both a
            // request and a repoll flag therefore starts a new search.
            if (intent.hasExtra("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST")) {
                invalidInconsistentState = false;
                startSearchInternal(intent);

            } else if (intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_REPOLL_REQUEST", false)) {
                invalidInconsistentState = false;
                repollCurrentSearchInternal(intent.getBooleanExtra(EXTRA_REPOLL_HANDLE_EXPIRED, false));

            } else if (intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_UPDATE_SEARCH", false)) {
                invalidInconsistentState = false;
                updateSearchInternal();

            } else if (intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_POSTPONE_EXPIRATION", false)) {
                invalidInconsistentState = false;
                postponeExpirationInternal();

            } else if (intent.getBooleanExtra("StreamingPackageSearchService.EXTRA_BROADCAST_LATEST", false)) {
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);

            } else {
                // An Intent with none of the known extras is reported as a non-fatal error and
                // otherwise ignored.
                Logger.crashlyticsNoContext(new IllegalStateException("unexpected start command received.  Intent was: " + StringUtils.intentToString(intent)));
            }
        }
        // The service is not recreated after being killed, so a search held in memory at that
        // point is lost with its state.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Disposing the chains here stops their observers from changing state or broadcasting
        // after the service is gone.
        releaseReferences();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    /**
     * Start a package search.
     */
    private void startSearchInternal(Intent intent) {
        // Earlier chains, timer and state are disposed first, so callbacks from the previous
        // search cannot touch the new state.
        releaseReferences();

        StreamingPackageSearchRequest request = intent.getParcelableExtra("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST");
        currentState = PackageSearchState.createStarted(request);
        fatalCause = null;

        currentSearchSubscription = subscribePackageSearch(request);
        // Each new search gets the full initial window, however much time the previous timer had
        // left.
        expirationSubscription = subscribeExpiration(INITIAL_EXPIRATION_MINUTES);
        broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
    }

    /**
     * Restart the search with the current search request.
     */
    private void updateSearchInternal() {
        // Unlike a new search, this keeps the state, fatal cause and expiry timer, and replaces
        // only the network chain.
        if (currentState.getUiState() != PackageSearchUiState.SEARCH_NOT_STARTED) {
            if (currentSearchSubscription != null) {
                currentSearchSubscription.dispose();
            }
            currentSearchSubscription = subscribePackageSearch(currentState.getRequest());
        } else {
            // The flag makes this broadcast, and later ones until another command clears it, send
            // only the marker.
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    /**
     * Restart the current polling request.
     */
    private void repollCurrentSearchInternal(boolean handlesExpiredOrFailedSearch) {
        // Same guard as update: a repoll needs a started search and its stored request.
        if (currentState.getUiState() == PackageSearchUiState.SEARCH_NOT_STARTED) {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
            return;
        }
        PackagePollResponse lastPollResponse = currentState.getUiState() != PackageSearchUiState.SEARCH_NOT_STARTED ? currentState.getPollResponse() : null;
        StreamingPackageSearchRequest request = currentState.getUiState() != PackageSearchUiState.SEARCH_NOT_STARTED ? currentState.getRequest() : null;

        if (currentSearchSubscription != null) {
            currentSearchSubscription.dispose();
        }

        // With no stored poll response, the full initialize-and-poll chain runs again and the
        // handle-expired flag is not used. Otherwise the repoll starts from the last response.
        if (lastPollResponse == null) {
            currentSearchSubscription = subscribePackageSearch(request);
        } else {
            currentSearchSubscription = repollSearch(lastPollResponse, request, handlesExpiredOrFailedSearch);
        }

    }

    /**
     * Extend expiration.
     */
    private void postponeExpirationInternal() {
        if (currentState.getUiState() != PackageSearchUiState.SEARCH_NOT_STARTED) {
            if (expirationSubscription != null) {
                expirationSubscription.dispose();
            }
            // The expired mark is cleared at once, so a search that already expired becomes live
            // again for five more minutes. No broadcast is sent here, so clients see the cleared
            // flag in the next one.
            currentState.setExpired(false);
            expirationSubscription = subscribeExpiration(SUBSEQUENT_EXPIRATION_MINUTES);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    /**
     * Emit the latest search state to its subscribers.
     */
    private void broadcastCurrentStateInternal(SearchBroadcastType broadcastType) {
        // Ordinary broadcasts report that the expired-search case is not handled.
        broadcastCurrentStateInternal(broadcastType, false);
    }

    /**
     * Emit the latest search state to its subscribers.
     */
    private void broadcastCurrentStateInternal(SearchBroadcastType broadcastType, boolean handleExpiredOrFailedSearch) {
        // Clients that get the marker receive no state, fatal cause or broadcast type.
        if (invalidInconsistentState) {
            InvalidInconsistentStateMarker.broadcast(KAYAK.getApp(), ACTION_PACKAGE_SEARCH_BROADCAST);
        } else {
            Intent searchBroadcast = new Intent(ACTION_PACKAGE_SEARCH_BROADCAST);
            // The payload holds the state, the last fatal cause (null when none) and the
            // handle-expired flag. The broadcast type writes itself into the Intent.
            searchBroadcast.putExtra(EXTRA_SEARCH_STATE, currentState);
            searchBroadcast.putExtra(EXTRA_FATAL_CAUSE, fatalCause);
            searchBroadcast.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, handleExpiredOrFailedSearch);
            broadcastType.addToIntent(searchBroadcast);

            android.support.v4.content.d_2.a(KAYAK.getApp()).a(searchBroadcast);
        }
    }

    /**
     * Subscribe to the package search API (Initialize + Poll)
     */
    private io.c.b.b_2 subscribePackageSearch(StreamingPackageSearchRequest request) {
        // The search client is used when the debug results filter setting is on, otherwise the
        // default client. repollSearch makes the same choice.
        PackageSearchApi service = getRetrofitService(org.koin.d.a_2.a(DebugSettings.class).isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient());
        // The initialize response goes through handleSearchOnNext first, so it can update and
        // broadcast state before polling starts. It then builds the poll observable, whose
        // responses and errors reach SearchPollObserver.
        return PackageSearchObservables.createPackageSearchSingle(service, request)
                .a(io.c.a.b.a_2.a())
                .b(response -> handleSearchOnNext(response))
                .a(io.c.j.a_2.b())
                .c(initializeResponse -> PackageSearchObservables.createPackagePollObservable(service, request, initializeResponse))
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .d(new SearchPollObserver());
    }

    /**
     * Creates and returns a package search service.
     */
    private PackageSearchApi getRetrofitService(OkHttpClient okHttpClient) {
        // A new API service is built on each call, with DateTimeDeserializer using
        // API_DATETIME_FORMAT and DateDeserializer registered on its Gson.
        return ServiceFactory.newService(PackageSearchApi.class,
                d.b.a.a_2.a(new com.google.gson.g()
                        .a(g.class, new DateTimeDeserializer(API_DATETIME_FORMAT))
                        .a(f.class, new DateDeserializer())
                        .a()),
                null, okHttpClient);
    }

    /**
     * Subscribe to the package repoll API
     */
    private io.c.b.b_2 repollSearch(PackagePollResponse lastPollResponse, StreamingPackageSearchRequest request, boolean handleExpiredOrFailedSearch) {
        OkHttpClient okHttpClient = org.koin.d.a_2.a(DebugSettings.class).isWhiskyDebugResultsFilterEnabled() ? ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();
        // Errors reach the inherited SearchPollObserver.onError, so a failed repoll sets a fatal
        // state just as a failed search does.
        return PackageSearchObservables.createPackageRepollObservable(getRetrofitService(okHttpClient), request, lastPollResponse)
                .a(io.c.a.b.a_2.a())
                .b(io.c.j.a_2.b())
                .d(new RepollObserver(handleExpiredOrFailedSearch));
    }

    /**
     * Subscribe to session expiration.
     */
    private io.c.b.b_2 subscribeExpiration(int delayMinutes) {
        // SearchExpirationObserver marks the search expired when this chain completes. Disposing
        // the returned handle first prevents that, which is how restarts and postpones replace the
        // timer.
        return q.d().d(delayMinutes, TimeUnit.MINUTES)
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .d(new SearchExpirationObserver());
    }

    /**
     * Release subscriptions.
     */
    private void releaseReferences() {
        if (currentSearchSubscription != null) {
            currentSearchSubscription.dispose();
        }
        if (draleVikSubscription != null) {
            draleVikSubscription.dispose();
        }
        if (expirationSubscription != null) {
            expirationSubscription.dispose();
        }
        // draleVikSubscription is disposed and cleared along with the others.
        currentSearchSubscription = draleVikSubscription = expirationSubscription = null;
        fatalCause = null;
        // startSearchInternal assigns a new state right after this call. After onDestroy the field
        // stays null.
        currentState = null;
    }

    private void handleSearchOnNext(PackagePollResponse response) {
        handleSearchOnNext(response, false);
    }

    /**
     * A failed response marks poll progress as error, and a first-phase-complete response ends it.
     * When StreamingPollResponse allows a broadcast, the fatal state is cleared and the response
     * is merged or turned into an expired flag. Timing is tracked on every call, whether or not a
     * broadcast was sent.
     */
    private void handleSearchOnNext(PackagePollResponse response, boolean handleExpiredOrFailedSearch) {
        if (response != null) {
            if (!response.isSuccessful()) {
                currentState.getPollProgress().error();
            } else if (response.isFirstPhaseComplete()) {
                currentState.getPollProgress().end();
            }
        }

        if (StreamingPollResponse.okayToBroadcast(response)) {
            this.fatalCause = null;
            this.currentState.setFatal(null);
            // Example: a repoll with the flag true that gets a search-expired error keeps the old
            // results and sets expired. With the flag false, the same response is merged like any
            // other.
            if (handleExpiredOrFailedSearch && response != null && response.getErrorDetails() != null && response.getErrorDetails().isSearchExpiredError()) {
                this.currentState.setExpired(true);
            } else {
                this.currentState.setPollResponseMergeFilters(response);
            }
            broadcastCurrentStateInternal(SearchBroadcastType.POLL_RESPONSE, handleExpiredOrFailedSearch);
        }
        handleSearchTimings(response);
    }

    /**
     * Only the first matching branch reports. An error or a complete search marks the search
     * complete, and a first-phase-complete response marks that phase. A null time from
     * SearchTimingTracker means nothing is sent to ResultsTracking.
     */
    private void handleSearchTimings(PackagePollResponse response) {
        if (response != null) {
            if (!response.isSuccessful()) {
                Long time = SearchTimingTracker.markSearchComplete();
                if (time != null) {
                    ResultsTracking.onSearchError(response.getErrorDetails().getCode(), time);
                }
            } else if (response.isSearchComplete()) {
                Long time = SearchTimingTracker.markSearchComplete();
                if (time != null) {
                    ResultsTracking.onSearchComplete(time);
                }
            } else if (response.isFirstPhaseComplete()) {
                Long time = SearchTimingTracker.markFirstPhaseComplete();
                if (time != null) {
                    ResultsTracking.onFirstPhaseComplete(time);
                }
            }
        }
    }

    /**
     * Receives poll responses for a search chain. An error ends the chain, so the state gets a
     * fatal error mapped with the device's offline status, is broadcast, and is counted as fatal.
     */
    private class SearchPollObserver extends io.c.g.c_2<PackagePollResponse> {
        @Override
        public void onNext(PackagePollResponse response) {
            handleSearchOnNext(response);
        }

        @Override
        public void onError(Throwable e) {
            Logger.crashlytics(e);
            fatalCause = e;
            currentState.setFatal(SearchErrorMapper.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), e));
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            ResultsTracking.onSearchFatal();
        }

        /**
         * Completion changes nothing, and the state keeps the last response it merged.
         */
        @Override
        public void onComplete() {}
    }

    /**
     * Keeps the parent's error handling and only passes its handle-expired flag along with each
     * response.
     */
    private class RepollObserver extends SearchPollObserver {
        private final boolean handleExpiredOrFailedSearch;

        private RepollObserver(boolean handleExpiredOrFailedSearch) {
            super();
            this.handleExpiredOrFailedSearch = handleExpiredOrFailedSearch;
        }

        @Override
        public void onNext(PackagePollResponse response) {
            handleSearchOnNext(response, handleExpiredOrFailedSearch);
        }
    }

    /**
     * Emitted values are ignored. Only completion of the expiry chain marks the search expired.
     */
    private class SearchExpirationObserver extends io.c.g.c_2<Object> {

        @Override
        public void onNext(Object ignore) {}

        @Override
        public void onError(Throwable e) {
            // A timer error is logged but does not mark the search expired.
            Logger.crashlytics(e);
        }

        @Override
        public void onComplete() {
            // A search that never started is not marked expired. Otherwise the expired flag is set
            // and sent in a STANDARD broadcast.
            if (currentState.getUiState() != PackageSearchUiState.SEARCH_NOT_STARTED) {
                currentState.setExpired(true);
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            }
        }

    }
}
