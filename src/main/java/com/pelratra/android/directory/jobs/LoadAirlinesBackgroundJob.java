/*
 * Loads the airline list and then the fee overviews, and publishes the result into the shared
 * directory model live data as a DirectoryState. The job first posts REQUESTED. On success it
 * posts both lists with RECEIVED; on any error it clears both lists and posts FAILED. Each post is
 * built from the value current at that moment, so fields it does not set carry over.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.util.RxErrorHandlers;
import com.pelratra.android.directory.NonNullDirectoryModelLiveData;
import com.pelratra.android.directory.model.DirectoryState;
import com.pelratra.android.directory.model.LoadState;

import io.reactivex.rxjava3.core.Single;

import locator.ServiceLocator;

public class LoadAirlinesBackgroundJob extends AbsDirectoryBackgroundJob {

    private static final int JOB_ID = 1460;

    /**
     * Restore constructor taking a JobBundle. The job stores no attributes, so the bundle is not
     * read.
     */
    public LoadAirlinesBackgroundJob(JobBundle bundle) {
        super(JOB_ID);
    }

    private LoadAirlinesBackgroundJob() {
        super(JOB_ID);
    }

    /**
     * Submits a fresh job to the JobManager obtained from ServiceLocator.
     */
    public static void loadAirlines() {
        ServiceLocator.get(JobManager.class).submitJob(new LoadAirlinesBackgroundJob());
    }

    /**
     * Skips the post when the looked-up live data is null.
     */
    private void updateState(NonNullDirectoryModelLiveData liveData, DirectoryState directoryState) {
        if (liveData != null) {
            liveData.postValue(directoryState);
        }
    }

    @Override
    public void handleJob(@NonNull Context context, boolean resubmitted) {
        NonNullDirectoryModelLiveData liveData = ServiceLocator.get(NonNullDirectoryModelLiveData.class);

        DirectoryState currDirectoryState = liveData.getValue();
        DirectoryState newDirectoryState = DirectoryState
                .builderFrom(currDirectoryState)
                .withLoadState(LoadState.REQUESTED)
                .build();
        updateState(liveData, newDirectoryState);

        // The second flatMap requests fee overviews only after the airlines arrive, so the two
        // calls run one after the other. A failure in either call skips the success branch and
        // reaches the error handler.
        getDirectoryService().getAirlines()
                .flatMap(airlines -> getDirectoryService().getAirlineFeeOverviews()
                        .flatMap(airlineFeeOverviews ->  Single.just(Pair.create(airlines, airlineFeeOverviews))))
                .subscribe(overviewPair -> {
                    // Reads the live data again instead of reusing the earlier value, so changes
                    // made while the requests were in flight are kept.
                    DirectoryState currDirectoryState1 = liveData.getValue();
                    DirectoryState newDirectoryState1 = DirectoryState
                            .builderFrom(currDirectoryState1)
                            .withAirlines(overviewPair.first)
                            .withAirlineFeeOverviews(overviewPair.second)
                            .withLoadState(LoadState.RECEIVED)
                            .build();
                    updateState(liveData, newDirectoryState1);
                }, RxErrorHandlers.rx3LogExceptions(throwable -> {
                    DirectoryState currDirectoryState1 = liveData.getValue();
                    DirectoryState newDirectoryState1 = DirectoryState
                            .builderFrom(currDirectoryState1)
                            .withAirlines(null)
                            .withAirlineFeeOverviews(null)
                            .withLoadState(LoadState.FAILED)
                            .build();
                    updateState(liveData, newDirectoryState1);
                }));
    }

}
