/*
 * Runs as a background job that, when trips may be refreshed, loads all locally stored trip
 * summaries, deletes them from the local store and passes them to
 * TripsDatabase.addLocallySavedTripsToUserTrips. The success lambda then broadcasts a summaries
 * update, marks the flights cache stale and runs a TripRefreshJob inline; errors go to
 * TripsJobUtils.handleError.
 */
package com.pelratra.android.trips.common.jobs;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.trips.controllers.TripsDatabase;
import com.pelratra.android.trips.common.TripsCacheUtil;
import com.pelratra.android.trips.common.service.TripsServiceAction;
import com.pelratra.android.trips.models.summaries.TripSummary;

import io.c.d.k;

import java.util.List;

public class AddLocallySavedTripsToUserTripsListJob extends BackgroundJob {

    private static final int JOB_ID = 4002;

    /**
     * Submits a fresh job instance to the JobManager.
     */
    public static void addLocallySavedTripsToUserTrips() {
        JobManager backgroundJobController = org.koin.d.a_2.a(JobManager.class);
        backgroundJobController.submitJob(new AddLocallySavedTripsToUserTripsListJob());
    }

    private AddLocallySavedTripsToUserTripsListJob() {
        super(JOB_ID);
    }

    /**
     * The bundle is ignored; both constructors use the same JOB_ID.
     */
    public AddLocallySavedTripsToUserTripsListJob(JobBundle jobBundle) {
        super(JOB_ID);
    }

    @Override
    public void handleJob(Context context, boolean isOnline) {
        // Skips all work, including the refresh, when canRefreshTrips is false.
        if (!TripsJobUtils.canRefreshTrips()) {
            return;
        }

        final TripsDatabase tripsDatabase = TripsDatabase.newInstance(context);
        // The first lambda is true only for a non-empty list of summaries.
        tripsDatabase.getTripsSummariesController().getDbDelegate().getAllTrips()
                .a((k<List<TripSummary>>) tripSummaries -> !tripSummaries.isEmpty())
                .c(list -> {
                    // Stored summaries are deleted before the list is re-added, with a broadcast
                    // in between so listeners see the emptied list.
                    tripsDatabase.getTripsSummariesController().getDbDelegate().deleteAllTrips();
                    TripsJobUtils.broadcastSuccess(context, TripsServiceAction.TRIP_SUMMARIES);
                    return tripsDatabase.addLocallySavedTripsToUserTrips(list);
                })
                .a(() -> {
                    TripsJobUtils.broadcastSuccess(context, TripsServiceAction.TRIP_SUMMARIES);
                    TripsCacheUtil.setFlightsCacheStale(context, true);
                    // Runs the refresh directly, with the same isOnline flag, instead of
                    // submitting it as a separate job.
                    new TripRefreshJob().handleJob(context, isOnline);
                }, e -> TripsJobUtils.handleError(context, e, TripsServiceAction.ADD_LOCALLY_SAVED_TRIPS_TO_USER_TRIPS));
    }
}
