/*
 * Carries one command for StreamingPackageSearchService as a background job. Each static factory
 * builds a job with its own job id, sets only the request and flags that command needs, and
 * submits it to the JobManager obtained from org.koin.d.a_2.a. The job can be stored into a
 * JobBundle by storeAttributes and rebuilt by the JobBundle constructor. handleJob turns the same
 * fields into an Intent and calls onStartCommand directly on one shared service instance. A null
 * field means the value is absent, and it is left out of both the bundle and the intent.
 */
package com.pelratra.android.elvavo.service.packages;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.elvavo.model.packages.StreamingPackageSearchRequest;

public class StreamingPackageSearchBackgroundJob extends BackgroundJob {

    /**
     * Sends the request and the trigger string; all Boolean flags stay null.
     */
    public static void startInstasearch(StreamingPackageSearchRequest request, String instasearchTrigger) {
        StreamingPackageSearchBackgroundJob job = new StreamingPackageSearchBackgroundJob(
                INSTASEARCH_JOB_ID, request,
                null, instasearchTrigger,
                null, null, null, null, null, null
        );
        org.koin.d.a_2.a(JobManager.class).submitJob(job);
    }

    /**
     * The boolean argument is carried as the cached-request flag, while the allow-instasearch flag
     * is always set to true.
     */
    public static void startSearchAllowInstasearch(StreamingPackageSearchRequest request, boolean isAllowInstasearch) {
        StreamingPackageSearchBackgroundJob job = new StreamingPackageSearchBackgroundJob(
                START_ALLOW_INSTASEARCH_JOB_ID, request,
                isAllowInstasearch, null,
                true, null, null, null, null, null
        );
        org.koin.d.a_2.a(JobManager.class).submitJob(job);
    }

    /**
     * Sends only the request, with no trigger and no flags.
     */
    public static void startSearchSkipInstasearch(StreamingPackageSearchRequest request) {
        StreamingPackageSearchBackgroundJob job = new StreamingPackageSearchBackgroundJob(
                START_JOB_ID, request,
                null, null,
                null, null, null, null, null, null
        );
        org.koin.d.a_2.a(JobManager.class).submitJob(job);
    }

    /**
     * No request; only the update flag is set.
     */
    public static void updateSearch() {
        StreamingPackageSearchBackgroundJob job = new StreamingPackageSearchBackgroundJob(
                UPDATE_JOB_ID, null,
                null, null,
                null, true, null, null, null, null
        );
        org.koin.d.a_2.a(JobManager.class).submitJob(job);
    }

    /**
     * Sets the repoll flag and passes handleExpired through. Because it is non-null, it is sent
     * even when false.
     */
    public static void repollCurrentSearch(boolean handleExpired) {
        StreamingPackageSearchBackgroundJob job = new StreamingPackageSearchBackgroundJob(
                REPOLL_JOB_ID, null,
                null, null,
                null, null, null, null, true, handleExpired
        );
        org.koin.d.a_2.a(JobManager.class).submitJob(job);
    }

    /**
     * No request; only the postpone flag is set.
     */
    public static void postponeExpiration() {
        StreamingPackageSearchBackgroundJob job = new StreamingPackageSearchBackgroundJob(
                POSTPONE_JOB_ID, null,
                null, null,
                null, null, true, null, null, null
        );
        org.koin.d.a_2.a(JobManager.class).submitJob(job);
    }

    /**
     * No request; only the broadcast flag is set.
     */
    public static void broadcastCurrentState() {
        StreamingPackageSearchBackgroundJob job = new StreamingPackageSearchBackgroundJob(
                BROADCAST_JOB_ID, null,
                null, null,
                null, null, null, true, null, null
        );
        org.koin.d.a_2.a(JobManager.class).submitJob(job);
    }

    /**
     * Key for the job id inside the bundle. The JobBundle constructor needs it before anything
     * else to call super.
     */
    private static final String EXTRA_JOB_ID = "StreamingPackageSearchBackgroundJob.EXTRA_JOB_ID";

    /**
     * One id per command kind. Each is passed to super and stored under EXTRA_JOB_ID so a restored
     * job keeps its kind.
     */
    private static final int INSTASEARCH_JOB_ID = 790;
    private static final int START_JOB_ID = 791;
    private static final int START_ALLOW_INSTASEARCH_JOB_ID = 792;
    private static final int UPDATE_JOB_ID = 793;
    private static final int REPOLL_JOB_ID = 794;
    private static final int POSTPONE_JOB_ID = 795;
    private static final int BROADCAST_JOB_ID = 796;

    /**
     * One service instance shared by every job in the process. handleJob calls onStartCommand on
     * it directly.
     */
    private static final StreamingPackageSearchService SEARCH_SERVICE = new StreamingPackageSearchService();

    private final StreamingPackageSearchRequest packageRequest;
    /**
     * The Boolean fields are tri-state: null means not set, as opposed to an explicit true or
     * false.
     */
    private final Boolean cachedRequest;

    private final String instasearchTrigger;
    private final Boolean allowInstasearch;
    private final Boolean updateSearch;
    private final Boolean postponeExpiration;
    private final Boolean broadcastLatest;
    private final Boolean repollRequest;
    private final Boolean repollHandleExpired;

    private StreamingPackageSearchBackgroundJob(
            int jobId,
            StreamingPackageSearchRequest packageRequest,
            Boolean cachedRequest,
            String instasearchTrigger,
            Boolean allowInstasearch,
            Boolean updateSearch,
            Boolean postponeExpiration,
            Boolean broadcastLatest,
            Boolean repollRequest,
            Boolean repollHandleExpired) {

        super(jobId);
        this.packageRequest = packageRequest;
        this.cachedRequest = cachedRequest;
        this.instasearchTrigger = instasearchTrigger;
        this.allowInstasearch = allowInstasearch;
        this.updateSearch = updateSearch;
        this.postponeExpiration = postponeExpiration;
        this.broadcastLatest = broadcastLatest;
        this.repollRequest = repollRequest;
        this.repollHandleExpired = repollHandleExpired;
    }

    /**
     * Rebuilds a job from a bundle written by storeAttributes, so every key string here must match
     * the ones used there. Each Boolean is read only when containsKey finds it, because getBoolean
     * alone would turn a missing key into false and lose the null state.
     */
    public StreamingPackageSearchBackgroundJob(JobBundle bundle) {
        super(bundle.getInt(EXTRA_JOB_ID));
        // A marker flag records whether a request was stored. The request's own fields are written
        // flat into this same bundle and read back by the StreamingPackageSearchRequest(JobBundle)
        // constructor.
        if (bundle.getBoolean("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST")) {
            packageRequest = new StreamingPackageSearchRequest(bundle);
        } else {
            packageRequest = null;
        }
        if (bundle.containsKey("StreamingPackageSearchService.EXTRA_CACHED_REQUEST")) {
            cachedRequest = bundle.getBoolean("StreamingPackageSearchService.EXTRA_CACHED_REQUEST");
        } else {
            cachedRequest = null;
        }
        // Read without a containsKey check because storeAttributes always writes this key, even
        // with a null value.
        instasearchTrigger = bundle.getString("StreamingPackageSearchService.EXTRA_INSTASEARCH_TRIGGER");
        if (bundle.containsKey("StreamingPackageSearchService.EXTRA_ALLOW_INSTASEARCH")) {
            allowInstasearch = bundle.getBoolean("StreamingPackageSearchService.EXTRA_ALLOW_INSTASEARCH");
        } else {
            allowInstasearch = null;
        }
        if (bundle.containsKey("StreamingPackageSearchService.EXTRA_UPDATE_SEARCH")) {
            updateSearch = bundle.getBoolean("StreamingPackageSearchService.EXTRA_UPDATE_SEARCH");
        } else {
            updateSearch = null;
        }
        if (bundle.containsKey("StreamingPackageSearchService.EXTRA_POSTPONE_EXPIRATION")) {
            postponeExpiration = bundle.getBoolean("StreamingPackageSearchService.EXTRA_POSTPONE_EXPIRATION");
        } else {
            postponeExpiration = null;
        }
        if (bundle.containsKey("StreamingPackageSearchService.EXTRA_BROADCAST_LATEST")) {
            broadcastLatest = bundle.getBoolean("StreamingPackageSearchService.EXTRA_BROADCAST_LATEST");
        } else {
            broadcastLatest = null;
        }
        if (bundle.containsKey("StreamingPackageSearchService.EXTRA_REPOLL_REQUEST")) {
            repollRequest = bundle.getBoolean("StreamingPackageSearchService.EXTRA_REPOLL_REQUEST");
        } else {
            repollRequest = null;
        }
        if (bundle.containsKey("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED")) {
            repollHandleExpired = bundle.getBoolean("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED");
        } else {
            repollHandleExpired = null;
        }
    }

    @Override
    public void storeAttributes(JobBundle bundle) {
        super.storeAttributes(bundle);
        // Stored explicitly so the restoring constructor can pass the same id to super.
        bundle.putInt(EXTRA_JOB_ID, getJobId());
        if (packageRequest != null) {
            // The marker is written whether or not a request exists, so the restoring constructor
            // can always test it.
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST", true);
            // The request writes its fields into the same bundle as the job's own keys.
            packageRequest.writeToPersistableBundle(bundle);
        } else {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST", false);
        }
        if (cachedRequest != null) {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_CACHED_REQUEST", cachedRequest);
        }
        // Written unconditionally, possibly as null.
        bundle.putString("StreamingPackageSearchService.EXTRA_INSTASEARCH_TRIGGER", instasearchTrigger);
        if (allowInstasearch != null) {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_ALLOW_INSTASEARCH", allowInstasearch);
        }
        if (updateSearch != null) {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_UPDATE_SEARCH", updateSearch);
        }
        if (postponeExpiration != null) {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_POSTPONE_EXPIRATION", postponeExpiration);
        }
        if (broadcastLatest != null) {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_BROADCAST_LATEST", broadcastLatest);
        }
        if (repollRequest != null) {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_REPOLL_REQUEST", repollRequest);
        }
        if (repollHandleExpired != null) {
            bundle.putBoolean("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", repollHandleExpired);
        }
    }

    @Override
    public void handleJob(Context context, boolean hasSystemPriority) {
        final Intent intent = composeIntent(context);
        SEARCH_SERVICE.onStartCommand(intent, 0, 0);
    }

    /**
     * The extras reuse the same key strings as the bundle. Only non-null fields are added, so the
     * service sees only the extras the factory method set.
     */
    private Intent composeIntent(Context context) {
        final Intent intent = new Intent(context, StreamingPackageSearchService.class);

        if (packageRequest != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_PACKAGE_REQUEST", packageRequest);
        }
        if (cachedRequest != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_CACHED_REQUEST", cachedRequest);
        }

        if (instasearchTrigger != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_INSTASEARCH_TRIGGER", instasearchTrigger);
        }
        if (allowInstasearch != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_ALLOW_INSTASEARCH", allowInstasearch);
        }
        if (updateSearch != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_UPDATE_SEARCH", updateSearch);
        }
        if (postponeExpiration != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_POSTPONE_EXPIRATION", postponeExpiration);
        }
        if (broadcastLatest != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_BROADCAST_LATEST", broadcastLatest);
        }
        if (repollRequest != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_REPOLL_REQUEST", repollRequest);
        }
        if (repollHandleExpired != null) {
            intent.putExtra("StreamingPackageSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", repollHandleExpired);
        }

        return intent;
    }
}
