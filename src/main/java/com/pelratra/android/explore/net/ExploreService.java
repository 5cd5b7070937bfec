/*
 * Runs explore searches and broadcasts the resulting ExploreState to listeners of
 * ACTION_EXPLORE_BROADCAST. The static entry points hand work to ExploreBackgroundJob when the
 * jobs feature flag is on, otherwise they start this service with one of three extras that
 * onStartCommand dispatches on. A search picks an origin airport (deep link, selected airport,
 * saved or home airport, flight origin, then a location-based nearby lookup), builds an
 * ExploreQuery, replaces exploreState, saves the airport code and subscribes to the API request.
 * The pending lookup and request handles live in fields and are disposed before each new search
 * and on destroy.
 */
package com.pelratra.android.explore.net;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.pelratra.android.KAYAK;
import com.pelratra.android.account.AccountStorage;
import com.pelratra.android.common.ExploreDeepLinkParams;
import com.pelratra.android.core.connectivity.NetworkUtils;
import com.pelratra.android.core.location.LatLngUtils;
import com.pelratra.android.core.location.LocationProvider;
import com.pelratra.android.core.net.client.ServiceFactory;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.explore.ExploreState;
import com.pelratra.android.explore.model.ExploreResponse;
import com.pelratra.android.features.FeatureFlags;
import com.pelratra.android.preferences.CurrencyPreferences;
import com.pelratra.android.smarty.net.SmartyService;
import com.pelratra.android.elvavo.params.FlightOriginStore;

import io.c.d.f;
import io.c.x;

public class ExploreService extends Service {

    public static final String ACTION_EXPLORE_BROADCAST = "ExploreService.ACTION_EXPLORE_BROADCAST";

    public static final String EXTRA_STATE = "ExploreService.EXTRA_STATE";

    /**
     * Starts the querying of Explore results.
     */
    public static void fetchResults(Context context) {
        // With the flag on, this service is not started at all; ExploreBackgroundJob does the work
        // instead.
        if (FeatureFlags.get().Feature_Explore_Jobs()) {
            ExploreBackgroundJob.fetchResults();
        } else {
            Intent serviceIntent = new Intent(context, ExploreService.class);
            // onStartCommand checks only that this extra is present; the true value itself is
            // never read.
            serviceIntent.putExtra("ExploreService.EXTRA_FETCH_RESULTS_QUERY", true);
            context.startService(serviceIntent);
        }
    }

    /**
     * Fetches the query with all params, using {@link ExploreDeepLinkParams#getAirportCode()} as the
     * airport to fetch results for.
     */
    public static void fetchResults(Context context, ExploreDeepLinkParams deepLinkParams) {
        if (FeatureFlags.get().Feature_Explore_Jobs()) {
            ExploreBackgroundJob.fetchResults(deepLinkParams);
        } else {
            Intent serviceIntent = new Intent(context, ExploreService.class);
            serviceIntent.putExtra("ExploreService.EXTRA_DEEP_LINK_PARAMS", deepLinkParams);
            context.startService(serviceIntent);
        }
    }

    /**
     * Broadcast ExploreState to anyone listening to ACTION_EXPLORE_BROADCAST with EXTRA_STATE. If the state
     * has not been loaded yet, this will broadcast the loading state first.
     */
    public static void broadcastCurrentState(Context context) {
        if (FeatureFlags.get().Feature_Explore_Jobs()) {
            ExploreBackgroundJob.broadcastCurrentState();
        } else {
            Intent serviceIntent = new Intent(context, ExploreService.class);
            serviceIntent.putExtra("ExploreService.EXTRA_BROADCAST_STATE", true);
            context.startService(serviceIntent);
        }
    }

    /**
     * The last searched origin code is stored under KEY_AIRPORT_CODE in the NAME_DEFAULT_AIRPORT
     * preferences file; saveAirportCode writes it and findDefaultAirportAndStartSearch reads it
     * back.
     */
    private static final String KEY_AIRPORT_CODE = "com.pelratra.android.explore.KEY_AIRPORT_CODE";
    private static final String NAME_DEFAULT_AIRPORT = "com.pelratra.android.explore.NAME_DEFAULT_AIRPORT";

    /**
     * Null until the first search; each search replaces it with a new state, which ResultsObserver
     * then fills with a response or an error.
     */
    private ExploreState exploreState;
    /**
     * Handles kept from subscribing so releaseReferences can dispose the pending request and the
     * nearby-airport lookup.
     */
    private io.c.b.b_2 fetchResultsSubscription;
    private io.c.b.b_2 nearbyAirportSubscription;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Extras are checked in priority order: deep-link params beat a plain fetch, which
            // beats a state request, and an intent with none of them does nothing.
            if (intent.hasExtra("ExploreService.EXTRA_DEEP_LINK_PARAMS")) {
                ExploreDeepLinkParams deepLinkParams = intent.getParcelableExtra("ExploreService.EXTRA_DEEP_LINK_PARAMS");
                startFetchResultsInternal(deepLinkParams);
            } else if (intent.hasExtra("ExploreService.EXTRA_FETCH_RESULTS_QUERY")) {
                startFetchResultsInternal();
            } else if (intent.hasExtra("ExploreService.EXTRA_BROADCAST_STATE")) {
                // With no state yet a new search is started; otherwise the existing state is sent
                // again as RESULTS without any new request.
                if (exploreState == null) {
                    broadcastState(ExploreBroadcastAction.LOADING);
                    startFetchResultsInternal();
                } else {
                    broadcastState(ExploreBroadcastAction.RESULTS);
                }
            }
        }
        // The service is not recreated after its process is killed, though the intent is still
        // null-checked above.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Disposes both pending handles so neither callback runs after the service is destroyed.
        releaseReferences();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns null.
        return null;
    }

    private void startFetchResultsInternal() {
        // Drops any earlier lookup or request before resolving a new airport.
        releaseReferences();
        findDefaultAirportAndStartSearch(null);
    }

    private void startFetchResultsInternal(ExploreDeepLinkParams deepLinkParams) {
        releaseReferences();

        // Start the search, since the airport is passed directly.
        if (StringUtils.hasText(deepLinkParams.getAirportCode())) {
            fetchResultsInternal(null, deepLinkParams);
        }
        // No airport is passed through, find the default airport and start the search.
        else {
            findDefaultAirportAndStartSearch(deepLinkParams);
        }
    }

    private void findDefaultAirportAndStartSearch(ExploreDeepLinkParams deepLinkParams) {
        Context context = KAYAK.getApp();
        String airportCode;

        // A state whose selected airport has a code keeps searching from it even if a different
        // code was saved.
        if (exploreState != null && exploreState.getSelectedAirportParams() != null) {
            // If we have an existing user selected airport, use that
            airportCode = exploreState.getSelectedAirportParams().getAirportCode();
        } else {
            // Otherwise, start from a default airport in this order:
            //  * A previously saved airport, likely provided by a previous Explore launch
            //  * Home airport
            //  * Flight origin
            //  * Nearby airports
            SharedPreferences preferences = context.getSharedPreferences(NAME_DEFAULT_AIRPORT, MODE_PRIVATE);
            // The home airport is used only when nothing is saved, so a saved code always wins; if
            // both lack text, the flight origin is tried next.
            airportCode = preferences.getString(KEY_AIRPORT_CODE, AccountStorage.getHomeAirportCode(context));
        }

        if (StringUtils.hasText(airportCode)) {
            fetchResultsInternal(airportCode, deepLinkParams);
        } else {
            airportCode = FlightOriginStore.getFlightOriginCode(context);
            if (StringUtils.hasText(airportCode)) {
                fetchResultsInternal(airportCode, deepLinkParams);
            } else {
                findNearestAirportAndStartSearch(deepLinkParams);
            }
        }
    }

    // Finds the nearest airport for the user and then begins a search using it.
    private void findNearestAirportAndStartSearch(ExploreDeepLinkParams deepLinkParams) {
        // Asks a LocationProvider for a fast location; this request is not kept in a field, so
        // releaseReferences does not cancel it.
        LocationProvider locationProvider = org.koin.d.a_2.a(LocationProvider.class);
        f<Location> onNext = locationData -> {
            LatLng location = LatLngUtils.from(locationData);
            findNearestAirportAndStartSearch(location.a, location.b, deepLinkParams);
        };
        // Every outcome leads to a nearby-airport search: a location passes its coordinates, while
        // the throwable callback and the no-value callback pass null coordinates.
        locationProvider.getFastLocation()
                .a(onNext, throwable -> {
                    Logger.crashlytics(throwable);
                    findNearestAirportAndStartSearch(null, null, deepLinkParams);
                }, () -> findNearestAirportAndStartSearch(null, null, deepLinkParams));
    }

    // Uses the fetched location, if any, to find the nearest airport for the user and then begins a search using it.
    private void findNearestAirportAndStartSearch(Double lat, Double lng, final ExploreDeepLinkParams deepLinkParams) {
        SmartyService service = ServiceFactory.newService(SmartyService.class);
        // Stored so a later search or onDestroy can dispose the lookup before it reaches
        // fetchResultsInternal.
        nearbyAirportSubscription = service.getNearbyAirportsV2(lat, lng, false)
                .b(io.c.j.a_2.b())
                .e(airports -> {
                    // The first returned airport is taken; an empty list falls back to
                    // CurrencyPreferences.getDefaultAirportCode().
                    if (airports.isEmpty()) {
                        return CurrencyPreferences.getDefaultAirportCode();
                    } else {
                        return airports.get(0).getAirportCode();
                    }
                })
                .g(throwable -> {
                    // A failed lookup is logged and replaced by the same default code, so a search
                    // still starts.
                    Logger.crashlytics(throwable);
                    return x.a(CurrencyPreferences.getDefaultAirportCode());
                })
                .a(io.c.a.b.a_2.a())
                .a(airportCode -> fetchResultsInternal(airportCode, deepLinkParams), ErrorHandlers.logExceptions());
    }

    /**
     * Deep-link params take precedence, and exploreState is consulted only when no params are
     * given; with neither, the query has no dates.
     */
    private ExploreQuery generateQuery(String airportCodeForQuery, ExploreDeepLinkParams deepLinkParams) {
        if (deepLinkParams != null) {
            // If there is a deep link airport code, use that instead
            if (!TextUtils.isEmpty(deepLinkParams.getAirportCode())) {
                airportCodeForQuery = deepLinkParams.getAirportCode();
            }

            org.b.a.f firstDate = deepLinkParams.getFirstDate();
            org.b.a.f lastDate = deepLinkParams.getLastDate();
            ExploreDatesMode datesMode = deepLinkParams.getDatesMode();
            // A date pair is used only when both dates exist and firstDate.d(lastDate) holds;
            // otherwise the deep link yields a query for the airport alone.
            if (firstDate == null || lastDate == null || !firstDate.d(lastDate)) {
                return new ExploreQuery(airportCodeForQuery);

            } else {
                // A missing dates mode defaults to MONTHS.
                return new ExploreQuery(airportCodeForQuery, firstDate, lastDate, datesMode == null ? ExploreDatesMode.MONTHS : datesMode);
            }

        } else if (exploreState != null) {
            // In exact-dates mode, use the selected dates and their flexibility with the query
            if (exploreState.getDatesMode() == ExploreDatesMode.EXACT_DATES) {
                return new ExploreQuery(
                        airportCodeForQuery,
                        exploreState.getSelectedFirstDate(),
                        exploreState.getDepartureFlex(),
                        exploreState.getSelectedLastDate(),
                        exploreState.getReturnFlex());

            } else if (!exploreState.isSelectedDateRangeIncomplete()) {
                return new ExploreQuery(
                        airportCodeForQuery,
                        exploreState.getSelectedFirstDate(),
                        exploreState.getSelectedLastDate(),
                        ExploreDatesMode.MONTHS);
            }
        }

        // Otherwise, do not constrain the query based on date
        return new ExploreQuery(airportCodeForQuery);
    }

    // Initiates a search query from the provided airportCode
    private void fetchResultsInternal(String airportCode, ExploreDeepLinkParams deepLinkParams) {
        // When called from the nearby-airport callback, this also drops that lookup's handle along
        // with any earlier request.
        releaseReferences();

        ExploreQuery query = generateQuery(airportCode, deepLinkParams);

        // The new state is built only from the query, so an earlier response or error is
        // discarded; the selected airport was read from the old state before this point.
        exploreState = new ExploreState(query);

        // The resolved code, deep-link codes included, becomes the first default for the next
        // plain fetch.
        saveAirportCode(query.getAirportCode());

        fetchResultsSubscription = createFetchExploreResultsObservable(query)
                .b(io.c.j.a_2.b())
                .a(io.c.a.b.a_2.a())
                .c(new ResultsObserver(deepLinkParams));

        // Announces the new state, which has no response yet; ResultsObserver sends RESULTS after
        // filling in exploreState.
        broadcastState(ExploreBroadcastAction.LOADING);
    }

    private void saveAirportCode(String airportCode) {
        Context context = KAYAK.getApp();
        SharedPreferences preferences = context.getSharedPreferences(NAME_DEFAULT_AIRPORT, MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_AIRPORT_CODE, airportCode);
        // apply() writes in the background without blocking the caller.
        editor.apply();
    }

    private x<ExploreResponse> createFetchExploreResultsObservable(ExploreQuery query) {
        ExploreApi api = ServiceFactory.newService(ExploreApi.class);
        ExploreDatesMode datesMode = query.getDatesMode();
        // The query's dates mode chooses which API call is made, so each ExploreDatesMode supplies
        // its own request.
        return datesMode.createFetchExploreResultsObservable(api, query);
    }

    private void releaseReferences() {
        if (nearbyAirportSubscription != null) {
            nearbyAirportSubscription.dispose();
        }
        if (fetchResultsSubscription != null) {
            fetchResultsSubscription.dispose();
        }
        // Nulling after disposing keeps a second call from disposing the same handles again.
        nearbyAirportSubscription = null;
        fetchResultsSubscription = null;
    }

    /** Broadcast the ExploreState to anyone listening to ACTION_EXPLORE_BROADCAST
     * with EXTRA_STATE. The given action is added to the broadcast intent. */
    private void broadcastState(ExploreBroadcastAction action) {
        // When no search has started there is no state, and nothing is sent.
        if (exploreState != null) {
            Intent intent = new Intent(ACTION_EXPLORE_BROADCAST);
            intent.putExtra(EXTRA_STATE, exploreState);
            // The action writes itself into the intent, so receivers can tell a LOADING update
            // from a RESULTS one.
            action.addToIntent(intent);

            android.support.v4.content.d_2.a(KAYAK.getApp()).a(intent);
        }
    }

    /** Listener for fetching the explore results */
    private class ResultsObserver extends io.c.g.d_2<ExploreResponse> {

        /**
         * The deep-link params of the search this observer serves, or null for a plain fetch; they
         * are handed to setResponse with the result.
         */
        private final ExploreDeepLinkParams deepLinkParams;

        ResultsObserver(ExploreDeepLinkParams deepLinkParams) {
            this.deepLinkParams = deepLinkParams;
        }

        @Override
        public void onError(Throwable e) {
            // The state is marked fatal with an error built from the throwable and whether the
            // device is offline, then broadcast as RESULTS.
            Logger.crashlytics(e);
            boolean deviceOffline = NetworkUtils.deviceIsOffline(KAYAK.getApp());
            exploreState.setFatal(SearchErrorFactory.fromThrowable(deviceOffline, e));
            broadcastState(ExploreBroadcastAction.RESULTS);
        }

        @Override
        public void onSuccess(ExploreResponse exploreResponse) {
            // Fills the current state with the response and the params, then sends the state as
            // RESULTS.
            exploreState.setResponse(exploreResponse, deepLinkParams);
            broadcastState(ExploreBroadcastAction.RESULTS);
        }
    }
}
