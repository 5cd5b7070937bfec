/*
 * Stores the selected airline code in the shared directory model without any network call.
 * handleJob copies the current DirectoryState, sets the code and posts the rebuilt state. Build
 * resolves the code against the airlines already in the state, so a selection made before the
 * airlines load yields no selected airline.
 */
package com.pelratra.android.directory.jobs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.directory.NonNullDirectoryModelLiveData;
import com.pelratra.android.directory.model.DirectoryState;

import io.reactivex.rxjava3.core.Scheduler;

import locator.ServiceLocator;
import schedulers.SchedulersProvider;

public class SelectAirlineBackgroundJob extends BackgroundJob {

    private static final int JOB_ID = 1462;
    /**
     * Bundle key used by storeAttributes and by the bundle constructor for the airline code.
     */
    private static final String KEY_CODE = "SelectAirlineBackgroundJob.KEY_CODE";

    private final String airlineCode;

    private SelectAirlineBackgroundJob(@NonNull String airportCode) {
        super(JOB_ID);
        this.airlineCode = airportCode;
    }

    public SelectAirlineBackgroundJob(JobBundle bundle) {
        super(JOB_ID);
        airlineCode = bundle.getString(KEY_CODE);
    }

    public static void setSelectedAirline(String airlineCode) {
        ServiceLocator.get(JobManager.class).submitJob(new SelectAirlineBackgroundJob(airlineCode));
    }

    @Override
    protected Scheduler getPreferredBackgroundThreadScheduler() {
        // Runs on the main-thread scheduler.
        return ServiceLocator.get(SchedulersProvider.class).main();
    }

    /**
     * Rebuilds from the current value, so the airlines, fee overviews and load state stay as they
     * were.
     */
    @Override
    public void handleJob(@NonNull Context context, boolean resubmitted) {
        NonNullDirectoryModelLiveData liveData = ServiceLocator.get(NonNullDirectoryModelLiveData.class);

        DirectoryState currDirectoryState = liveData.getValue();
        DirectoryState newDirectoryState = DirectoryState
                .builderFrom(currDirectoryState)
                .withSelectedAirlineCode(airlineCode)
                .build();
        liveData.postValue(newDirectoryState);
    }

    /**
     * The job touches only local state, so it declares that it needs no network.
     */
    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    /**
     * Persists the code so a job rebuilt from its bundle selects the same airline.
     */
    @Override
    public void storeAttributes(JobBundle jobBundle) {
        super.storeAttributes(jobBundle);
        jobBundle.putString(KEY_CODE, airlineCode);
    }

}
