/*
 * Runs commands for the streaming flight search service as background jobs. Each static entry
 * point submits a job that carries either a search request or one command flag. A job can be
 * written to a JobBundle and rebuilt from one. When it runs, it packs the same values into an
 * Intent and hands that Intent straight to a shared service instance. Fields left null are dropped
 * at every step, so the service only sees the extras the caller set.
 */
package com.pelratra.android.elvavo.service.sblflight;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.elvavo.model.flight.StreamingFlightSearchRequest;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Arrays;

public class SBLFlightSearchBackgroundJob extends BackgroundJob {

    /**
     * Bundle key for the job id, so the restoring constructor can pass the same id to the
     * superclass.
     */
    private static final String EXTRA_JOB_ID = "SBLFlightSearchBackgroundJob.EXTRA_JOB_ID";

    /**
     * Each of the five entry points below submits its job under its own fixed id.
     */
    private static final int START_JOB_ID = 1770;
    private static final int UPDATE_JOB_ID = 1771;
    private static final int REPOLL_JOB_ID = 1772;
    private static final int POSTPONE_JOB_ID = 1773;
    private static final int BROADCAST_JOB_ID = 1774;

    /**
     * Every field below is either set by an entry point or left null, and a null field never
     * reaches the bundle or the intent.
     */
    private final StreamingFlightSearchRequest request;
    private final Boolean repollRequest;
    private final Boolean repollHandleExpired;
    private final ArrayList<String> selectedLegs;
    private final Boolean updateSearch;
    private final Boolean postponeExpiration;
    private final Boolean broadcastLatest;

    /**
     * One service instance is shared by all jobs of this class. It is built here with new, and
     * handleJob calls its onStartCommand directly.
     */
    private static final SBLFlightSearchService SEARCH_SERVICE = new SBLFlightSearchService();
    /**
     * Fetched from Koin when the class is first loaded, so a JobManager must already be registered
     * by then.
     */
    private static JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);

    /**
     * The only entry point that carries a request; all of its flags stay null.
     */
    public static void startSearch(StreamingFlightSearchRequest request) {
        backgroundJobController.submitJob(new SBLFlightSearchBackgroundJob(START_JOB_ID, request, null, null, null, null, null, null));
    }

    public static void updateSearch() {
        backgroundJobController.submitJob(new SBLFlightSearchBackgroundJob(UPDATE_JOB_ID, null, null, null, null, true, null, null));
    }

    public static void repollCurrentSearch() {
        // A repoll job sets both repollRequest and repollHandleExpired to true.
        backgroundJobController.submitJob(new SBLFlightSearchBackgroundJob(REPOLL_JOB_ID, null, true, true, null, null, null, null));
    }

    public static void postponeExpiration() {
        backgroundJobController.submitJob(new SBLFlightSearchBackgroundJob(POSTPONE_JOB_ID, null, null, null, null, null, true, null));
    }

    public static void broadcastCurrentState() {
        backgroundJobController.submitJob(new SBLFlightSearchBackgroundJob(BROADCAST_JOB_ID, null, null, null, null, null, null, true));
    }

    private SBLFlightSearchBackgroundJob(int jobId, StreamingFlightSearchRequest request, Boolean repollRequest, Boolean repollHandleExpired, ArrayList<String> selectedLegs, Boolean updateSearch, Boolean postponeExpiration, Boolean broadcastLatest) {
        super(jobId);
        this.request = request;
        this.repollRequest = repollRequest;
        this.repollHandleExpired = repollHandleExpired;
        this.selectedLegs = selectedLegs;
        this.updateSearch = updateSearch;
        this.postponeExpiration = postponeExpiration;
        this.broadcastLatest = broadcastLatest;
    }

    /**
     * Rebuilds a job from the keys that storeAttributes wrote, field by field.
     */
    public SBLFlightSearchBackgroundJob(JobBundle jobBundle) {
        super(jobBundle.getInt(EXTRA_JOB_ID));

        // The request's own values are read from this same bundle, the one
        // writeToPersistableBundle filled. A false or missing flag leaves the request null.
        if (jobBundle.getBoolean("SBLFlightSearchService.EXTRA_FLIGHT_REQUEST")) {
            this.request = new StreamingFlightSearchRequest(jobBundle);
        }
        else {
            this.request = null;
        }

        // A stored array such as ["a","b"] becomes a two-element ArrayList; a missing array leaves
        // the field null.
        String[] selectedLegs = jobBundle.getStringArray("SBLFlightSearchService.EXTRA_SELECTED_LEGS");
        if (selectedLegs != null) {
            this.selectedLegs = new ArrayList<>(Arrays.asList(selectedLegs));
        }
        else {
            this.selectedLegs = null;
        }

        // containsKey is checked first because getBoolean returns false for a missing key, and
        // that would turn "not set" into an explicit false.
        if (jobBundle.containsKey("SBLFlightSearchService.EXTRA_UPDATE_SEARCH")) {
            this.updateSearch = jobBundle.getBoolean("SBLFlightSearchService.EXTRA_UPDATE_SEARCH");
        }
        else {
            this.updateSearch = null;
        }

        if (jobBundle.containsKey("SBLFlightSearchService.EXTRA_REPOLL_REQUEST")) {
            this.repollRequest = jobBundle.getBoolean("SBLFlightSearchService.EXTRA_REPOLL_REQUEST");
        }
        else {
            this.repollRequest = null;
        }

        if (jobBundle.containsKey("SBLFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED")) {
            this.repollHandleExpired = jobBundle.getBoolean("SBLFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED");
        }
        else {
            this.repollHandleExpired = null;
        }

        if (jobBundle.containsKey("SBLFlightSearchService.EXTRA_POSTPONE_EXPIRATION")) {
            this.postponeExpiration = jobBundle.getBoolean("SBLFlightSearchService.EXTRA_POSTPONE_EXPIRATION");
        }
        else {
            this.postponeExpiration = null;
        }

        if (jobBundle.containsKey("SBLFlightSearchService.EXTRA_BROADCAST_LATEST")) {
            this.broadcastLatest = jobBundle.getBoolean("SBLFlightSearchService.EXTRA_BROADCAST_LATEST");
        }
        else {
            this.broadcastLatest = null;
        }
    }

    @Override
    public void storeAttributes(JobBundle jobBundle) {
        super.storeAttributes(jobBundle);

        // Stored so the JobBundle constructor can restore the same job id.
        jobBundle.putInt(EXTRA_JOB_ID, getJobId());

        if (request != null) {
            // The flag is written as true or false, so the restoring constructor knows whether to
            // read a request from the bundle.
            jobBundle.putBoolean("SBLFlightSearchService.EXTRA_FLIGHT_REQUEST", true);
            // The request writes its values flat into this bundle, so its keys share space with
            // the extras keys here.
            request.writeToPersistableBundle(jobBundle);
        }
        else {
            jobBundle.putBoolean("SBLFlightSearchService.EXTRA_FLIGHT_REQUEST", false);
        }
        if (selectedLegs != null) {
            // The list is copied into a String array because the bundle is given string arrays
            // here.
            String[] selectedLegs = new String[this.selectedLegs.size()];
            this.selectedLegs.toArray(selectedLegs);
            jobBundle.putStringArray("SBLFlightSearchService.EXTRA_SELECTED_LEGS", selectedLegs);
        }
        // Only non-null flags are written, so a flag that was never set comes back as null, not
        // false.
        if (updateSearch != null) {
            jobBundle.putBoolean("SBLFlightSearchService.EXTRA_UPDATE_SEARCH", updateSearch);
        }
        if (repollRequest != null) {
            jobBundle.putBoolean("SBLFlightSearchService.EXTRA_REPOLL_REQUEST", repollRequest);
        }
        if (repollHandleExpired != null) {
            jobBundle.putBoolean("SBLFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", repollHandleExpired);
        }
        if (postponeExpiration != null) {
            jobBundle.putBoolean("SBLFlightSearchService.EXTRA_POSTPONE_EXPIRATION", postponeExpiration);
        }
        if (broadcastLatest != null) {
            jobBundle.putBoolean("SBLFlightSearchService.EXTRA_BROADCAST_LATEST", broadcastLatest);
        }
    }

    @Override
    public void handleJob(Context context, boolean killed) {
        // The killed argument is not used, so a job runs the same way whether or not it was
        // killed.
        final Intent intent = composeIntent(context);
        // Both the flags and start id arguments are passed as 0.
        SEARCH_SERVICE.onStartCommand(intent, 0, 0);
    }

    private Intent composeIntent(Context context) {
        // An explicit Intent addressed to the service class, though it is handed to onStartCommand
        // directly rather than through the system.
        final Intent i = new Intent(context, SBLFlightSearchService.class);
        if (request != null) {
            // In the bundle this key holds a true/false flag, but in the intent it holds the
            // request object itself.
            i.putExtra("SBLFlightSearchService.EXTRA_FLIGHT_REQUEST", request);
        }
        if (selectedLegs != null) {
            // The legs go in as an ArrayList extra, unlike the string array used in the bundle.
            i.putStringArrayListExtra("SBLFlightSearchService.EXTRA_SELECTED_LEGS", selectedLegs);
        }
        if (updateSearch != null) {
            i.putExtra("SBLFlightSearchService.EXTRA_UPDATE_SEARCH", updateSearch);
        }
        if (repollRequest != null) {
            i.putExtra("SBLFlightSearchService.EXTRA_REPOLL_REQUEST", repollRequest);
        }
        if (repollHandleExpired != null) {
            i.putExtra("SBLFlightSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", repollHandleExpired);
        }
        if (postponeExpiration != null) {
            i.putExtra("SBLFlightSearchService.EXTRA_POSTPONE_EXPIRATION", postponeExpiration);
        }
        if (broadcastLatest != null) {
            i.putExtra("SBLFlightSearchService.EXTRA_BROADCAST_LATEST", broadcastLatest);
        }
        return i;
    }
}
