/*
 * Fetches the user's search history through SmartyService, keeps the latest outcome in a
 * SearchHistoryState and publishes it as a local broadcast carrying a parcelable list. The static
 * entry points do nothing unless the recent-searches flag is on. If the background-jobs flag is
 * also on, they submit a RecentSearchesBackgroundJob; otherwise they start this service with a
 * single boolean command extra. onStartCommand dispatches on that extra to fetch, broadcast or
 * expire. Instance fields hold the current state and the in-flight subscription, and a fetch
 * replaces both. Results are applied and broadcast on the main thread.
 */
package com.pelratra.android.elvavo.params.net;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.pelratra.android.KAYAK;
import com.pelratra.android.account.history.model.AccountHistoryDeserializer;
import com.pelratra.android.account.history.model.AccountHistorySearchBase;
import com.pelratra.android.core.http.client.ServiceFactory;
import com.pelratra.android.core.network.NetworkUtils;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.smarty.net.SmartyService;
import com.pelratra.android.elvavo.params.SearchHistoryState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

public class FrontDoorRecentSearchesService extends Service {

    /**
     * Receivers filter on this action and read the list under EXTRA_RECENT_SEARCHES. The list is
     * empty if nothing was fetched or the fetch failed.
     */
    public static final String ACTION_SEARCH_HISTORY_BROADCAST = "FrontDoorRecentSearchesService.ACTION_SEARCH_HISTORY_BROADCAST";
    public static final String EXTRA_RECENT_SEARCHES = "FrontDoorRecentSearchesService.EXTRA_RECENT_SEARCHES";

    /**
     * The command keys are package-private so RecentSearchesBackgroundJob can put the same keys
     * into its intents. Each key is used only as a boolean flag.
     */
    static final String EXTRA_FETCH_RECENT_SEARCHES = "FrontDoorRecentSearchesService.EXTRA_FETCH_RECENT_SEARCHES";
    static final String EXTRA_BROADCAST_STATE = "FrontDoorRecentSearchesService.EXTRA_BROADCAST_STATE";
    static final String EXTRA_RECENT_SEARCHES_EXPIRED = "FrontDoorRecentSearchesService.EXTRA_RECENT_SEARCHES_EXPIRED";

    /**
     * Null until the first fetch or broadcast command. It is replaced by an empty state when a
     * fetch starts, and by a result or error state when that fetch finishes.
     */
    private SearchHistoryState searchHistoryState;
    private Disposable searchHistorySubscription;

    private static boolean isXpEnabled() {
        return FeatureFlags.get().Feature_Frontdoor_Recent_Searches();
    }

    /**
     * When the recent-searches flag is off the call does nothing, and no fetch or broadcast
     * happens.
     */
    public static void fetchRecentSearches(Context context) {
        if (isXpEnabled()) {
            if(FeatureFlags.get().Feature_Frontdoor_Recent_Searches_Background_Jobs()){
                RecentSearchesBackgroundJob.preloadRecentSearches();
            } else {
                final Intent intent = new Intent(context, FrontDoorRecentSearchesService.class);
                intent.putExtra(EXTRA_FETCH_RECENT_SEARCHES, true);
                context.startService(intent);
            }

        }
    }

    public static void broadcastCurrentState(Context context) {
        if (isXpEnabled()) {
            if(FeatureFlags.get().Feature_Frontdoor_Recent_Searches_Background_Jobs()){
                RecentSearchesBackgroundJob.broadcastRecentSearches();
            } else {
                final Intent intent = new Intent(context, FrontDoorRecentSearchesService.class);
                intent.putExtra(EXTRA_BROADCAST_STATE, true);
                context.startService(intent);
            }

        }
    }

    /**
     * Tries the job path through the no-argument overload first, and returns once it has submitted
     * the job. Otherwise it starts the service with the expired command.
     */
    @Deprecated
    public static void setRecentSearchesExpired(Context context) {
        if (isXpEnabled()) {
            if(setRecentSearchesExpired()){
                return;
            } else {
                final Intent intent = new Intent(context, FrontDoorRecentSearchesService.class);
                intent.putExtra(EXTRA_RECENT_SEARCHES_EXPIRED, true);
                context.startService(intent);
            }

        }
    }

    /**
     * Returns true only when both flags are on and the expire job was submitted. False tells the
     * caller that nothing was done.
     */
    public static boolean setRecentSearchesExpired(){
        if(isXpEnabled() && FeatureFlags.get().Feature_Frontdoor_Recent_Searches_Background_Jobs()){
            RecentSearchesBackgroundJob.expireRecentSearches();
            return true;
        }
        return false;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_FETCH_RECENT_SEARCHES)) {
                startFetchingAllInternal();
            } else if (intent.hasExtra(EXTRA_BROADCAST_STATE)) {
                broadcastCurrentStateOrFetch();
            } else if (intent.hasExtra(EXTRA_RECENT_SEARCHES_EXPIRED)) {
                setRecentSearchesExpiredInternal();
            }
        }
        return START_NOT_STICKY;
    }

    private void startFetchingAllInternal() {
        // Disposing first stops an earlier in-flight fetch, so its callbacks cannot overwrite the
        // state set by this newer fetch.
        releaseSearchHistoryReferences();
        searchHistorySubscription = subscribeFetchSearchHistory();
    }

    private void broadcastCurrentStateOrFetch() {
        // Broadcasts the cached state only when one exists and shouldFetch says it is current.
        // Otherwise it fetches again, and the broadcast then comes from the observer callbacks.
        if (searchHistoryState != null && !searchHistoryState.shouldFetch()) {
            broadcastFlightHistory();
        } else {
            releaseSearchHistoryReferences();
            searchHistorySubscription = subscribeFetchSearchHistory();
        }
    }

    private void setRecentSearchesExpiredInternal() {
        // Does nothing if no state exists yet. It only marks the state; no fetch or broadcast
        // happens here.
        if(searchHistoryState != null) {
            searchHistoryState.setFetchState(SearchHistoryState.FetchState.EXPIRED);
        }
    }

    private Disposable subscribeFetchSearchHistory() {
        // A new service client is built on each fetch, with the custom Gson converter.
        final SmartyService smartyService = ServiceFactory.newService(SmartyService.class, buildGsonConverter());
        // The request runs on the IO scheduler, and the callbacks run on the main thread, so
        // searchHistoryState is only written on the main thread.
        return smartyService.getAllSearchHistories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<AccountHistorySearchBase>>() {
                    @Override
                    public void onSuccess(List<AccountHistorySearchBase> result) {
                        searchHistoryState = new SearchHistoryState(result, SearchHistoryState.FetchState.FETCHED);
                        broadcastFlightHistory();
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.crashlytics(t);
                        // The failure state is derived from whether the device is offline and from
                        // the throwable. A broadcast is still sent, with an empty list.
                        searchHistoryState = new SearchHistoryState(SearchHistoryState.FetchState.fromThrowable(NetworkUtils.deviceIsOffline(KAYAK.getApp()), t));
                        broadcastFlightHistory();
                    }
                });
    }

    /**
     * Registers AccountHistoryDeserializer for AccountHistorySearchBase, so each element of the
     * response list is parsed by it.
     */
    private GsonConverterFactory buildGsonConverter() {
        return GsonConverterFactory.create(new GsonBuilder()
                .registerTypeAdapter(AccountHistorySearchBase.class, new AccountHistoryDeserializer())
                .create());
    }

    /**
     * Always sends a broadcast, even with no state or no response. The list is copied into an
     * ArrayList because putParcelableArrayListExtra requires that type. LocalBroadcastManager
     * delivers only to receivers in this process.
     */
    private void broadcastFlightHistory() {
        Intent broadCastIntent = new Intent(ACTION_SEARCH_HISTORY_BROADCAST);
        ArrayList<AccountHistorySearchBase> recentSearches = new ArrayList<>();
        if(searchHistoryState != null && searchHistoryState.getResponse() != null) {
            recentSearches.addAll(searchHistoryState.getResponse());
        }
        broadCastIntent.putParcelableArrayListExtra(EXTRA_RECENT_SEARCHES, recentSearches);
        LocalBroadcastManager.getInstance(KAYAK.getApp()).sendBroadcast(broadCastIntent);
    }

    private void releaseSearchHistoryReferences() {
        if(searchHistorySubscription != null) {
            searchHistorySubscription.dispose();
        }
        searchHistorySubscription = null;
        // Resets to an empty state instead of null, so a state object always exists once a fetch
        // has been started.
        searchHistoryState = new SearchHistoryState();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
