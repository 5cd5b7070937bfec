/*
 * Background job that reacts to an edited trip. It looks up the cached details, and when none are
 * found or the given modification time is newer, it runs a chained refresh of summaries, the
 * trip's details, tracked flights and preferences, broadcasting results along the way. The chain
 * runs only for trips listed as updated from a silent notification. The trip id and the optional
 * modification time survive persistence through storeAttributes and the JobBundle constructor.
 */
package com.pelratra.android.jobs;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pelratra.android.core.Optional2;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.flighttracker.controller.FlightTrackerController;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.common.jobs.TripRefreshBroadcasts;
import com.pelratra.android.trips.common.service.TripsRefreshType;
import com.pelratra.android.trips.details.TripsDetailsController;
import com.pelratra.android.trips.models.details.TripDetailsResponse;
import com.pelratra.android.trips.preferences.PreferencesApi;
import com.pelratra.android.trips.summaries.TripSummariesController;

import flighttrackerupdates.FlightTrackerUpdateSource;

import io.reactivex.rxjava3.core.l_2;
import io.reactivex.rxjava3.core.t_2;

import locator.ServiceLocator;

public class TripEditJob extends BackgroundJob {

    private static final int JOB_ID = 4000;
    /**
     * Both key strings are read back by the bundle constructor, so changing either one breaks
     * restoring jobs that are already persisted.
     */
    private static final String KEY_TRIP_ID = "TripDeleteJob.KEY_TRIP_ID";
    private static final String KEY_MODIFICATION_TIME = "TripDeleteJob.KEY_MODIFICATION_TIME";

    private String tripId;
    /**
     * Boxed so that null can mean no modification time is known; in that case only a missing cache
     * triggers the refresh.
     */
    private Long modificationTime;

    public TripEditJob(String tripId, Long modificationTime) {
        super(JOB_ID);

        if (tripId == null) {
            throw new IllegalArgumentException("Trip ID cannot be null");
        }
        this.tripId = tripId;
        this.modificationTime = modificationTime;
    }

    public TripEditJob(JobBundle bundle) {
        super(JOB_ID);

        this.tripId = bundle.getString(KEY_TRIP_ID);
        // The key is written only for a non-null time, so its absence restores null instead of a
        // default 0.
        if (bundle.containsKey(KEY_MODIFICATION_TIME)) {
            this.modificationTime = bundle.getLong(KEY_MODIFICATION_TIME);
        }
    }

    @Override
    public void handleJob(Context context, boolean withNetwork) {
        TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
        tripsDetailsController.getTripDetailsByTripId(tripId)
                .z(Optional2::new)
                .i(new Optional2<>(null))
                .P(optional -> {
                    // A null response means no cached details, which always leads into the refresh
                    // path.
                    TripDetailsResponse response = optional.isPresent() ? optional.get() : null;
                    // A cached trip is only refreshed when the stored modification time is newer than the cached one
                    if (response == null || (modificationTime != null && modificationTime > response.getTrip().getModificationTimestamp())) {
                        // For example, a cached timestamp of 1000 with modificationTime 1200
                        // refreshes. A value of 900, or a null modificationTime with a cached
                        // trip, does nothing.
                        refreshTripDetailSummariesFromSilentNotification(context, tripId);
                    }
                }, RxErrorHandlers.rx3LogExceptions());
    }

    /**
     * Starts the refresh chain without keeping the subscription, which is why the CheckResult lint
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    private void refreshTripDetailSummariesFromSilentNotification(Context context, String tripId) {
        TripsPreferences2 tripsPreferences = ServiceLocator.get(TripsPreferences2.class);

        // Trips missing from the silent-notification set are skipped, even when the timestamp
        // check passed.
        if (tripsPreferences.getTripsUpdatedFromSilentNotification().contains(tripId)) {
            PreferencesApi preferencesService = ServiceLocator.get(PreferencesApi.class);
            TripSummariesController tripSummariesController = ServiceLocator.get(TripSummariesController.class);
            TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
            FlightTrackerController flightTrackerController = ServiceLocator.get(FlightTrackerController.class);

            // Both streams are created here but are only consumed inside the chain below, after
            // the summaries refresh emits.
            t_2<Boolean> cachedTrip = tripsDetailsController.isTripCached(tripId).Y();
            t_2<TripDetailsResponse> refreshedTrip = tripsDetailsController.refreshTripDetails(tripId, context);

            // The chain refreshes summaries, then reads whether the trip was cached, then
            // refreshes its details. It passes the old and new details to
            // trackTripDetailSilentNotification, broadcasts the details success, updates tracked
            // flights, broadcasts the flight-database change and finally refreshes preferences. An
            // error anywhere is reported as TRIP_DETAILS_FROM_SILENT_NOTIFICATION, and completion
            // broadcasts TRIP_SUMMARIES success.
            tripSummariesController.refreshTripsSummaries()
                    .A(summaries -> cachedTrip)
                    .flatMap(isCached -> refreshedTrip.flatMapSingle(response -> {
                        // Previous details are read only when the trip was cached; otherwise the
                        // tracking call receives null as the old details. The final lambda
                        // discards its input and yields the refreshed response, so later steps see
                        // the new details.
                        return (isCached ? tripsDetailsController.getTripDetailsByTripId(tripId) : l_2.<TripDetailsResponse>o())
                                .z(Optional2::new)
                                .i(new Optional2<>(null))
                                .t(cachedResponse -> tripsDetailsController.trackTripDetailSilentNotification(
                                        cachedResponse.isPresent() ? cachedResponse.get() : null,
                                        response))
                                .F(ignoreme -> response);
                    }).doOnNext(response -> TripRefreshBroadcasts.broadcastSuccess(context, TripsRefreshType.TRIP_DETAILS, response.getTrip().getEncodedTripId())))
                    .flatMap(response -> flightTrackerController.updateTripTrackedFlights(response.getTrip(),
                            false,
                            FlightTrackerUpdateSource.NOTIFICATION))
                    .flatMapSingle(trackedFlights -> {
                        // Sent once for each tracked-flights emission, before preferences are
                        // refreshed.
                        TripRefreshBroadcasts.broadcastFlightTrackerDatabaseUpdated(context);
                        return preferencesService.refreshPreferences();
                    })
                    .subscribe(RxErrorHandlers::doNothingWith,
                            error -> TripRefreshBroadcasts.handleError(context, error, TripsRefreshType.TRIP_DETAILS_FROM_SILENT_NOTIFICATION),
                            () -> TripRefreshBroadcasts.broadcastSuccess(context, TripsRefreshType.TRIP_SUMMARIES));
        }
    }

    @Override
    public void storeAttributes(final JobBundle bundle) {
        super.storeAttributes(bundle);
        bundle.putString(KEY_TRIP_ID, tripId);
        // Skipped for null so that the bundle constructor can tell a missing time apart from a
        // stored one.
        if (modificationTime != null) {
            bundle.putLong(KEY_MODIFICATION_TIME, modificationTime);
        }
    }

}
