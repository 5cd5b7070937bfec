/*
 * Wraps each flight-search action as a persistable job. The constructor's fields go through
 * storeAttributes into a JobBundle and come back through the bundle constructor, and handleJob
 * then switches on the job id to call the shared FlightSearchController. Only the start action
 * uses the request, pre-filters, tracking id and price-check id, only repoll uses the
 * expired-or-failed flag, and the other actions use none of them. broadcastCurrentState builds and
 * submits its own job, with every field empty.
 */
package com.pelratra.android.elvavo.service.flight;

import android.content.Context;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections;
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest;

import org.koin.java.KoinJavaComponent;

import java.util.UUID;

/**
 * Hands one flight-search action to the app's one FlightSearchController through JobManager. The
 * job id selects the action; FlightSearchJobSubmitter builds the jobs.
 */
public class StreamingFlightSearchBackgroundJob extends BackgroundJob {

    /**
     * These ids are persisted and switched on in handleJob, so each must stay distinct and stable.
     */
    private static final int START_JOB_ID = 770;
    private static final int UPDATE_JOB_ID = 771;
    private static final int REPOLL_JOB_ID = 772;
    private static final int POSTPONE_JOB_ID = 773;
    private static final int BROADCAST_JOB_ID = 774;
    private static final int RESET_FILTERS_JOB_ID = 775;

    /**
     * Each key carries the class name as a prefix, which keeps it apart from unprefixed keys
     * written to the same bundle.
     */
    private static final String EXTRA_JOB_ID = "StreamingFlightSearchBackgroundJob.EXTRA_JOB_ID";
    private static final String EXTRA_REQUEST = "StreamingFlightSearchBackgroundJob.EXTRA_REQUEST";
    private static final String EXTRA_PRE_FILTERING = "StreamingFlightSearchBackgroundJob.EXTRA_PRE_FILTERING";
    private static final String EXTRA_HANDLE_EXPIRED = "StreamingFlightSearchBackgroundJob.EXTRA_HANDLE_EXPIRED";
    private static final String EXTRA_TRACKING_SEARCH_ID = "StreamingFlightSearchBackgroundJob.EXTRA_TRACKING_SEARCH_ID";
    private static final String EXTRA_PRICE_CHECK_SEARCH_ID = "StreamingFlightSearchBackgroundJob.EXTRA_PRICE_CHECK_SEARCH_ID";
    /**
     * The prefix keeps pre-filter keys apart from request keys in the same bundle.
     */
    private static final String PREFIX_PRE_FILTERING = "preFiltering";

    /**
     * One controller serves every job, so an update or repoll acts on the search a start job
     * began. It is taken from Koin on first use.
     */
    private static FlightSearchController searchController;

    private final StreamingFlightSearchRequest request;
    private final FlightsFilterSelections preFiltering;
    private final boolean handleExpiredOrFailedSearch;
    private final UUID trackingSearchId;
    private final String priceCheckSearchId;

    /**
     * An action ignores the fields it does not use, so these may be null or false;
     * broadcastCurrentState, for example, passes nulls and false with BROADCAST_JOB_ID.
     */
    public StreamingFlightSearchBackgroundJob(int jobId, StreamingFlightSearchRequest request, FlightsFilterSelections preFiltering,
                                              boolean handleExpiredOrFailedSearch, UUID trackingSearchId, String priceCheckSearchId) {
        super(jobId);
        this.request = request;
        this.preFiltering = preFiltering;
        this.handleExpiredOrFailedSearch = handleExpiredOrFailedSearch;
        this.trackingSearchId = trackingSearchId;
        this.priceCheckSearchId = priceCheckSearchId;
    }

    /**
     * Rebuilds a job from what storeAttributes wrote.
     */
    public StreamingFlightSearchBackgroundJob(JobBundle extras) {
        // The id comes back from where storeAttributes put it; an id that matches no case falls to
        // the default in handleJob and does nothing.
        super(extras.getInt(EXTRA_JOB_ID));
        // A false presence flag leaves the field null, so a null request or pre-filter set
        // survives the round trip as null.
        request = extras.getBoolean(EXTRA_REQUEST) ? new StreamingFlightSearchRequest(extras) : null;
        preFiltering = extras.getBoolean(EXTRA_PRE_FILTERING) ? new FlightsFilterSelections(extras, PREFIX_PRE_FILTERING) : null;
        handleExpiredOrFailedSearch = extras.getBoolean(EXTRA_HANDLE_EXPIRED);
        // storeAttributes writes no key for a null id, so the containsKey checks turn a missing
        // key back into null; a stored id is parsed back into the same UUID.
        final String searchId = extras.containsKey(EXTRA_TRACKING_SEARCH_ID) ? extras.getString(EXTRA_TRACKING_SEARCH_ID) : null;
        trackingSearchId = searchId != null ? UUID.fromString(searchId) : null;
        priceCheckSearchId = extras.containsKey(EXTRA_PRICE_CHECK_SEARCH_ID) ? extras.getString(EXTRA_PRICE_CHECK_SEARCH_ID) : null;
    }

    public static void broadcastCurrentState() {
        KoinJavaComponent.<JobManager>get(JobManager.class)
                .submitJob(new StreamingFlightSearchBackgroundJob(BROADCAST_JOB_ID, null, null, false, null, null));
    }

    /**
     * Synchronized so that jobs running at the same time make one Koin lookup and share the one
     * controller it returns.
     */
    private static synchronized FlightSearchController controller() {
        if (searchController == null) {
            searchController = KoinJavaComponent.get(FlightSearchController.class);
        }
        return searchController;
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }

    @Override
    public void storeAttributes(JobBundle bundle) {
        super.storeAttributes(bundle);
        bundle.putInt(EXTRA_JOB_ID, getJobId());
        // Each presence flag is written next to its data, so the bundle constructor knows whether
        // there is a request or pre-filter set to rebuild.
        bundle.putBoolean(EXTRA_REQUEST, request != null);
        if (request != null) {
            request.writeToPersistableBundle(bundle);
        }
        bundle.putBoolean(EXTRA_PRE_FILTERING, preFiltering != null);
        if (preFiltering != null) {
            preFiltering.writeToPersistableBundle(bundle, PREFIX_PRE_FILTERING);
        }
        bundle.putBoolean(EXTRA_HANDLE_EXPIRED, handleExpiredOrFailedSearch);
        // The optional ids are left out instead of being stored as null; the bundle constructor
        // relies on that through containsKey.
        if (trackingSearchId != null) {
            bundle.putString(EXTRA_TRACKING_SEARCH_ID, trackingSearchId.toString());
        }
        if (priceCheckSearchId != null) {
            bundle.putString(EXTRA_PRICE_CHECK_SEARCH_ID, priceCheckSearchId);
        }
    }

    @Override
    public void handleJob(Context context, boolean launchedFromService) {
        // Resolved before the switch, so even a job with an unknown id creates the controller on
        // first use.
        final FlightSearchController controller = controller();
        switch (getJobId()) {
            case START_JOB_ID:
                // Only a start job passes what it was built with; update, repoll, postpone,
                // broadcast and reset act on whatever search the controller already holds.
                controller.startSearch(request, trackingSearchId, preFiltering, priceCheckSearchId);
                break;
            case UPDATE_JOB_ID:
                controller.updateSearch();
                break;
            case REPOLL_JOB_ID:
                // The flag is passed to the controller unchanged; what a repoll does with it is
                // decided there.
                controller.repoll(handleExpiredOrFailedSearch);
                break;
            case POSTPONE_JOB_ID:
                controller.postponeExpiration();
                break;
            case BROADCAST_JOB_ID:
                controller.broadcastCurrentState();
                break;
            case RESET_FILTERS_JOB_ID:
                controller.resetFilters();
                break;
            // Unknown job ids are ignored.
            default:
                break;
        }
    }
}
