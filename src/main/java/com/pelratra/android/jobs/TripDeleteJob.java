/*
 * Background job that deletes a trip's cached details and stamps the trips last-updated time. When
 * the device is online, it also refreshes trip summaries in the same call. The trip id is
 * persisted by storeAttributes and read back by the JobBundle constructor, both under KEY_TRIP_ID.
 */
package com.pelratra.android.jobs;

import app.network2.NetworkInfoProvider;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.trips.common.TripsPreferences2;
import com.pelratra.android.trips.common.jobs.TripRefreshSummariesJob;
import com.pelratra.android.trips.details.TripsDetailsController;

import locator.ServiceLocator;

public class TripDeleteJob extends BackgroundJob {

    private static final int JOB_ID = 3000;

    private static final String KEY_TRIP_ID = "TripDeleteJob.KEY_TRIP_ID";

    private String tripId;

    public TripDeleteJob(final String tripId) {
        super(JOB_ID);

        if (tripId == null) {
            throw new IllegalArgumentException("Trip ID cannot be null");
        }
        this.tripId = tripId;
    }

    /**
     * Restores the id that storeAttributes wrote under KEY_TRIP_ID.
     */
    public TripDeleteJob(final JobBundle bundle) {
        super(JOB_ID);

        this.tripId = bundle.getString(KEY_TRIP_ID);
    }

    @Override
    public void handleJob(Context context, boolean withNetwork) {
        final TripsDetailsController tripsDetailsController = ServiceLocator.get(TripsDetailsController.class);
        final TripsPreferences2 tripsPreferences = ServiceLocator.get(TripsPreferences2.class);

        tripsDetailsController.deleteTripDetailsByTripId(tripId)
                .E(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions());
        // Stores the current wall-clock time in milliseconds as the trips' last update.
        tripsPreferences.setTripsLastUpdatedTimestamp(System.currentTimeMillis());

        NetworkInfoProvider networkInfoProvider = ServiceLocator.get(NetworkInfoProvider.class);
        // Summaries are refreshed inline in this handleJob call. When offline, only the delete and
        // the timestamp update happen.
        if (networkInfoProvider.isDeviceOnline()) {
            new TripRefreshSummariesJob().handleJob(context, withNetwork);
        }
    }

    @Override
    protected boolean isNetworkRequired() {
        // Reports that the job does not need the network; the online check in handleJob guards the
        // only network-dependent step.
        return false;
    }

    @Override
    public void storeAttributes(final JobBundle bundle) {
        super.storeAttributes(bundle);
        // Written under the same key that the bundle constructor reads.
        bundle.putString(KEY_TRIP_ID, tripId);
    }

}
