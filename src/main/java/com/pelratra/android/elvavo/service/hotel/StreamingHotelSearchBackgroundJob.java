/*
 * Turns hotel-search commands into background jobs and replays them into
 * StreamingHotelSearchService. Each static entry point gets the JobManager from Koin and submits a
 * job with its own id and only the options for that command set; all other options stay null. A
 * job saves its fields into a JobBundle through storeAttributes and is rebuilt from one by the
 * JobBundle constructor. When it runs, handleJob copies the non-null fields into Intent extras and
 * calls onStartCommand directly on one shared service instance, without starting the service
 * through the system. Because null options are left out of both the bundle and the intent, the
 * service sees those extras as missing rather than false.
 */
package com.pelratra.android.elvavo.service.hotel;

import android.content.Context;
import android.content.Intent;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.search.hotels.model.StreamingHotelSearchRequest;

import org.koin.java.KoinJavaComponent;

public class StreamingHotelSearchBackgroundJob extends BackgroundJob {

    /**
     * The same service instance handles every job in this process, because handleJob calls it
     * directly.
     */
    private static final StreamingHotelSearchService SEARCH_SERVICE = new StreamingHotelSearchService();

    /**
     * The bundle key for the job id. The same value is passed to the BackgroundJob constructor on
     * both creation paths.
     */
    private static final String EXTRA_JOB_ID = "StreamingHotelSearchBackgroundJob.EXTRA_JOB_ID";

    /**
     * Each entry point uses its own id. The id is saved and restored with the job, so the kind of
     * command survives persistence.
     */
    private static final int START_INSTASEARCH_JOB_ID = 761;
    private static final int START_ALLOW_INSTASEARCH_JOB_ID = 762;
    private static final int START_SKIP_INSTASEARCH_JOB_ID = 763;
    private static final int UPDATE_JOB_ID = 764;
    private static final int REPOLL_JOB_ID = 765;
    private static final int POSTPONE_JOB_ID = 766;
    private static final int BROADCAST_JOB_ID = 767;

    private final int jobId;
    private final StreamingHotelSearchRequest request;
    /**
     * These are boxed Booleans so that null can mean "not set". A null option is left out of both
     * the bundle and the intent, which keeps an absent option distinct from an explicit false.
     */
    private final Boolean cachedRequest;
    private final String instasearchTrigger;
    private final Boolean allowInstasearch;
    private final Boolean updateSearch;
    private final Boolean postponeExpiration;
    private final Boolean broadcastLatest;
    private final Boolean repollRequest;
    private final Boolean repollHandleExpired;

    /**
     * Sets only the request and the trigger string; all flags stay unset.
     */
    public static void startInstasearch(StreamingHotelSearchRequest request, String trigger) {
        JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);
        backgroundJobController.submitJob(new StreamingHotelSearchBackgroundJob(START_INSTASEARCH_JOB_ID, request, null, trigger, null, null, null, null, null, null));
    }

    /**
     * useCache becomes cachedRequest, and allowInstasearch is set explicitly to true.
     */
    public static void startSearchAllowInstasearch(StreamingHotelSearchRequest request, boolean useCache) {
        JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);
        backgroundJobController.submitJob(new StreamingHotelSearchBackgroundJob(START_ALLOW_INSTASEARCH_JOB_ID, request, useCache, null, true, null, null, null, null, null));
    }

    /**
     * Sends only the request. With no allowInstasearch flag, that extra is absent rather than
     * false.
     */
    public static void startSearchSkipInstasearch(StreamingHotelSearchRequest request) {
        JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);
        backgroundJobController.submitJob(new StreamingHotelSearchBackgroundJob(START_SKIP_INSTASEARCH_JOB_ID, request, null, null, null, null, null, null, null, null));
    }

    /**
     * Sets only updateSearch, with no request; the service must act on a search it already holds.
     */
    public static void updateSearch() {
        JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);
        backgroundJobController.submitJob(new StreamingHotelSearchBackgroundJob(UPDATE_JOB_ID, null, null, null, null, true, null, null, null, null));
    }

    /**
     * Sets repollRequest to true and passes handleExpired through unchanged. Because it is
     * non-null, a false value is still written as an explicit false extra.
     */
    public static void repollCurrentSearch(boolean handleExpired) {
        JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);
        backgroundJobController.submitJob(new StreamingHotelSearchBackgroundJob(REPOLL_JOB_ID, null, null, null, null, null, null, null, true, handleExpired));
    }

    /**
     * Sets only postponeExpiration, with no request.
     */
    public static void postponeExpiration() {
        JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);
        backgroundJobController.submitJob(new StreamingHotelSearchBackgroundJob(POSTPONE_JOB_ID, null, null, null, null, null, true, null, null, null));
    }

    /**
     * Sets only broadcastLatest, with no request.
     */
    public static void broadcastCurrentState() {
        JobManager backgroundJobController = KoinJavaComponent.get(JobManager.class);
        backgroundJobController.submitJob(new StreamingHotelSearchBackgroundJob(BROADCAST_JOB_ID, null, null, null, null, null, null, true, null, null));
    }

    /**
     * The Boolean arguments are positional and all of the same type, so callers must match this
     * order exactly; a swap would compile but send the wrong extra.
     */
    private StreamingHotelSearchBackgroundJob(int jobId,
                                              StreamingHotelSearchRequest request,
                                              Boolean cachedRequest,
                                              String instasearchTrigger,
                                              Boolean allowInstasearch,
                                              Boolean updateSearch,
                                              Boolean postponeExpiration,
                                              Boolean broadcastLatest,
                                              Boolean repollRequest,
                                              Boolean repollHandleExpired) {
        super(jobId);
        this.jobId = jobId;
        this.request = request;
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
     * Mirrors storeAttributes. Because the request is flattened into this same bundle, presence is
     * signalled by a separate boolean key; if that key is missing, getBoolean returns false and
     * the request stays null.
     */
    public StreamingHotelSearchBackgroundJob(JobBundle bundle) {
        super(bundle.getInt(EXTRA_JOB_ID));
        this.jobId = bundle.getInt(EXTRA_JOB_ID);
        if (bundle.getBoolean("StreamingHotelSearchService.EXTRA_HOTEL_REQUEST")) {
            this.request = new StreamingHotelSearchRequest(bundle);
        } else {
            this.request = null;
        }
        // The containsKey checks restore null for options that were never stored, instead of the
        // false that getBoolean would return.
        if (bundle.containsKey("StreamingHotelSearchService.EXTRA_CACHED_REQUEST")) {
            this.cachedRequest = bundle.getBoolean("StreamingHotelSearchService.EXTRA_CACHED_REQUEST");
        } else {
            this.cachedRequest = null;
        }
        // This comes back null when the trigger was stored as null or was never stored.
        this.instasearchTrigger = bundle.getString("StreamingHotelSearchService.EXTRA_INSTASEARCH_TRIGGER");
        if (bundle.containsKey("StreamingHotelSearchService.EXTRA_ALLOW_INSTASEARCH")) {
            this.allowInstasearch = bundle.getBoolean("StreamingHotelSearchService.EXTRA_ALLOW_INSTASEARCH");
        } else {
            this.allowInstasearch = null;
        }
        if (bundle.containsKey("StreamingHotelSearchService.EXTRA_UPDATE_SEARCH")) {
            this.updateSearch = bundle.getBoolean("StreamingHotelSearchService.EXTRA_UPDATE_SEARCH");
        } else {
            this.updateSearch = null;
        }
        if (bundle.containsKey("StreamingHotelSearchService.EXTRA_POSTPONE_EXPIRATION")) {
            this.postponeExpiration = bundle.getBoolean("StreamingHotelSearchService.EXTRA_POSTPONE_EXPIRATION");
        } else {
            this.postponeExpiration = null;
        }
        if (bundle.containsKey("StreamingHotelSearchService.EXTRA_BROADCAST_LATEST")) {
            this.broadcastLatest = bundle.getBoolean("StreamingHotelSearchService.EXTRA_BROADCAST_LATEST");
        } else {
            this.broadcastLatest = null;
        }
        if (bundle.containsKey("StreamingHotelSearchService.EXTRA_REPOLL_REQUEST")) {
            this.repollRequest = bundle.getBoolean("StreamingHotelSearchService.EXTRA_REPOLL_REQUEST");
        } else {
            this.repollRequest = null;
        }
        if (bundle.containsKey("StreamingHotelSearchService.EXTRA_REPOLL_HANDLE_EXPIRED")) {
            this.repollHandleExpired = bundle.getBoolean("StreamingHotelSearchService.EXTRA_REPOLL_HANDLE_EXPIRED");
        } else {
            this.repollHandleExpired = null;
        }
    }

    @Override
    public void storeAttributes(JobBundle bundle) {
        super.storeAttributes(bundle);
        // The id is always stored, so the JobBundle constructor can pass it to super before
        // reading anything else.
        bundle.putInt(EXTRA_JOB_ID, jobId);
        if (request != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_HOTEL_REQUEST", true);
            // The request writes its own keys straight into this bundle, so its keys share a
            // namespace with the extras stored here.
            request.writeToPersistableBundle(bundle);
        } else {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_HOTEL_REQUEST", false);
        }
        if (cachedRequest != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_CACHED_REQUEST", cachedRequest);
        }
        // The trigger is written unconditionally, even as null, unlike the Boolean options.
        bundle.putString("StreamingHotelSearchService.EXTRA_INSTASEARCH_TRIGGER", instasearchTrigger);
        if (allowInstasearch != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_ALLOW_INSTASEARCH", allowInstasearch);
        }
        if (updateSearch != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_UPDATE_SEARCH", updateSearch);
        }
        if (postponeExpiration != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_POSTPONE_EXPIRATION", postponeExpiration);
        }
        if (broadcastLatest != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_BROADCAST_LATEST", broadcastLatest);
        }
        if (repollRequest != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_REPOLL_REQUEST", repollRequest);
        }
        if (repollHandleExpired != null) {
            bundle.putBoolean("StreamingHotelSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", repollHandleExpired);
        }
    }

    @Override
    public final void handleJob(Context context, boolean hasInternetConnection) {
        // Every job passes flags 0 and start id 0, so the service cannot tell jobs apart by start
        // id.
        Intent intent = composeIntent(context);
        SEARCH_SERVICE.onStartCommand(intent, 0, 0);
    }

    /**
     * Builds an explicit intent that targets the service class. The request goes in as a
     * Parcelable extra, and each Boolean is unboxed into a primitive boolean extra only when it is
     * set.
     */
    private Intent composeIntent(Context context) {
        Intent intent = new Intent(context, StreamingHotelSearchService.class);
        if (request != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_HOTEL_REQUEST", request);
        }
        if (cachedRequest != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_CACHED_REQUEST", cachedRequest);
        }
        if (instasearchTrigger != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_INSTASEARCH_TRIGGER", instasearchTrigger);
        }
        if (allowInstasearch != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_ALLOW_INSTASEARCH", allowInstasearch);
        }
        if (updateSearch != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_UPDATE_SEARCH", updateSearch);
        }
        if (postponeExpiration != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_POSTPONE_EXPIRATION", postponeExpiration);
        }
        if (broadcastLatest != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_BROADCAST_LATEST", broadcastLatest);
        }
        if (repollRequest != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_REPOLL_REQUEST", repollRequest);
        }
        if (repollHandleExpired != null) {
            intent.putExtra("StreamingHotelSearchService.EXTRA_REPOLL_HANDLE_EXPIRED", repollHandleExpired);
        }
        return intent;
    }
}
