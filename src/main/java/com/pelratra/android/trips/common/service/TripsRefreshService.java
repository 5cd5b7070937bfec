/*
 * Refreshes trip data (preferences, trip summaries, details of outdated upcoming trips, their
 * tracked flights and prices) as RxJava chains on the io scheduler, and reports each stage through
 * TripsJobBroadcaster. The static entry points build an Intent carrying the refresh mode, request
 * source and an optional trip id. When refreshPrices is true the Intent starts the service and
 * arrives through onStartCommand; otherwise a fresh instance handles it at once in the caller.
 * handleIntent checks login and connectivity, then picks one chain by mode. Every path ends in
 * onRefreshDone, which balances the counter raised in onStartCommand and stops the service once no
 * started refresh is left.
 */
package com.pelratra.android.trips.common.service;

import user.User;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.core.communication.DeviceConnectivity;
import com.pelratra.android.core.user.login.LoginManager;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.common.TripsSilentNotificationTracker;
import com.pelratra.android.trips.common.jobs.TripsJobBroadcaster;
import com.pelratra.android.trips.details.TripDetailsRepository;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.models.summaries.TripSummary;
import com.pelratra.android.trips.network.job.PriceAlertPriceUpdateJobBootstrap;
import com.pelratra.android.trips.preferences.TripsPreferencesRepository;
import com.pelratra.android.trips.summaries.TripSummariesRepository;

import di.ServiceLocator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import request.RequestSource;

import schedulers.SchedulersProvider;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("ConstantConditions")
public class TripsRefreshService extends Service {
    /**
     * Intent extra keys: the mode and source are stored as Serializable values and read back with
     * casts in handleIntent, and the trip id is only added when one is given.
     */
    public static final String KEY_TRIP_ID = "com.pelratra.android.trips.common.KEY_TRIP_ID";
    public static final String KEY_REFRESH_MODE = "com.pelratra.android.trips.common.KEY_REFRESH_MODE";
    public static final String KEY_REQUEST_SOURCE = "com.pelratra.android.trips.common.KEY_REQUEST_SOURCE";
    public static final String KEY_REQUEST_REFRESH_PRICES = "com.pelratra.android.trips.common.KEY_REQUEST_REFRESH_PRICES";

    /**
     * Shared by refreshTripsDetailsAndPrices and refreshPrices; the other refresh methods create
     * their own local TripSummariesRepository.
     */
    TripSummariesRepository tripSummariesRepository;

    /**
     * Holds the Disposable of each refresh chain so that onDestroy can cancel any still running.
     */
    private CompositeDisposable subscriptions;

    /**
     * Refreshes started through onStartCommand that have not ended, and the newest start's id: the
     * service stops itself when the last one ends. An instance run inline is never started, so it
     * never stops itself.
     */
    private final AtomicInteger runningRefreshes = new AtomicInteger();
    /**
     * Volatile because onStartCommand writes it on the main thread while onRefreshDone reads it
     * from whichever Rx thread ends the chain.
     */
    private volatile int lastStartId;

    /**
     * Sets up its fields here rather than in onCreate, so an instance made with new for an inline
     * refresh is usable without being started by the system.
     */
    public TripsRefreshService() {
        this.tripSummariesRepository = TripSummariesRepository.newInstance();
        subscriptions = new CompositeDisposable();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only ever started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Disposing also fires each chain's doFinally, so onRefreshDone runs for refreshes cut
        // short here.
        subscriptions.dispose();
        super.onDestroy();
    }

    /**
     * Goes through the three-argument overload, which passes refreshPrices as false, so this runs
     * inline rather than as a started service.
     */
    public static void refreshTrips(Context context, RequestSource requestSource) {
        startServiceWithRefreshType(context, RefreshMode.TRIP_SUMMARIES_DETAILS, requestSource);
    }

    /**
     * Also runs inline; the price update belongs to the TRIP_SUMMARIES_DETAILS_PRICES chain
     * itself, not to the refreshPrices flag.
     */
    public static void refreshTripsAndPrices(Context context, RequestSource requestSource) {
        startServiceWithRefreshType(context, RefreshMode.TRIP_SUMMARIES_DETAILS_PRICES, requestSource);
    }

    /**
     * Passes no request source, so handleIntent substitutes APP_LAUNCH and logs a non-fatal
     * exception for this call.
     */
    public static void refreshSummaries(Context context, boolean refreshPrices) {
        startServiceWithRefreshType(context, RefreshMode.TRIP_SUMMARIES, refreshPrices, null, null);
    }

    /**
     * The trip id travels in KEY_TRIP_ID, and the refresh runs only if the tracker lists this trip
     * as updated by a silent notification.
     */
    public static void refreshTripsFromSilentNotification(@NonNull Context context, boolean refreshPrices, String tripId) {
        startServiceWithRefreshType(context, RefreshMode.TRIP_DETAILS_FROM_SILENT_NOTIFICATION, refreshPrices, tripId, null);
    }

    private static void startServiceWithRefreshType(Context context, RefreshMode refreshMode, @Nullable RequestSource requestSource) {
        startServiceWithRefreshType(context, refreshMode, false, null, requestSource);
    }

    /**
     * The request source is put even when null; handleIntent deals with a missing one.
     */
    private static void startServiceWithRefreshType(@NonNull Context context, @NonNull RefreshMode refreshMode, boolean refreshPrices, @Nullable String tripId, @Nullable RequestSource requestSource) {
        Intent intent = new Intent(context, TripsRefreshService.class);
        intent.putExtra(KEY_REFRESH_MODE, refreshMode);
        intent.putExtra(KEY_REQUEST_SOURCE, requestSource);
        if (tripId != null) {
            intent.putExtra(KEY_TRIP_ID, tripId);
        }

        // when set, the refresh runs in the started service; otherwise it is handled directly here
        if (refreshPrices) {
            context.startService(intent);
        } else {
            // The inline instance never received onStartCommand, so its counter is 0 and
            // onRefreshDone takes it to -1, never to 0, and stopSelf is not called. It gets the
            // caller's context as is.
            new TripsRefreshService().handleIntent(intent, context);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Counts up before handleIntent because handleIntent can call onRefreshDone synchronously;
        // with one start the counter goes 0 to 1 and an early exit brings it back to 0, stopping
        // the service.
        runningRefreshes.incrementAndGet();
        lastStartId = startId;
        handleIntent(intent, getApplicationContext());
        // START_NOT_STICKY means a killed process is not restarted to redeliver this work;
        // canRefreshTrips would treat a null intent as nothing to do anyway.
        return START_NOT_STICKY;
    }

    /**
     * Ends one refresh. When none is left the service stops; stopSelf keeps it running if it was
     * started again since.
     */
    private void onRefreshDone() {
        // Example: starts with ids 1 and 2 raise the counter to 2; the first refresh to finish
        // leaves 1 and nothing happens, and the second leaves 0 and calls stopSelf(2).
        int startId = lastStartId;
        if (runningRefreshes.decrementAndGet() == 0) {
            stopSelf(startId);
        }
    }

    private boolean canRefreshTrips(Intent intent) {
        LoginManager loginManager = ServiceLocator.get(LoginManager.class);
        User currentUser = loginManager.getCurrentUser();
        DeviceConnectivity deviceConnectivity = ServiceLocator.get(DeviceConnectivity.class);
        // Any failed condition makes handleIntent end the refresh at once with no network work.
        return intent != null && currentUser != null && currentUser.isSignedIn() && deviceConnectivity.isDeviceOnline();
    }

    private void handleIntent(Intent intent, Context applicationContext) {
        // Ending here still balances the increment made in onStartCommand.
        if (!canRefreshTrips(intent)) {
            onRefreshDone();
            return;
        }

        // Every Intent built by startServiceWithRefreshType sets the mode; a missing one would
        // make the switch below throw NullPointerException.
        RefreshMode refreshMode = (RefreshMode) intent.getSerializableExtra(KEY_REFRESH_MODE);
        RequestSource requestSource = (RequestSource) intent.getSerializableExtra(KEY_REQUEST_SOURCE);
        // A missing source does not stop the refresh: it falls back to APP_LAUNCH and is only
        // reported as a non-fatal exception.
        if (requestSource == null) {
            requestSource = RequestSource.APP_LAUNCH;
            Logger.crashlyticsNoContext(
                    new IllegalArgumentException("RequestSource can not be null in TripsRefreshService.")
                );
        }
        // TRIP_SUMMARIES ignores the request source, and the silent notification chain always uses
        // RequestSource.NOTIFICATION. Any other RefreshMode value, such as TRIP_DETAILS, which is
        // only used as a broadcast label, throws.
        switch (refreshMode) {
            case TRIP_SUMMARIES:
                refreshTripsSummaries(applicationContext);
                break;
            case TRIP_SUMMARIES_DETAILS_PRICES:
                refreshTripsDetailsAndPrices(applicationContext, requestSource);
                break;
            case TRIP_SUMMARIES_DETAILS:
                refreshTripsSummariesAndUpcomingTripsDetails(applicationContext, requestSource);
                break;
            case TRIP_DETAILS_FROM_SILENT_NOTIFICATION:
                refreshTripDetailSummariesFromSilentNotification(applicationContext, intent.getStringExtra(KEY_TRIP_ID));
                break;
            default:
                throw new IllegalArgumentException(refreshMode.toString() + " Not handled");
        }
    }

    private void refreshTripDetailSummariesFromSilentNotification(@NonNull Context applicationContext, String tripId) {
        // Trips not listed by TripsSilentNotificationTracker end the refresh immediately.
        if (!TripsSilentNotificationTracker.getTripsUpdatedFromSilentNotification(applicationContext).contains(tripId)) {
            onRefreshDone();
            return;
        }
        TripsPreferencesRepository tripsPreferencesRepository = TripsPreferencesRepository.newInstance(applicationContext);
        TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance();
        TripDetailsRepository tripDetailsRepository = TripDetailsRepository.newInstance(applicationContext);
        FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);

        // zip pairs the cache check with the network refresh; when the trip was cached, the stored
        // trip is read from the DB delegate and passed, with the new response, to
        // trackTripDetailSilentNotification, otherwise null is passed.
        Observable<Boolean> isTripCached = tripDetailsRepository.isTripCached(tripId).toObservable();
        Observable<TripDetailsResponse> tripDetailsForSummary = tripDetailsRepository.refreshTripDetails(tripId);

        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        Disposable subscription = Observable.zip(
                isTripCached,
                tripDetailsForSummary,
                (isTripCached1, tripDetailResponse) -> {
                    tripDetailsRepository.trackTripDetailSilentNotification(
                            isTripCached1 ? tripDetailsRepository.getTripDetailsDbDelegate().getTrip(tripId) : null,
                            tripDetailResponse);
                    return tripDetailResponse;
                }
        )
        .flatMap(tripDetailResponse -> {
            // After the details arrive, TRIP_DETAILS success is broadcast, then the trip's tracked
            // flights are updated.
            TripsJobBroadcaster.broadcastSuccess(applicationContext, RefreshMode.TRIP_DETAILS);
            return flightTrackerController.updateTripTrackedFlights(tripDetailResponse.getTrip(), false, RequestSource.NOTIFICATION);
        })
        .flatMapSingle(s -> {
            // For each item emitted by the flight update, preferences and then trip summaries are
            // refreshed, and each summaries result broadcasts TRIP_SUMMARIES success.
            TripsJobBroadcaster.broadcastFlightTrackerDatabaseUpdated(applicationContext);
            return tripsPreferencesRepository.refreshPreferences();
        })
        .flatMapSingle(preferencesResponse -> tripSummariesRepository.refreshTripsSummaries())
        .subscribeOn(schedulersProvider.io())
        .doFinally(this::onRefreshDone)
        .subscribe(
                tripSummaryResponses -> TripsJobBroadcaster.broadcastSuccess(applicationContext, RefreshMode.TRIP_SUMMARIES),
                throwable -> TripsJobBroadcaster.handleError(applicationContext, throwable, RefreshMode.TRIP_DETAILS_FROM_SILENT_NOTIFICATION)
        );
        // Added so onDestroy can dispose it.
        subscriptions.add(subscription);
    }

    private void refreshTripsDetailsAndPrices(Context applicationContext, RequestSource requestSource) {
        FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
        TripsPreferencesRepository tripsPreferencesRepository = TripsPreferencesRepository.newInstance(applicationContext);
        TripDetailsRepository tripDetailsRepository = TripDetailsRepository.newInstance(applicationContext);
        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        // Order: summaries, a separate price update, outdated upcoming trip ids, details and
        // flights per trip, then preferences last. An error at any step stops the chain and is
        // reported as TRIP_SUMMARIES_DETAILS_PRICES, even after TRIP_SUMMARIES_DETAILS success was
        // already broadcast.
        Disposable subscription = tripSummariesRepository
                .refreshTripsSummaries()
                .subscribeOn(schedulersProvider.io())
                .doOnSuccess(this::refreshPrices)
                .flatMap(tripDetailsRepository::getOutdatedUpcomingTripsIds)
                .doOnSuccess(tripIds -> TripsJobBroadcaster.broadcastSuccess(applicationContext, RefreshMode.TRIP_SUMMARIES))
                .flatMapObservable(Observable::fromIterable)
                .flatMap(tripDetailsRepository::refreshTripDetails)
                .flatMap(tripDetailResponse -> flightTrackerController.updateTripTrackedFlights(tripDetailResponse.getTrip(), false, requestSource))
                .doOnNext(it -> TripsJobBroadcaster.broadcastFlightTrackerDatabaseUpdated(applicationContext))
                .ignoreElements()
                .doOnComplete(() -> TripsJobBroadcaster.broadcastSuccess(applicationContext, RefreshMode.TRIP_SUMMARIES_DETAILS))
                .andThen(tripsPreferencesRepository.refreshPreferences().ignoreElement())
                .doFinally(this::onRefreshDone)
                .subscribe(
                        RxErrorHandlers.RX3_DO_NOTHING,
                        throwable -> TripsJobBroadcaster.handleError(applicationContext, throwable, RefreshMode.TRIP_SUMMARIES_DETAILS_PRICES)
                );
        subscriptions.add(subscription);
    }

    private void refreshTripsSummariesAndUpcomingTripsDetails(Context applicationContext, RequestSource requestSource) {
        FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);
        TripsPreferencesRepository tripsPreferencesRepository = TripsPreferencesRepository.newInstance(applicationContext);
        TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance();
        TripDetailsRepository tripDetailsRepository = TripDetailsRepository.newInstance(applicationContext);
        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        // Same as the prices variant except that preferences are refreshed first, no price update
        // runs, and success is broadcast from the completion handler.
        Disposable subscription = tripsPreferencesRepository
                .refreshPreferences()
                .flatMap(preferencesResponse -> tripSummariesRepository.refreshTripsSummaries())
                .flatMap(tripDetailsRepository::getOutdatedUpcomingTripsIds)
                .doOnSuccess(tripIds -> TripsJobBroadcaster.broadcastSuccess(applicationContext, RefreshMode.TRIP_SUMMARIES))
                .flatMapObservable(Observable::fromIterable)
                .flatMap(tripDetailsRepository::refreshTripDetails)
                .flatMap(tripDetailResponse -> flightTrackerController.updateTripTrackedFlights(tripDetailResponse.getTrip(), false, requestSource))
                .doOnNext(it -> TripsJobBroadcaster.broadcastFlightTrackerDatabaseUpdated(applicationContext))
                .ignoreElements()
                .subscribeOn(schedulersProvider.io())
                .doFinally(this::onRefreshDone)
                .subscribe(
                        () -> TripsJobBroadcaster.broadcastSuccess(applicationContext, RefreshMode.TRIP_SUMMARIES_DETAILS),
                        throwable -> TripsJobBroadcaster.handleError(applicationContext, throwable, RefreshMode.TRIP_SUMMARIES_DETAILS)
                );
        subscriptions.add(subscription);

    }

    private void refreshTripsSummaries(Context applicationContext) {
        TripsPreferencesRepository tripsPreferencesRepository = TripsPreferencesRepository.newInstance(applicationContext);
        TripSummariesRepository tripSummariesRepository = TripSummariesRepository.newInstance();
        SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);

        // Preferences refresh must succeed before summaries are requested; a failure in either is
        // reported as TRIP_SUMMARIES.
        Disposable subscription = tripsPreferencesRepository
                .refreshPreferences()
                .flatMap(preferencesResponse -> tripSummariesRepository.refreshTripsSummaries())
                .subscribeOn(schedulersProvider.io())
                .doFinally(this::onRefreshDone)
                .subscribe(
                        value -> TripsJobBroadcaster.broadcastSuccess(applicationContext, RefreshMode.TRIP_SUMMARIES),
                        throwable -> TripsJobBroadcaster.handleError(applicationContext, throwable, RefreshMode.TRIP_SUMMARIES)
                );
        subscriptions.add(subscription);
    }

    private void refreshPrices(List<TripSummary> tripSummaries) {
        SchedulersProvider schedulers = ServiceLocator.get(SchedulersProvider.class);
        // For each emitted set of upcoming trip ids, updatePrices runs on a new thread rather than
        // io. The subscription is neither added to subscriptions nor waited for by onRefreshDone,
        // so the service may stop before it ends.
        tripSummariesRepository.extractUpcomingTripIdsForPriceUpdate(tripSummaries)
                .subscribeOn(schedulers.io())
                .flatMapCompletable(tripIds -> Completable.fromAction(() -> PriceAlertPriceUpdateJobBootstrap.updatePrices(tripIds, false)).subscribeOn(schedulers.newThread()))
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
    }
}
