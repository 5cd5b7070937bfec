/*
 * Fetches the airport list and publishes it into the shared airport state. The load state moves
 * from REQUESTED to RECEIVED, or to FAILED with the list cleared on error. RECEIVED with a
 * non-empty list is the state LoadAirportDetailsBackgroundJob waits for before it loads terminal
 * maps.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.directory.NonNullDirectoryStateLiveData;
import com.pelratra.android.directory.model.AirportState;
import com.pelratra.android.directory.model.DirectoryAirport;
import com.pelratra.android.directory.model.LoadState;

import java.util.List;

import locator.ServiceLocator;

public class LoadAirportsBackgroundJob extends AbsDirectoryBackgroundJob {

    private static final int JOB_ID = 1461;

    /**
     * Restore constructor. The job keeps no attributes, so the bundle is ignored.
     */
    public LoadAirportsBackgroundJob(JobBundle bundle) {
        super(JOB_ID);
    }

    private LoadAirportsBackgroundJob() {
        super(JOB_ID);
    }

    public static void loadAirports() {
        ServiceLocator.get(JobManager.class).submitJob(new LoadAirportsBackgroundJob());
    }

    /**
     * Skips the post when the looked-up live data is null.
     */
    private void updateState(NonNullDirectoryStateLiveData liveData, AirportState directoryState) {
        if (liveData != null) {
            liveData.postValue(directoryState);
        }
    }

    @Override
    public void handleJob(@NonNull Context context, boolean resubmitted) {
        NonNullDirectoryStateLiveData liveData = ServiceLocator.get(NonNullDirectoryStateLiveData.class);

        AirportState currDirectoryState = liveData.getValue();
        AirportState newDirectoryState = AirportState
                .builderFrom(currDirectoryState)
                .withLoadState(LoadState.REQUESTED)
                .build();
        // REQUESTED is posted before the request starts, so the state shows loading while the
        // Single is pending.
        updateState(liveData, newDirectoryState);

        getDirectoryService().getAirports()
                .subscribe((List<DirectoryAirport> airports) -> {
                    // Reads the current value again instead of reusing the earlier one, so fields
                    // changed while the request was in flight are kept.
                    AirportState currDirectoryState1 = liveData.getValue();
                    AirportState newDirectoryState1 = AirportState
                            .builderFrom(currDirectoryState1)
                            .withAirports(airports)
                            .withLoadState(LoadState.RECEIVED)
                            .build();
                    updateState(liveData, newDirectoryState1);
                }, RxErrorHandlers.rx3LogExceptions(throwable -> {
                    // Passing null to withAirports clears the list, so a failed load leaves no
                    // stale airports next to FAILED.
                    AirportState currDirectoryState1 = liveData.getValue();
                    AirportState newDirectoryState1 = AirportState
                            .builderFrom(currDirectoryState1)
                            .withAirports(null)
                            .withLoadState(LoadState.FAILED)
                            .build();
                    updateState(liveData, newDirectoryState1);
                }));
    }

}
