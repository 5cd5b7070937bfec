/*
 * Runs one hotel search at a time inside a started Android service and reports its progress as
 * local broadcasts that carry a HotelSearchState. Each static entry point either hands its command
 * to StreamingHotelSearchBackgroundJob when the search-jobs feature flag is on, or packs it into
 * an Intent that onStartCommand dispatches by its extras. Starting a search resets everything
 * through releaseReferences, subscribes a chain whose first response seeds a follow-up poll
 * observable, and starts an expiration timer. Repoll, update and postpone commands reuse the
 * stored request and last poll response. The observers update currentState and then broadcast it,
 * while the three Disposable fields track the work that is still running.
 */
package com.pelratra.android.elvavo.service.hotel;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.pelratra.android.KAYAK;
import com.pelratra.android.core.debug.DebugSettings;
import com.pelratra.android.core.http.client.ServiceFactory;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.search.hotels.model.HotelPollResponse;
import com.pelratra.android.search.hotels.model.HotelSearchLocationParams;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;
import com.pelratra.android.search.hotels.service.HotelSearchApi;
import com.pelratra.android.search.hotels.service.HotelSearchTracker;
import com.pelratra.android.elvavo.model.StreamingPollResponse;
import com.pelratra.android.elvavo.model.teldavo.KNDraleVikResponse;
import com.pelratra.android.elvavo.service.InvalidInconsistentStateMarker;
import com.pelratra.android.elvavo.service.SearchBroadcastType;
import com.pelratra.android.elvavo.service.SearchErrorMapper;
import com.pelratra.android.elvavo.service.SearchTimingTracker;
import com.pelratra.android.elvavo.service.nativeads.NativeAdType;
import com.pelratra.android.elvavo.service.nativeads.NativeAdsService;
import com.pelratra.android.tracking.events.HotelTracking;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Binding is refused and every start returns START_NOT_STICKY, so the search exists only in this
 * instance's fields and is lost when the service is destroyed.
 */
public class StreamingHotelSearchService extends Service {

    /**
     * Minutes until a freshly started search is marked expired. A postpone restarts the timer with
     * the shorter period: a search started at minute 0 would expire at 20, but a postpone at
     * minute 18 moves expiry to minute 23.
     */
    private static final int INITIAL_EXPIRATION_MINUTES = 20;
    private static final int SUBSEQUENT_EXPIRATION_MINUTES = 5;

    /**
     * Command extras read by onStartCommand. EXTRA_HOTEL_REQUEST is checked before all the boolean
     * flags, so an intent carrying a request always starts a new search whatever else it holds.
     */
    private static final String EXTRA_HOTEL_REQUEST = "StreamingHotelSearchService.EXTRA_HOTEL_REQUEST";
    private static final String EXTRA_INSTASEARCH_TRIGGER = "StreamingHotelSearchService.EXTRA_INSTASEARCH_TRIGGER";
    private static final String EXTRA_ALLOW_INSTASEARCH = "StreamingHotelSearchService.EXTRA_ALLOW_INSTASEARCH";
    private static final String EXTRA_POSTPONE_EXPIRATION = "StreamingHotelSearchService.EXTRA_POSTPONE_EXPIRATION";
    private static final String EXTRA_CACHED_REQUEST = "StreamingHotelSearchService.EXTRA_CACHED_REQUEST";
    private static final String EXTRA_REPOLL_REQUEST = "StreamingHotelSearchService.EXTRA_REPOLL_REQUEST";
    /**
     * Public because it appears both on the repoll command intent and on every state broadcast,
     * where it tells receivers whether a repoll asked for expired-search handling; standard
     * broadcasts send false.
     */
    public static final String EXTRA_REPOLL_HANDLE_EXPIRED = "StreamingHotelSearchService.EXTRA_REPOLL_HANDLE_EXPIRED";
    private static final String EXTRA_UPDATE_SEARCH = "StreamingHotelSearchService.EXTRA_UPDATE_SEARCH";
    private static final String EXTRA_BROADCAST_LATEST = "StreamingHotelSearchService.EXTRA_BROADCAST_LATEST";
    /**
     * Action of the outgoing local broadcast; EXTRA_SEARCH_STATE and EXTRA_FATAL_CAUSE are its
     * payload keys.
     */
    public static final String ACTION_HOTEL_SEARCH_BROADCAST = "StreamingHotelSearchService.ACTION_HOTEL_SEARCH_BROADCAST";
    public static final String EXTRA_SEARCH_STATE = "StreamingHotelSearchService.EXTRA_SEARCH_STATE";
    public static final String EXTRA_FATAL_CAUSE = "StreamingHotelSearchService.EXTRA_FATAL_CAUSE";
    /**
     * Message of the IllegalArgumentException thrown by the three start methods when they are
     * given a null request.
     */
    public static final String HOTEL_SEARCH_REQUEST_SHOULD_NOT_BE_NULL = "Hotel search request should not be null";

    /**
     * Never null: releaseReferences puts back a not-started state, and each command tests for
     * SEARCH_NOT_STARTED to decide whether a search exists.
     */
    @NonNull
    private HotelSearchState currentState = HotelSearchState.createNotStarted();

    /**
     * Last error from a poll chain. It is cleared when a search starts or when a broadcastable
     * response arrives, and is sent with the state on each normal broadcast.
     */
    private Throwable fatalCause;

    // indicates that an inconsistent state has occurred
    private boolean invalidInconsistentState;

    /**
     * The running first-response-plus-poll chain or repoll chain. It is disposed before being
     * replaced, so only one chain writes into currentState at a time.
     */
    @Nullable
    private Disposable searchSubscription;

    /**
     * Pending ads request. While it is non-null, requestAds starts no new ads request until a
     * search-complete response disposes and clears it.
     */
    @Nullable
    private Disposable draleVikSubscription;

    /**
     * Timer whose completion marks the search expired; postponeExpirationInternal disposes it and
     * replaces it with a shorter one.
     */
    @Nullable
    private Disposable expirationSubscription;

    /**
     * Starts a new search that first asks for an instasearch result for the trigger and then
     * polls. The presence of the trigger extra is what routes the intent to
     * startInstasearchInternal.
     */
    public static void startInstasearch(final Context context, final StreamingHotelSearchRequest searchRequest, final String instasearchTrigger) {
        if (searchRequest == null) {
            throw new IllegalArgumentException(HOTEL_SEARCH_REQUEST_SHOULD_NOT_BE_NULL);
        }
        if (FeatureFlags.get().Feature_Hotel_Search_Jobs()) {
            StreamingHotelSearchBackgroundJob.startInstasearch(searchRequest, instasearchTrigger);
        } else {
            final Intent intent = new Intent(context, StreamingHotelSearchService.class);
            intent.putExtra(EXTRA_HOTEL_REQUEST, searchRequest);
            intent.putExtra(EXTRA_INSTASEARCH_TRIGGER, instasearchTrigger);
            context.startService(intent);
        }
    }

    /**
     * Starts a full search that may reuse the previous search's poll response as its first result;
     * cachedRequest travels as the fromCache flag.
     */
    public static void startSearchAllowInstasearch(final Context context, final StreamingHotelSearchRequest searchRequest, final boolean cachedRequest) {
        if (searchRequest == null) {
            throw new IllegalArgumentException(HOTEL_SEARCH_REQUEST_SHOULD_NOT_BE_NULL);
        }
        if (FeatureFlags.get().Feature_Hotel_Search_Jobs()) {
            StreamingHotelSearchBackgroundJob.startSearchAllowInstasearch(searchRequest, cachedRequest);
        } else {
            final Intent intent = new Intent(context, StreamingHotelSearchService.class);
            intent.putExtra(EXTRA_HOTEL_REQUEST, searchRequest);
            intent.putExtra(EXTRA_ALLOW_INSTASEARCH, true);
            intent.putExtra(EXTRA_CACHED_REQUEST, cachedRequest);
            context.startService(intent);
        }
    }

    /**
     * Starts a full search that never reuses the previous response, because the absent
     * EXTRA_ALLOW_INSTASEARCH defaults to false.
     */
    public static void startSearchSkipInstasearch(final Context context, final StreamingHotelSearchRequest searchRequest) {
        if (searchRequest == null) {
            throw new IllegalArgumentException(HOTEL_SEARCH_REQUEST_SHOULD_NOT_BE_NULL);
        }
        if (FeatureFlags.get().Feature_Hotel_Search_Jobs()) {
            StreamingHotelSearchBackgroundJob.startSearchSkipInstasearch(searchRequest);
        } else {
            final Intent intent = new Intent(context, StreamingHotelSearchService.class);
            intent.putExtra(EXTRA_HOTEL_REQUEST, searchRequest);
            context.startService(intent);
        }
    }

    /**
     * Re-runs the current request without resetting the state or its expiration timer.
     */
    public static void updateSearch(final Context context) {
        if (FeatureFlags.get().Feature_Hotel_Search_Jobs()) {
            StreamingHotelSearchBackgroundJob.updateSearch();
        } else {
            final Intent intent = new Intent(context, StreamingHotelSearchService.class);
            intent.putExtra(EXTRA_UPDATE_SEARCH, true);
            context.startService(intent);
        }
    }

    /**
     * handleExpired asks the repoll to mark the state expired, rather than merge the response,
     * when the server reports that the search has expired.
     */
    public static void repollCurrentSearch(final Context context, final boolean handleExpired) {
        if (FeatureFlags.get().Feature_Hotel_Search_Jobs()) {
            StreamingHotelSearchBackgroundJob.repollCurrentSearch(handleExpired);
        } else {
            final Intent intent = new Intent(context, StreamingHotelSearchService.class);
            intent.putExtra(EXTRA_REPOLL_REQUEST, true);
            intent.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, handleExpired);
            context.startService(intent);
        }
    }

    /**
     * Clears the expired flag and restarts the timer with the shorter period.
     */
    public static void postponeExpiration(final Context context) {
        if (FeatureFlags.get().Feature_Hotel_Search_Jobs()) {
            StreamingHotelSearchBackgroundJob.postponeExpiration();
        } else {
            final Intent intent = new Intent(context, StreamingHotelSearchService.class);
            intent.putExtra(EXTRA_POSTPONE_EXPIRATION, true);
            context.startService(intent);
        }
    }

    /**
     * Only re-sends the current state. Because this path leaves invalidInconsistentState
     * untouched, an earlier invalid marker is sent again.
     */
    public static void broadcastCurrentState(final Context context) {
        if (FeatureFlags.get().Feature_Hotel_Search_Jobs()) {
            StreamingHotelSearchBackgroundJob.broadcastCurrentState();
        } else {
            final Intent intent = new Intent(context, StreamingHotelSearchService.class);
            intent.putExtra(EXTRA_BROADCAST_LATEST, true);
            context.startService(intent);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // A null intent is ignored and the service only returns its start mode.
        if (intent != null) {
            if (intent.hasExtra(EXTRA_HOTEL_REQUEST)) {
                if (intent.hasExtra(EXTRA_INSTASEARCH_TRIGGER)) {
                    // Each branch that acts on a search clears the inconsistent flag first, so its
                    // broadcasts carry real state unless the command itself sets the flag again.
                    invalidInconsistentState = false;
                    startInstasearchInternal(intent);
                } else {
                    invalidInconsistentState = false;
                    startSearchInternal(intent);
                }
            } else if (intent.getBooleanExtra(EXTRA_REPOLL_REQUEST, false)) {
                invalidInconsistentState = false;
                repollCurrentSearchInternal(intent.getBooleanExtra(EXTRA_REPOLL_HANDLE_EXPIRED, false));
            } else if (intent.getBooleanExtra(EXTRA_UPDATE_SEARCH, false)) {
                invalidInconsistentState = false;
                updateSearchInternal();
            } else if (intent.getBooleanExtra(EXTRA_POSTPONE_EXPIRATION, false)) {
                invalidInconsistentState = false;
                postponeExpirationInternal();
            } else if (intent.getBooleanExtra(EXTRA_BROADCAST_LATEST, false)) {
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            } else {
                // unexpected start command; report it
                Logger.crashlyticsNoContext(new IllegalStateException("unexpected start command received.  Intent was: " + StringUtils.intentToString(intent)));
            }
        }

        return Service.START_NOT_STICKY;

    }

    @Override
    public void onDestroy() {
        releaseReferences();
    }

    private void startInstasearchInternal(final Intent intent) {
        // Runs before the intent is read; it disposes all chains and resets currentState, which
        // createStarted then replaces.
        releaseReferences();

        final StreamingHotelSearchRequest searchRequest = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);
        final String instasearchTrigger = intent.getStringExtra(EXTRA_INSTASEARCH_TRIGGER);

        currentState = HotelSearchState.createStarted(searchRequest);
        fatalCause = null;
        searchSubscription = subscribeHotelInstasearch(searchRequest, instasearchTrigger);
        // Unlike startSearchInternal, this path sends no immediate broadcast, so receivers first
        // hear of the search through a poll response.
        expirationSubscription = subscribeExpiration(INITIAL_EXPIRATION_MINUTES);
    }

    private void repollCurrentSearchInternal(final boolean handleExpired) {
        // A repoll needs an existing search; without one, the flag is set and only the invalid
        // marker is broadcast.
        if (currentState.getUiState() != HotelSearchUiState.SEARCH_NOT_STARTED) {
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }

            final HotelPollResponse lastResponse = currentState.getPollResponse();
            final StreamingHotelSearchRequest searchRequest = currentState.getRequest();

            // With no response yet there is nothing to repoll from, so the stored request is
            // searched again without a cached result.
            if (lastResponse == null) {
                searchSubscription = subscribeHotelSearch(searchRequest, null, false);
            } else {
                searchSubscription = repollHotelSearch(lastResponse, searchRequest, handleExpired);
            }
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    private void startSearchInternal(final Intent intent) {
        final boolean allowInstasearch = intent.getBooleanExtra(EXTRA_ALLOW_INSTASEARCH, false);
        // Must run before releaseReferences wipes currentState. The previous response is kept only
        // if a search exists and the caller allowed instasearch; with allowInstasearch false it is
        // always null.
        final HotelPollResponse cachedResponse = currentState.getUiState() != HotelSearchUiState.SEARCH_NOT_STARTED && allowInstasearch ? currentState.getPollResponse() : null;

        // discard the cached response if its currency differs from the current currency
        @Nullable
        final HotelPollResponse validatedCachedResponse = cachedResponse == null || CurrencyPreferences.getCurrencyCode().equals(cachedResponse.getCurrencyCode()) ? cachedResponse : null;

        // The reset comes after the cached response has been captured above, and it also disposes
        // any pending ads request and timer.
        releaseReferences();

        final StreamingHotelSearchRequest searchRequest = intent.getParcelableExtra(EXTRA_HOTEL_REQUEST);

        currentState = HotelSearchState.createStarted(searchRequest);
        fatalCause = null;

        final boolean fromCache = intent.getBooleanExtra(EXTRA_CACHED_REQUEST, false);

        searchSubscription = subscribeHotelSearch(searchRequest, validatedCachedResponse, fromCache);
        expirationSubscription = subscribeExpiration(INITIAL_EXPIRATION_MINUTES);
        // Sends the started state at once so receivers see the new search before its first
        // response.
        broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
    }

    private void updateSearchInternal() {
        // Only the search chain is replaced; currentState, its last poll response, the ads
        // subscription and the expiration timer are all kept.
        if (currentState.getUiState() != HotelSearchUiState.SEARCH_NOT_STARTED) {
            if (searchSubscription != null) {
                searchSubscription.dispose();
            }
            final StreamingHotelSearchRequest searchRequest = currentState.getRequest();
            searchSubscription = subscribeHotelSearch(searchRequest, null, false);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    private void postponeExpirationInternal() {
        if (currentState.getUiState() != HotelSearchUiState.SEARCH_NOT_STARTED) {
            if (expirationSubscription != null) {
                expirationSubscription.dispose();
            }
            // No broadcast follows, so receivers see the cleared flag only with the next
            // broadcast.
            currentState.setExpired(false);
            expirationSubscription = subscribeExpiration(SUBSEQUENT_EXPIRATION_MINUTES);
        } else {
            invalidInconsistentState = true;
            broadcastCurrentStateInternal(SearchBroadcastType.INVALID_INCONSISTENT_STATE);
        }
    }

    private void broadcastCurrentStateInternal(final SearchBroadcastType broadcastType) {
        broadcastCurrentStateInternal(broadcastType, false);
    }

    /**
     * While the inconsistent flag is set, no state is sent at all, only
     * InvalidInconsistentStateMarker's broadcast under the same action, so receivers must handle
     * both forms.
     */
    private void broadcastCurrentStateInternal(final SearchBroadcastType broadcastType, final boolean repollHandleExpired) {
        if (invalidInconsistentState) {
            InvalidInconsistentStateMarker.broadcast(KAYAK.getApp(), ACTION_HOTEL_SEARCH_BROADCAST);
        } else {
            final Intent intent = new Intent(ACTION_HOTEL_SEARCH_BROADCAST);
            intent.putExtra(EXTRA_SEARCH_STATE, currentState);
            intent.putExtra(EXTRA_FATAL_CAUSE, fatalCause);
            intent.putExtra(EXTRA_REPOLL_HANDLE_EXPIRED, repollHandleExpired);
            broadcastType.addToIntent(intent);
            LocalBroadcastManager.getInstance(KAYAK.getApp()).a(intent);
        }
    }

    private Disposable subscribeHotelInstasearch(final StreamingHotelSearchRequest searchRequest, final String instasearchTrigger) {

        // The debug results-filter setting decides which OkHttpClient the search API is built on;
        // the same choice is repeated in each subscribe method.
        final OkHttpClient okHttpClient = org.koin.d.a_2.a(DebugSettings.class).isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();

        final HotelSearchApi searchApi = ServiceFactory.newService(HotelSearchApi.class, null, null, okHttpClient);

        // The instasearch result is handed to handleSearchOnNext and then used to build the poll
        // observable whose responses reach PollObserver. Unlike subscribeHotelSearch, this path
        // requests no ads.
        return HotelSearchObservables.createHotelInstasearchMaybe(searchApi, searchRequest, instasearchTrigger)
            .a(AndroidSchedulers.mainThread())
            .a(this::handleSearchOnNext)
            .a(Schedulers.b())
            // and immediately begin polling for full response
            .b(pollResponse -> HotelSearchObservables.createHotelPollObservable(searchApi, searchRequest, pollResponse))
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .d(new PollObserver());

    }

    private Disposable subscribeHotelSearch(final StreamingHotelSearchRequest searchRequest, final HotelPollResponse cachedResponse, final boolean fromCache) {

        final OkHttpClient okHttpClient = org.koin.d.a_2.a(DebugSettings.class).isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();

        final HotelSearchApi searchApi = ServiceFactory.newService(HotelSearchApi.class, null, null, okHttpClient);
        // A fresh ads service is built per search and passed to every requestAds call of this
        // chain.
        final HotelAdsService adsService = ServiceFactory.newService(HotelAdsService.class);

        // The first response is handled and triggers an ads request, then the poll observable is
        // built from it. Each later poll response passes through requestAds ahead of PollObserver.
        return HotelSearchObservables.createHotelSearchSingle(searchApi, searchRequest, cachedResponse, fromCache)
            .a(AndroidSchedulers.mainThread())
            .b(pollResponse -> {
                handleSearchOnNext(pollResponse);
                requestAds(adsService, searchRequest, pollResponse, this::performAdsRequest);
            })
            .a(Schedulers.b())
            // and immediately begin polling for full response
            .c(firstPollResponse -> HotelSearchObservables.createHotelPollObservable(searchApi, searchRequest, firstPollResponse))
            .a(AndroidSchedulers.mainThread())
            // request inline ads on each poll response, if needed
            .b(pollResponse -> requestAds(adsService, searchRequest, pollResponse, this::performAdsRequest))
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .d(new PollObserver());

    }

    private Disposable repollHotelSearch(final HotelPollResponse lastResponse, final StreamingHotelSearchRequest searchRequest, final boolean handleExpired) {

        final OkHttpClient okHttpClient = org.koin.d.a_2.a(DebugSettings.class).isWhiskyDebugResultsFilterEnabled() ?
                ServiceFactory.getSearchOkHttpClient() : ServiceFactory.getOkHttpClient();

        final HotelSearchApi searchApi = ServiceFactory.newService(HotelSearchApi.class, null, null, okHttpClient);

        // Responses go to RepollObserver, which carries the handleExpired choice into
        // handleSearchOnNext.
        return HotelSearchObservables.createHotelRepollObservable(searchApi, searchRequest, lastResponse)
            .a(AndroidSchedulers.mainThread())
            .b(Schedulers.b())
            .d(new RepollObserver(handleExpired));

    }

    /**
     * ExpirationObserver ignores items and acts only on completion, which marks the search expired
     * once forMinutes have passed.
     */
    private Disposable subscribeExpiration(final int forMinutes) {
        return Observable.d()
            .d(forMinutes, TimeUnit.MINUTES)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .d(new ExpirationObserver());
    }

    /**
     * For example, a first response with 5 raw results and no pending request starts one; a
     * second, incomplete response finds it pending and skips; a complete response disposes it,
     * clears the field and requests again. A response with 0 raw results never starts a request.
     */
    private void requestAds(final HotelAdsService adsService, final StreamingHotelSearchRequest searchRequest, final HotelPollResponse pollResponse, final AdsRequester adsRequester) {
        if (pollResponse.isSearchComplete() && draleVikSubscription != null) {
            // search has completed, so dispose any pending ads request
            draleVikSubscription.dispose();
            draleVikSubscription = null;
        }
        if (draleVikSubscription == null && pollResponse.getRawResultsCount() > 0) {
            // perform ads request only if none is pending
            final Single<KNDraleVikResponse> adSource = adsRequester.performAdsRequestV2(adsService, searchRequest, pollResponse);
            // A null source means no location to query, and nothing is stored, so the next poll
            // response tries again.
            if (adSource != null) {
                draleVikSubscription = adSource
                    .a(response -> {
                        org.koin.d.a_2.a(NativeAdsService.class)
                            .requestNativeAdsIfNeeded(pollResponse.getSearchId(), NativeAdType.HOTELS, response)
                            .a(this::handleNativeAdsConfigs, ErrorHandlers.logExceptions());

                        return Single.just(response);
                    })
                    .b(Schedulers.b())
                    .a(AndroidSchedulers.mainThread())
                    .c(new TeldaVoObserver());
            }
        }
    }

    /**
     * Dropped when no search is running, for example when native ads answer after a reset.
     */
    private void handleNativeAdsConfigs(List<Pair<String, com.google.android.gms.ads.a.d_2>> list) {
        if (currentState.getUiState() != HotelSearchUiState.SEARCH_NOT_STARTED) {
            currentState.setNativeAdConfigs(list);
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
        }
    }

    /**
     * Lets requestAds take the request step as a parameter; the callers here pass
     * this::performAdsRequest.
     */
    @FunctionalInterface
    private interface AdsRequester {
        Single<KNDraleVikResponse> performAdsRequestV2(final HotelAdsService adsService, final StreamingHotelSearchRequest searchRequest, final HotelPollResponse pollResponse);
    }

    private Single<KNDraleVikResponse> performAdsRequest(HotelAdsService adsService, StreamingHotelSearchRequest searchRequest, HotelPollResponse pollResponse) {
        HotelSearchLocationParams locationParams = searchRequest.getLocationParams();
        // With neither a city id nor an airport code there is nothing to ask for, so null is
        // returned and requestAds skips the request.
        if (locationParams.getCityId() == null && locationParams.getAirportCode() == null) {
            return null;
        }
        return adsService.getHotelAdsV2(pollResponse.getSearchId(),
            locationParams.getCityId(),
            locationParams.getAirportCode(),
            org.b.a.b.b_2.n.a(searchRequest.getCheckInDate()),
            org.b.a.b.b_2.n.a(searchRequest.getCheckOutDate()),
            searchRequest.getRoomCount(),
            searchRequest.getGuestCount(),
            null)
            .cast(KNDraleVikResponse.class);
    }

    /**
     * Disposes before clearing, so no chain can write into the new state. It does not touch
     * invalidInconsistentState; the callers in onStartCommand reset that flag themselves.
     */
    private void releaseReferences() {
        if (searchSubscription != null) {
            searchSubscription.dispose();
        }
        if (draleVikSubscription != null) {
            draleVikSubscription.dispose();
        }
        if (expirationSubscription != null) {
            expirationSubscription.dispose();
        }

        searchSubscription = null;
        draleVikSubscription = null;
        expirationSubscription = null;
        fatalCause = null;
        currentState = HotelSearchState.createNotStarted();
    }

    private void handleSearchOnNext(final HotelPollResponse pollResponse) {
        handleSearchOnNext(pollResponse, false);
    }

    /**
     * Progress is updated on every non-null response: an unsuccessful one records an error, and a
     * successful one whose first phase is done ends it. State is changed and broadcast only when
     * StreamingPollResponse allows it, but timings are handled either way.
     */
    private void handleSearchOnNext(final HotelPollResponse pollResponse, final boolean handleExpiredOrFailedSearch) {
        if (pollResponse != null) {
            if (!pollResponse.isSuccessful()) {
                currentState.getPollProgress().error();
            } else if (pollResponse.isFirstPhaseComplete()) {
                currentState.getPollProgress().end();
            }
        }
        if (StreamingPollResponse.okayToBroadcast(pollResponse)) {
            fatalCause = null;
            currentState.setFatal(null);
            // With expiry handling on and a search-expired error, the earlier results are kept and
            // only the expired flag is set. Any other response is merged into the state.
            if (handleExpiredOrFailedSearch && pollResponse != null && pollResponse.getErrorDetails() != null && pollResponse.getErrorDetails().isSearchExpiredError()) {
                currentState.setExpired(true);
            } else {
                currentState.setPollResponseMergeFilters(pollResponse);
            }
            broadcastCurrentStateInternal(SearchBroadcastType.POLL_RESPONSE, handleExpiredOrFailedSearch);
        }
        handleSearchTimings(pollResponse);
    }

    /**
     * At most one tracking event per call: an error, full completion, or first-phase completion,
     * in that priority. A null elapsed time skips the event.
     */
    private void handleSearchTimings(final HotelPollResponse pollResponse) {
        if (pollResponse != null) {
            if (!pollResponse.isSuccessful()) {
                final Long elapsedSearchTimeMs = SearchTimingTracker.markSearchComplete();
                if (elapsedSearchTimeMs != null) {
                    HotelTracking.onSearchError(pollResponse.getErrorDetails().getCode(), elapsedSearchTimeMs);
                }
            } else {
                if (pollResponse.isSearchComplete()) {
                    final Long elapsedSearchTimeMs = SearchTimingTracker.markSearchComplete();
                    if (elapsedSearchTimeMs != null) {
                        HotelTracking.onSearchComplete(elapsedSearchTimeMs);
                    }
                } else if (pollResponse.isFirstPhaseComplete()) {
                    final Long elapsedSearchTimeMs = SearchTimingTracker.markFirstPhaseComplete();
                    if (elapsedSearchTimeMs != null) {
                        HotelTracking.onFirstPhaseComplete(elapsedSearchTimeMs);
                    }
                }
            }
        }
    }

    /**
     * Receives poll responses for new searches. On error it stores the throwable and a mapped
     * fatal state, which also accounts for whether the device is offline, broadcasts, and tracks
     * the failure.
     */
    private class PollObserver extends DisposableObserver<HotelPollResponse> {

        /**
         * If the stream completes without any response, handleSearchOnNext never ran, so
         * onComplete ends the progress and records completion timing itself.
         */
        private boolean responseProduced = false;

        @Override
        public void onNext(final HotelPollResponse pollResponse) {
            responseProduced = true;
            handleSearchOnNext(pollResponse);
        }

        @Override
        public void onError(final Throwable throwable) {
            HotelSearchTracker.trackServiceError(StreamingHotelSearchService.this, currentState.getRequest());
            Logger.crashlytics(throwable);
            fatalCause = throwable;
            currentState.setFatal(SearchErrorMapper.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), throwable));
            broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);

            HotelTracking.onSearchFatal();
        }

        @Override
        public void onComplete() {
            if (!responseProduced) {
                currentState.getPollProgress().end();
                final Long elapsedSearchTimeMs = SearchTimingTracker.markSearchComplete();
                if (elapsedSearchTimeMs != null) {
                    HotelTracking.onSearchComplete(elapsedSearchTimeMs);
                }
            }
        }

    }

    /**
     * Overrides only onNext and never sets responseProduced, so its inherited onComplete always
     * takes the no-response branch.
     */
    private class RepollObserver extends PollObserver {

        private final boolean handleExpiredOrFailedSearch;

        private RepollObserver(final boolean handleExpiredOrFailedSearch) {
            this.handleExpiredOrFailedSearch = handleExpiredOrFailedSearch;
        }

        @Override
        public void onNext(final HotelPollResponse pollResponse) {
            handleSearchOnNext(pollResponse, handleExpiredOrFailedSearch);
        }

    }

    /**
     * Items are ignored; completion of the timer is the expiry signal.
     */
    private class ExpirationObserver extends DisposableObserver<Object> {

        @Override
        public void onNext(Object o) {
            // do nothing
        }

        @Override
        public void onError(Throwable e) {
            Logger.crashlytics(e);
        }

        @Override
        public void onComplete() {
            // Marks only a running search, so a timer completing after a reset changes nothing.
            if (currentState.getUiState() != HotelSearchUiState.SEARCH_NOT_STARTED) {
                currentState.setExpired(true);
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
            }
        }
    }

    /**
     * Stores the ads response in the state, broadcasts it, and tracks how many ads arrived.
     */
    private class TeldaVoObserver extends DisposableSingleObserver<KNDraleVikResponse> {
        @Override
        public void onSuccess(KNDraleVikResponse response) {
            if (currentState.getUiState() != HotelSearchUiState.SEARCH_NOT_STARTED) {
                currentState.setAdResponse(response);
                broadcastCurrentStateInternal(SearchBroadcastType.STANDARD);
                // An unsuccessful or null response counts as 0 ads; a successful one counts the
                // items of its getTeldaVo list.
                final int newAdsCount = (response != null && response.isSuccessful()) ? response.getTeldaVo().size() : 0;
                HotelTracking.onAdsComplete(newAdsCount);
            }
        }

        @Override
        public void onError(Throwable e) {
            Logger.crashlytics(e);
        }
    }

}
