/*
 * Queues work for ExploreService through JobManager and turns each queued job into an Intent that
 * starts that service. Each of the four static entry points builds a job with one of three IDs and
 * exactly one of four optional values set, leaving the rest null. handleJob builds the intent with
 * composeIntent, which copies only the non-null values into extras, so the service sees just the
 * key for the requested action. storeAttributes and the bundle constructor write and read the same
 * values so a job can be persisted and rebuilt, with key presence keeping unset values null.
 */
package com.pelratra.android.explore.net;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.common.data.explore.ExploreRequest;
import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.jobs.PersistableBundleWrapper;

import cz.ServiceLocator;

public class ExploreBackgroundJob extends BackgroundJob {

    /**
     * One shared instance for every job of this class, used only to start the service.
     */
    private static final ExploreService EXPLORE_SERVICE = new ExploreService();

    /**
     * The same key holds the job ID both as an intent extra and in the persisted bundle.
     */
    private static final String EXTRA_JOB_ID = "ExploreBackgroundJob.EXTRA_JOB_ID";

    /**
     * Consecutive IDs 2600, 2601 and 2602 tell the three job kinds apart; both fetchResults
     * overloads share 2600.
     */
    private static final int JOB_ID_FETCH_DATA = 2600;
    private static final int JOB_ID_CLEAR_DATA = JOB_ID_FETCH_DATA + 1;
    private static final int JOB_ID_BROADCAST_STATE = JOB_ID_CLEAR_DATA + 1;

    private final int jobId;
    /**
     * Boxed so that null can mean "not set"; only the value chosen by the factory method that
     * built the job is non-null.
     */
    private final Boolean fetchResults;
    private final ExploreRequest request;
    private final Boolean broadcastState;
    private final Boolean clearState;

    /**
     * The ID goes to the superclass and is also kept here for the intent extra and the bundle.
     */
    private ExploreBackgroundJob(int jobId, Boolean fetchResults, ExploreRequest request, Boolean broadcastState, Boolean clearState) {
        super(jobId);
        this.jobId = jobId;
        this.fetchResults = fetchResults;
        this.request = request;
        this.broadcastState = broadcastState;
        this.clearState = clearState;
    }

    public static void broadcastCurrentState() {
        ((JobManager) ServiceLocator.get(JobManager.class)).submitJob(new ExploreBackgroundJob(JOB_ID_BROADCAST_STATE, null, null, true, null));
    }

    public static void clearExploreState() {
        ((JobManager) ServiceLocator.get(JobManager.class)).submitJob(new ExploreBackgroundJob(JOB_ID_CLEAR_DATA, null, null, null, true));
    }

    /**
     * Sets only the fetch flag and carries no request.
     */
    public static void fetchResults() {
        ((JobManager) ServiceLocator.get(JobManager.class)).submitJob(new ExploreBackgroundJob(JOB_ID_FETCH_DATA, true, null, null, null));
    }

    /**
     * Carries the request but leaves fetchResults null, so the intent gets the request extra and
     * no fetch flag.
     */
    public static void fetchResults(ExploreRequest exploreRequest) {
        ((JobManager) ServiceLocator.get(JobManager.class)).submitJob(new ExploreBackgroundJob(JOB_ID_FETCH_DATA, null, exploreRequest, null, null));
    }

    @Override
    public void handleJob(Context context, boolean jobWasRestored) {
        // The intent is composed at run time with the current context, including when the job was
        // restored from a bundle.
        EXPLORE_SERVICE.startService(composeIntent(context), context);
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    private Intent composeIntent(Context context) {
        Intent exploreBackgroundJobIntent = new Intent(context, ExploreService.class);
        // The job ID is always included; the other extras only when set.
        exploreBackgroundJobIntent.putExtra(EXTRA_JOB_ID, jobId);
        if (fetchResults != null) {
            exploreBackgroundJobIntent.putExtra("ExploreService.EXTRA_FETCH_RESULTS_QUERY", fetchResults);
        }
        if (request != null) {
            exploreBackgroundJobIntent.putExtra("ExploreService.EXTRA_DEEP_LINK_PARAMS", request);
        }
        if (broadcastState != null) {
            exploreBackgroundJobIntent.putExtra("ExploreService.EXTRA_BROADCAST_STATE", broadcastState);
        }
        if (clearState != null) {
            exploreBackgroundJobIntent.putExtra("ExploreService.EXTRA_CLEAR_EXPLORE_STATE", clearState);
        }
        return exploreBackgroundJobIntent;
    }

    @Override
    public void storeAttributes(PersistableBundleWrapper bundle) {
        super.storeAttributes(bundle);
        bundle.putInt(EXTRA_JOB_ID, jobId);
        if (fetchResults != null) {
            bundle.putBoolean("ExploreService.EXTRA_FETCH_RESULTS_QUERY", fetchResults);
        }
        if (request != null) {
            // Unlike the intent, where this key holds the request itself, the bundle stores a
            // presence flag here and the request's own fields are written into the same bundle
            // beside it.
            bundle.putBoolean("ExploreService.EXTRA_DEEP_LINK_PARAMS", true);
            request.writeToPersistableBundle(bundle);
        } else {
            // Written in both branches so the bundle constructor can branch on it.
            bundle.putBoolean("ExploreService.EXTRA_DEEP_LINK_PARAMS", false);
        }
        if (broadcastState != null) {
            bundle.putBoolean("ExploreService.EXTRA_BROADCAST_STATE", broadcastState);
        }
        if (clearState != null) {
            bundle.putBoolean("ExploreService.EXTRA_CLEAR_EXPLORE_STATE", clearState);
        }
    }

    public ExploreBackgroundJob(PersistableBundleWrapper bundle) {
        // Must read the same ID that storeAttributes wrote, for both the superclass and the field.
        super(bundle.getInt(EXTRA_JOB_ID));
        this.jobId = bundle.getInt(EXTRA_JOB_ID);
        // containsKey keeps "absent" apart from false, so a stored broadcast job, which has only
        // EXTRA_BROADCAST_STATE = true, comes back with fetchResults and clearState null.
        if (bundle.containsKey("ExploreService.EXTRA_FETCH_RESULTS_QUERY")) {
            this.fetchResults = bundle.getBoolean("ExploreService.EXTRA_FETCH_RESULTS_QUERY");
        } else {
            this.fetchResults = null;
        }
        if (bundle.getBoolean("ExploreService.EXTRA_DEEP_LINK_PARAMS")) {
            // Reads the request's fields from the same bundle that writeToPersistableBundle
            // filled.
            this.request = new ExploreRequest(bundle);
        } else {
            this.request = null;
        }

        if (bundle.containsKey("ExploreService.EXTRA_BROADCAST_STATE")) {
            this.broadcastState = bundle.getBoolean("ExploreService.EXTRA_BROADCAST_STATE");
        } else {
            this.broadcastState = null;
        }

        if (bundle.containsKey("ExploreService.EXTRA_CLEAR_EXPLORE_STATE")) {
            this.clearState = bundle.getBoolean("ExploreService.EXTRA_CLEAR_EXPLORE_STATE");
        } else {
            this.clearState = null;
        }
    }
}
