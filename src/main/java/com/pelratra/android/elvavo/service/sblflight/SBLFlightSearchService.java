/*
 * Runs one flight search at a time inside an Android service. Static helpers either hand each
 * command to a background job when a feature flag is on, or send a start intent that
 * onStartCommand dispatches by its extras. Starting a search resets all state, subscribes a chain
 * that fetches results and then keeps polling, and arms an expiration timer; update, repoll and
 * postpone replace only the search or timer subscription on the existing state. Each poll response
 * is merged into the shared currentState, can trigger an ads request and a price-predictor
 * request, and is sent out as a local broadcast. Update, repoll and postpone need a started
 * search; otherwise the service marks itself invalid and broadcasts that marker instead of the
 * state.
 */
package com.pelratra.android.elvavo.service.sblflight;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.debug.DebugSettings;
import com.pelratra.android.core.http.client.ServiceFactory;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.elvavo.ElvaVoTracking;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.flight.FlightBriteRex;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequestLeg;
import com.pelratra.android.elvavo.model.teldavo.KNDraleVikResponse;
import com.pelratra.android.elvavo.model.sblflight.SBLFlightPollResponse;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchBroadcastType;
import com.pelratra.android.elvavo.service.SearchErrorMapper;
import com.pelratra.android.elvavo.service.SearchTimingTracker;
import com.pelratra.android.elvavo.service.nativeads.NativeAdType;
import com.pelratra.android.elvavo.service.nativeads.NativeAdsService;
import com.pelratra.android.tracking.events.SearchTrackingEvents;

import io.c.ab;
import io.c.d.g;
import io.c.x;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SBLFlightSearchService extends Service {

    /**
     * Minutes before a freshly started search is marked expired; each postpone rearms the timer
     * with the shorter window below instead.
     */
    private static final int INITIAL_EXPIRATION_MINUTES = 20;
    private static final int SUBSEQUENT_EXPIRATION_MINUTES = 5;

    /**
     * Action of the local broadcast carrying the search state; receivers read EXTRA_SEARCH_STATE
     * and EXTRA_FATAL_CAUSE from it, and the invalid-state marker is sent on the same action.
     */
    public static final String ACTION_FLIGHT_SEARCH_BROADCAST = "SBLFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST";
    public static final String EXTRA_SEARCH_STATE = "SBLFlightSearchService.EXTRA_SEARCH_STATE";
    public static final String EXTRA_FATAL_CAUSE = "SBLFlightSearchService.EXTRA_FATAL_CAUSE";
    /**
     * repollCurrentSearch always sets this to true; onStartCommand passes it on so that an
     * expired-search error in the repoll response marks the state expired instead of being merged.
     */
    public static final String EXTRA_REPOLL_HANDLE_EXPIRED = "SBLFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED";

    /**
     * Error from the last failed search chain, attached to every state broadcast; cleared on
     * start, on each broadcastable poll response and by releaseReferences.
     */
    private Throwable fatalCause;
    /**
     * While true, broadcasts send only the invalid-state marker. It is set when a command needs a
     * started search but none exists, and cleared by every command except the broadcast request.
     */
    private boolean invalidInconsistentState;

    /**
     * Each subscription is disposed before it is replaced, and all four are disposed together in
     * releaseReferences.
     */
    private io.c.b.b_2 searchSubscription;
    /**
     * While non-null, further poll responses start no new ads request, except that a complete
     * response disposes it first so the final results get one fresh request.
     */
    private io.c.b.b_2 draleVikSubscription;
    /**
     * Set at most once per started search and reset only by releaseReferences, so the price
     * predictor is fetched once between starts.
     */
    private io.c.b.b_2 pricePredictorSubscription;
    private io.c.b.b_2 expirationSubscription;
    /**
     * Starts as not-started, so the commands that check getUiState reject work until a start
     * request arrives.
     */
    private SBLFlightSearchState currentState;

    public SBLFlightSearchService() {
        this.currentState = SBLFlightSearchState.createNotStarted();
    }

    /**
     * With the jobs flag on, the request goes to the background job and this service is not
     * started at all; the same split applies to every static helper below.
     */
    public static void startSearch(Context context, StreamingFlightSearchRequest request) {
        if (FeatureFlags.get().Feature_SBL_Search_Jobs()) {
            SBLFlightSearchBackgroundJob.startSearch(request);
        } else {
            Intent intent = new Intent(context, SBLFlightSearchService.class);
            intent.putExtra("SBLFlightSearchService.EXTRA_FLIGHT_REQUEST", request);
            context.startService(intent);
        }
    }

    public static void updateSearch(Context context) {
        if (FeatureFlags.get().Feature_SBL_Search_Jobs()) {
            SBLFlightSearchBackgroundJob.updateSearch();
        } else {
            Intent intent = new Intent(context, SBLFlightSearchService.class);
            intent.putExtra("SBLFlightSearchService.EXTRA_UPDATE_SEARCH", true);
            context.startService(intent);
        }
    }

    /**
     * Always asks the repoll to treat an expired-search error as expiry rather than as results.
     */
    public static void repollCurrentSearch(Context context) {
        if (FeatureFlags.get().Feature_SBL_Search_Jobs()) {
            SBLFlightSearchBackgroundJob.repollCurrentSearch();
        } else {
            Intent intent = new Intent(context, SBLFlightSearchService.class);
            intent.putExtra("SBLFlightSearchService.EXTRA_REPOLL_REQUEST", true);
            intent.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, true);
            context.startService(intent);
        }
    }

    public static void postponeExpiration(Context context) {
        if (FeatureFlags.get().Feature_SBL_Search_Jobs()) {
            SBLFlightSearchBackgroundJob.postponeExpiration();
        } else {
            Intent intent = new Intent(context, SBLFlightSearchService.class);
            intent.putExtra("SBLFlightSearchService.EXTRA_POSTPONE_EXPIRATION", true);
            context.startService(intent);
        }
    }

    public static void broadcastCurrentState(Context context) {
        if (FeatureFlags.get().Feature_SBL_Search_Jobs()) {
            SBLFlightSearchBackgroundJob.broadcastCurrentState();
        } else {
            Intent intent = new Intent(context, SBLFlightSearchService.class);
            intent.putExtra("SBLFlightSearchService.EXTRA_BROADCAST_LATEST", true);
            context.startService(intent);
        }
    }

    /**
     * Only started, never bound; returning null refuses binding.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extras are checked in this order, so an intent carrying several commands runs only the
        // first match. The start request is detected by the extra's presence, the rest by a true
        // boolean, and an intent with none of them throws.
        if (intent.hasExtra("SBLFlightSearchService.EXTRA_FLIGHT_REQUEST")) {
            invalidInconsistentState = false;
            startSearchInternal(intent);
        } else if (intent.getBooleanExtra("SBLFlightSearchService.EXTRA_REPOLL_REQUEST", false)) {
            invalidInconsistentState = false;
            repollCurrentSearchInternal(intent.getBooleanExtra(EXTRA_REPOLL_HANDLE_EXPIRED, false));
        } else if (intent.getBooleanExtra("SBLFlightSearchService.EXTRA_UPDATE_SEARCH", false)) {
            invalidInconsistentState = false;
            updateSearchInternal(intent.getStringArrayListExtra("SBLFlightSearchService.EXTRA_SELECTED_LEGS"));
        } else if (intent.getBooleanExtra("SBLFlightSearchService.EXTRA_POSTPONE_EXPIRATION", false)) {
            invalidInconsistentState = false;
            postponeExpirationInternal();
        } else if (intent.getBooleanExtra("SBLFlightSearchService.EXTRA_BROADCAST_LATEST", false)) {
            // Leaves invalidInconsistentState untouched, so after a rejected command this keeps
            // reporting the marker until another command clears the flag.
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        } else {
            throw new IllegalStateException("unexpected start command receieved");
        }
        // Not sticky: if the process is killed, the service is not recreated to redeliver, and a
        // caller has to start the search again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Disposes every subscription so no callback writes to state after the service is gone.
        releaseReferences();
    }

    /**
     * Reuses the stored request. With no previous poll response it falls back to a full new search
     * chain; otherwise it continues from that response.
     */
    private void repollCurrentSearchInternal(boolean handleExpired) {
        if (currentState.getUiState() == SBLFlightUiState.SEARCH_NOT_STARTED) {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
            return;
        }

        // Disposing first keeps two chains from writing to currentState at once; the ads,
        // price-predictor and expiration subscriptions keep running.
        io.c.b.b_2 oldSubscription = searchSubscription;
        if (oldSubscription != null) {
            oldSubscription.dispose();
        }

        SBLFlightPollResponse previousResponse = currentState.getPollResponse();
        StreamingFlightSearchRequest currentRequest = currentState.getRequest();
        if (previousResponse == null) {
            searchSubscription = subscribeFlightSearch(currentRequest, Collections.emptyList());
        } else {
            searchSubscription = repollFlightSearch(previousResponse, currentRequest, Collections.emptyList(), handleExpired);
        }
    }

    /**
     * releaseReferences runs first so that callbacks from a previous search cannot write into the
     * new state.
     */
    private void startSearchInternal(Intent intent) {
        releaseReferences();

        StreamingFlightSearchRequest request = intent.getParcelableExtra("SBLFlightSearchService.EXTRA_FLIGHT_REQUEST");
        currentState = SBLFlightSearchState.createStarted(request);
        fatalCause = null;
        searchSubscription = subscribeFlightSearch(request, Collections.emptyList());
        expirationSubscription = subscribeExpiration(INITIAL_EXPIRATION_MINUTES);
        // Broadcasts at once so receivers see the started state before any response arrives.
        broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
    }

    /**
     * Restarts the search chain on the same request, passing the selected leg ids as selected
     * segment ids; the expiration timer is left as it is.
     */
    private void updateSearchInternal(ArrayList<String> selectedlegs) {
        if (currentState.getUiState() == SBLFlightUiState.SEARCH_NOT_STARTED) {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
            return;
        }

        io.c.b.b_2 oldSubscription = searchSubscription;
        if (oldSubscription != null) {
            oldSubscription.dispose();
        }
        searchSubscription = subscribeFlightSearch(currentState.getRequest(), selectedlegs);
    }

    /**
     * Reopens an expired search: clears the expired flag and replaces the old timer with a
     * 5-minute one, whether or not the old timer had already fired.
     */
    private void postponeExpirationInternal() {
        if (currentState.getUiState() == SBLFlightUiState.SEARCH_NOT_STARTED) {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
            return;
        }

        io.c.b.b_2 oldSubscription = expirationSubscription;
        if (oldSubscription != null) {
            oldSubscription.dispose();
        }
        currentState.setExpired(false);
        expirationSubscription = subscribeExpiration(SUBSEQUENT_EXPIRATION_MINUTES);
    }

    /**
     * The marker takes precedence over the state; otherwise the state, the fatal cause and the
     * broadcast type travel as extras on one intent.
     */
    private void broadcastCurrentStateInternal(SearchBroadcastType searchBroadcastType) {
        if (invalidInconsistentState) {
            InvalidInconsistentStateMarker.broadcast(KAYAK.getApp(), ACTION_FLIGHT_SEARCH_BROADCAST);
        } else if (currentState != null) {
            Intent intent = new Intent(ACTION_FLIGHT_SEARCH_BROADCAST);
            intent.putExtra(EXTRA_SEARCH_STATE, currentState);
            intent.putExtra(EXTRA_FATAL_CAUSE, fatalCause);
            searchBroadcastType.addToIntent(intent);
            android.support.v4.content.d_2.a(KAYAK.getApp()).a(intent);
        }
    }

    /**
     * Uses the search HTTP client when the debug results filter is on and the default client
     * otherwise. The first response is handled as a poll response and may trigger ads and
     * price-predictor requests. It is then passed to createFlightPollObservable to build the
     * follow-up poll stream, whose items reach PollObserver.
     */
    private io.c.b.b_2 subscribeFlightSearch(StreamingFlightSearchRequest request, List<String> selectedSegmentIds) {
        DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
        OkHttpClient okHttpClient = debugSettings.isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() :
                ServiceFactory.getOkHttpClient();
        SBLFlightApi flightApi = ServiceFactory.newService(SBLFlightApi.class, null, null, okHttpClient);

        return SBLFlightObservables.createFlightSearchSingle(flightApi, request, selectedSegmentIds)
                .a(io.c.a.b.a_2.a())
                .b(pollResponse -> {
                    handleSearchOnNext(pollResponse);
                    // The method reference supplies performAdsRequest as the AdsRequestSource.
                    requestAds(flightApi, request, pollResponse, this::performAdsRequest);
                    requestBriteRex(flightApi, pollResponse);
                })
                .a(io.c.j.a_2.b())
                .c(pollResponse -> SBLFlightObservables.createFlightPollObservable(flightApi, request, pollResponse, selectedSegmentIds))
                .a(io.c.a.b.a_2.a())
                .b((io.c.d.f<SBLFlightPollResponse>) pollResponse -> {
                    // For follow-up polls only ads and the price predictor are checked here; state
                    // handling for these responses happens in PollObserver.
                    requestAds(flightApi, request, pollResponse, this::performAdsRequest);
                    requestBriteRex(flightApi, pollResponse);
                })
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .d(new PollObserver());
    }

    /**
     * Selects the client and API as subscribeFlightSearch does, but continues from the stored
     * response and delivers to a RepollObserver carrying the expired flag. Repoll results trigger
     * no ads or price-predictor requests.
     */
    private io.c.b.b_2 repollFlightSearch(SBLFlightPollResponse response, StreamingFlightSearchRequest request, List<String> selectedSegmentIds, boolean handleExpiredOrFailedSearch) {
        DebugSettings debugSettings = org.koin.d.a_2.a(DebugSettings.class);
        OkHttpClient okHttpClient = debugSettings.isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() :
                ServiceFactory.getOkHttpClient();
        SBLFlightApi flightApi = ServiceFactory.newService(SBLFlightApi.class, null, null, okHttpClient);

        return SBLFlightObservables.createFlightRepollObservable(flightApi, request, response, selectedSegmentIds)
                .a(io.c.a.b.a_2.a())
                .b(io.c.j.a_2.b())
                .d(new RepollObserver(handleExpiredOrFailedSearch));
    }

    // completes after the given delay, which marks the current search as expired
    private io.c.b.b_2 subscribeExpiration(int minutes) {
        return io.c.b_2.a()
                .a(minutes, TimeUnit.MINUTES)
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .c(new ExpirationObserver());
    }

    /**
     * Lets requestAds take the ads call as a parameter; the service passes its own
     * performAdsRequest.
     */
    @FunctionalInterface
    private interface AdsRequestSource {
        x<? extends KNDraleVikResponse> performAdsRequest(SBLFlightApi api, StreamingFlightSearchRequest request, SBLFlightPollResponse pollResponse);
    }

    private void requestAds(SBLFlightApi api, StreamingFlightSearchRequest request,
                            SBLFlightPollResponse pollResponse, AdsRequestSource adsRequestSource) {
        // A complete response drops any ads request, whether still running or done, so the check
        // below issues a fresh one against the final results.
        if (pollResponse.isSearchComplete() && draleVikSubscription != null) {
            draleVikSubscription.dispose();
            draleVikSubscription = null;
        }
        // Ads are requested only once results exist. For example, a poll with 0 raw results makes
        // no request, and later responses keep trying until one has results.
        if (draleVikSubscription == null && pollResponse.getRawResultsCount() > 0) {
            x<? extends KNDraleVikResponse> adResponse = adsRequestSource.performAdsRequest(api, request, pollResponse);
            // A null source result means no request is made and the field stays null, so the next
            // response tries again.
            if (adResponse != null) {
                // native ads are requested alongside, the inline ad response itself is passed on unchanged
                this.draleVikSubscription = adResponse
                        .a((g<KNDraleVikResponse, ab<KNDraleVikResponse>>) adResKnl -> {
                            // The native ads request runs on a subscription that is not stored in
                            // any field, so releaseReferences does not dispose it. Its configs
                            // land in handleNativeAdsConfigs, and the ad response itself is passed
                            // on unchanged.
                            org.koin.d.a_2.a(NativeAdsService.class)
                                    .requestNativeAdsIfNeeded(pollResponse.getSearchId(), NativeAdType.FLIGHTS, adResKnl)
                                    .a((io.c.d.f<List<Pair<String, com.google.android.gms.ads.a.d_2>>>) this::handleNativeAdsConfigs,
                                            ErrorHandlers.logExceptions());
                            return x.a(adResKnl);
                        })
                        .b(io.c.j.a_2.b())
                        .a(io.c.a.b.a_2.a())
                        .c(new DraleVikObserver());
            }
        }
    }

    /**
     * Ignores configs when no search is started, as after releaseReferences, so late native-ad
     * results from a released search are dropped.
     */
    private void handleNativeAdsConfigs(List<Pair<String, com.google.android.gms.ads.a.d_2>> nativeAdConfigs) {
        if (currentState.getUiState() != SBLFlightUiState.SEARCH_NOT_STARTED) {
            currentState.setNativeAdConfigs(nativeAdConfigs);
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        }
    }

    /**
     * The date range runs from the first leg's departure date to the last leg's, and origin and
     * destination come from the first leg only, so the request needs at least one leg. For a
     * two-leg round trip, this spans outbound departure to return departure. The passenger count
     * is the total of the passenger-type parameters.
     */
    private x<? extends KNDraleVikResponse> performAdsRequest(SBLFlightApi api, StreamingFlightSearchRequest request, SBLFlightPollResponse pollResponse) {
        return api.getFlightAdsV2(
                pollResponse.getSearchId(), org.b.a.b.b_2.n.a(request.getLegs().get(0).getDepartureDate()),
                org.b.a.b.b_2.n.a((request.getLegs()).get(request.getLegs().size() - 1).getDepartureDate()),
                request.getLegs().get(0).getOrigin().getDestinationCode(),
                request.getLegs().get(0).getDestination().getDestinationCode(),
                request.getCabinClass().getApiShortKey(), null, request.getTripType() == StreamingFlightSearchRequest.TripType.ONEWAY,
                request.getPtcParams().getTotal(),
                null);
    }

    /**
     * The price predictor is requested only once the search is complete with results and none was
     * requested before.
     */
    private void requestBriteRex(SBLFlightApi flightApi, SBLFlightPollResponse pollResponse) {
        if (pollResponse.isSearchComplete() && pollResponse.getRawResultsCount() > 0 && pricePredictorSubscription == null) {
            pricePredictorSubscription = flightApi.getBriteRex(pollResponse.getSearchId())
                    .b(io.c.j.a_2.b())
                    .a(io.c.a.b.a_2.a())
                    .c(new BriteRexObserver());
        }
    }

    /**
     * Fields are nulled after disposal so later checks, such as the null tests in requestAds and
     * requestBriteRex, start fresh. The state returns to not-started, while
     * invalidInconsistentState keeps its value.
     */
    private void releaseReferences() {
        io.c.b.b_2 oldSubscription = searchSubscription;
        if (oldSubscription != null) {
            oldSubscription.dispose();
        }
        oldSubscription = draleVikSubscription;
        if (oldSubscription != null) {
            oldSubscription.dispose();
        }
        oldSubscription = pricePredictorSubscription;
        if (oldSubscription != null) {
            oldSubscription.dispose();
        }
        oldSubscription = expirationSubscription;
        if (oldSubscription != null) {
            oldSubscription.dispose();
        }
        searchSubscription = null;
        draleVikSubscription = null;
        pricePredictorSubscription = null;
        expirationSubscription = null;
        fatalCause = null;
        currentState = SBLFlightSearchState.createNotStarted();
    }

    /**
     * Normal path: an expired-search error is merged like any other response.
     */
    private void handleSearchOnNext(@Nullable SBLFlightPollResponse response) {
        handleSearchOnNext(response, false);
    }

    /**
     * Updates progress first, then merges and broadcasts the state, then records timing events, in
     * that order.
     */
    private void handleSearchOnNext(@Nullable SBLFlightPollResponse response, boolean handleExpiredOrFailedSearch) {
        if (response != null) {
            if (!response.isSuccessful()) {
                // Each progress call is wrapped in a Runnable run through its own subscription, so
                // an exception from it is only logged.
                io.c.b_2.a((Runnable) () -> currentState.getPollProgress().error())
                        .b(io.c.a.b.a_2.a())
                        .a(ErrorHandlers::doNothing, ErrorHandlers.logExceptions());
            } else if (response.isFirstPhaseComplete()) {
                io.c.b_2.a((Runnable) () -> currentState.getPollProgress().end())
                        .b(io.c.a.b.a_2.a())
                        .a(ErrorHandlers::doNothing, ErrorHandlers.logExceptions());
            }
        }

        // A broadcastable response clears any earlier fatal error because polling has produced a
        // usable result again.
        if (StreamingPollResponse.okayToBroadcast(response)) {
            fatalCause = null;
            currentState.setFatal(null);
            // Only on a repoll that asked for it does an expired-search error mark the state
            // expired. That response is then not merged, so the previous results stay.
            if (handleExpiredOrFailedSearch && response != null && response.getErrorDetails() != null && response.getErrorDetails().isSearchExpiredError()) {
                currentState.setExpired(true);
            } else {
                currentState.setPollResponseMergeWithPrevious(response);
            }
            broadcastCurrentStateInternal(SearchBroadcastType.POLL_RESPONSE);
        }
        handleSearchTimings(response);
    }

    /**
     * Only the first matching case of error, complete or first-phase is recorded for a response,
     * and an event is sent only when the tracker returns a time.
     */
    private void handleSearchTimings(@Nullable SBLFlightPollResponse response) {
        if (response != null) {
            if (!response.isSuccessful()) {
                Long searchTimeFatalMs = SearchTimingTracker.markSearchComplete();
                if (searchTimeFatalMs != null) {
                    // Relies on an unsuccessful response carrying error details.
                    SearchTrackingEvents.onSearchError(response.getErrorDetails().getCode(), searchTimeFatalMs);
                }
            } else if (response.isSearchComplete()) {
                Long totalSearchTimeMs = SearchTimingTracker.markSearchComplete();
                if (totalSearchTimeMs != null) {
                    SearchTrackingEvents.onSearchComplete(totalSearchTimeMs);
                }
            } else if (response.isFirstPhaseComplete()) {
                Long firstPhaseCompleteTimeMs = SearchTimingTracker.markFirstPhaseComplete();
                if (firstPhaseCompleteTimeMs != null) {
                    SearchTrackingEvents.onFirstPhaseComplete(firstPhaseCompleteTimeMs);
                }
            }
        }
    }

    /**
     * Receives the follow-up polls. On error it records a fatal state and broadcasts it;
     * onComplete does nothing, so the last broadcast state stands.
     */
    private class PollObserver extends io.c.g.c_2<SBLFlightPollResponse> {
        @Override
        public void onNext(@NonNull SBLFlightPollResponse pollResponse) {
            handleSearchOnNext(pollResponse);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            ElvaVoTracking.trackServiceError(SBLFlightSearchService.this, currentState.getRequest());
            Logger.crashlytics(e);
            fatalCause = e;
            // The fatal kind is mapped from the throwable together with whether the device is
            // offline.
            currentState.setFatal(SearchErrorMapper.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), e));
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            SearchTrackingEvents.onSearchFatal();
        }

        @Override
        public void onComplete() {
        }

    }

    /**
     * Differs from PollObserver only in passing the expired flag on; errors are handled the same
     * way.
     */
    private class RepollObserver extends PollObserver {

        private final boolean handleExpiredOrFailedSearch;

        private RepollObserver(boolean handleExpired) {
            this.handleExpiredOrFailedSearch = handleExpired;
        }

        @Override
        public void onNext(@NonNull SBLFlightPollResponse pollResponse) {
            handleSearchOnNext(pollResponse, handleExpiredOrFailedSearch);
        }

    }

    /**
     * Ad failures are only logged; the search carries on without ads and is not marked fatal.
     */
    private class DraleVikObserver extends io.c.g.d_2<KNDraleVikResponse> {

        @Override
        public void onSuccess(@NonNull KNDraleVikResponse knDraleVikResponse) {
            currentState.setAdResponse(knDraleVikResponse);
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            SearchTrackingEvents.onAdsComplete(knDraleVikResponse);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.crashlytics(e);
        }

    }

    /**
     * As with ads, a failed price-predictor call is logged and leaves the search state unchanged.
     */
    private class BriteRexObserver extends io.c.g.d_2<FlightBriteRex> {

        @Override
        public void onSuccess(@NonNull FlightBriteRex flightBriteRex) {
            currentState.setBriteRex(flightBriteRex);
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.crashlytics(e);
        }

    }

    /**
     * Fires once when the timer finishes. postponeExpirationInternal disposes it to rearm the
     * timer and clears the flag it sets.
     */
    private class ExpirationObserver extends io.c.g.a_2 {

        @Override
        public void onComplete() {
            currentState.setExpired(true);
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            Logger.crashlytics(e);
        }

    }

}
