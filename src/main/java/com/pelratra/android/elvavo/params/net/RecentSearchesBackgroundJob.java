/*
 * Turns each service command into a job that the JobManager can run and persist. Each static
 * method submits a job with a fixed id and one of the service's command keys. storeAttributes and
 * the JobBundle constructor save and restore that id and key. handleJob builds an intent with the
 * key set to true and passes it straight to onStartCommand of one shared service instance.
 */
package com.pelratra.android.elvavo.params.net;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.jobs.JobBundle;

import org.koin.java.KoinJavaComponent;

public class RecentSearchesBackgroundJob extends BackgroundJob {

    /**
     * Each command has its own job id, and that id is also stored in and read from the bundle.
     */
    private static final int FETCH_JOB_ID = 11001;
    private static final int GET_JOB_ID = 11002;
    private static final int EXPIRE_JOB_ID = 11003;
    private static final String EXTRA_JOB_ID = "RecentSearchesBackgroundJob.EXTRA_JOB_ID";
    private static final String EXTRA_COMMAND = "RecentSearchesBackgroundJob.EXTRA_COMMAND";

    /**
     * One static instance for the whole process, so state saved by a fetch job is seen by later
     * broadcast and expire jobs.
     */
    private static final FrontDoorRecentSearchesService SERVICE_INSTANCE = new FrontDoorRecentSearchesService();

    /**
     * Resolved from Koin when the class is initialized.
     */
    private static JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);

    private final String commandExtra;

    public static void preloadRecentSearches(){
        backgroundJobController.submitJob(new RecentSearchesBackgroundJob(
                FETCH_JOB_ID,
                FrontDoorRecentSearchesService.EXTRA_FETCH_RECENT_SEARCHES));
    }

    public static void broadcastRecentSearches() {
        backgroundJobController.submitJob(new RecentSearchesBackgroundJob(GET_JOB_ID,
                FrontDoorRecentSearchesService.EXTRA_BROADCAST_STATE));
    }

    public static void expireRecentSearches() {
        backgroundJobController.submitJob(new RecentSearchesBackgroundJob(EXPIRE_JOB_ID,
                FrontDoorRecentSearchesService.EXTRA_RECENT_SEARCHES_EXPIRED));
    }

    RecentSearchesBackgroundJob(int jobId, String commandExtra) {
        super(jobId);
        this.commandExtra = commandExtra;
    }

    /**
     * Reads the same keys that storeAttributes writes, so a job restored from storage runs the
     * same command.
     */
    public RecentSearchesBackgroundJob(JobBundle attributes) {
        super(attributes.getInt(EXTRA_JOB_ID));
        this.commandExtra = attributes.getString(EXTRA_COMMAND);
    }


    @Override
    public void storeAttributes(JobBundle bundle) {
        super.storeAttributes(bundle);
        bundle.putInt(EXTRA_JOB_ID, getJobId());
        bundle.putString(EXTRA_COMMAND, commandExtra);
    }

    @Override
    public void handleJob(Context context, boolean interactive) {
        // the command is run directly on a shared service instance rather than by starting the service
        final Intent intent = new Intent(context, FrontDoorRecentSearchesService.class);
        intent.putExtra(commandExtra, true);
        // flags and startId are zero because the system is not starting the service here.
        SERVICE_INSTANCE.onStartCommand(intent, 0, 0);
    }

}
