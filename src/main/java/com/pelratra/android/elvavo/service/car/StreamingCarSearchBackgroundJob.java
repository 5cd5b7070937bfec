/*
 * Wraps car search actions as persistable background jobs that a JobManager runs later. Each
 * static helper builds a job whose id selects the action (start, update or postpone expiry) and
 * submits it. handleJob then dispatches that id to one StreamingCarSearchService, which a static
 * field shares across every job in the process. storeAttributes and the JobBundle constructor form
 * a round trip: the job id, 0/1 presence flags for the request and the pre-filter selections, and
 * then their own data. The static LiveData getters expose that same shared service's state.
 */
package com.pelratra.android.elvavo.service.car;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.pelratra.android.core.jobs.BackgroundJob;
import com.pelratra.android.core.jobs.JobBundle;
import com.pelratra.android.core.jobs.JobManager;
import carsearch.CarSearchState;
import locator.ServiceLocator;
import com.pelratra.android.search.cars.filter.CarsFilterSelections;
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest;

public class StreamingCarSearchBackgroundJob extends BackgroundJob {

    /**
     * These ids also serve as the action selector in handleJob.
     */
    private static final int START_JOB_ID = 780;
    private static final int UPDATE_JOB_ID = 781;
    private static final int POSTPONE_JOB_ID = 782;

    private static final String EXTRA_REQUEST = "StreamingCarSearchBackgroundJob.EXTRA_REQUEST";
    private static final String EXTRA_JOB_ID = "StreamingCarSearchBackgroundJob.EXTRA_JOB_ID";

    /**
     * Pre-filter fields are written under this prefix, which keeps their keys apart from the
     * request's in the same bundle.
     */
    private static final String EXTRA_PRE_FILTERING = "StreamingCarSearchBackgroundJob.EXTRA_PRE_FILTERING";
    private static final String PREFIX_PRE_FILTERING = "preFiltering";

    /**
     * Created once when the class loads; all jobs and static getters share this service and its
     * state.
     */
    private static final StreamingCarSearchService SEARCH_SERVICE = StreamingCarSearchService.create();

    private final StreamingCarSearchRequest request;
    private final CarsFilterSelections preFiltering;
    private StreamingCarSearchBackgroundJob(int jobId, StreamingCarSearchRequest request, CarsFilterSelections preFiltering) {
        super(jobId);
        this.request = request;
        this.preFiltering = preFiltering;
    }

    /**
     * Restores a job written by storeAttributes. A flag of 1 means the object's data follows; any
     * other value leaves the field null.
     */
    public StreamingCarSearchBackgroundJob(JobBundle extras) {
        super(extras.getInt(EXTRA_JOB_ID));

        final int hasRequest = extras.getInt(EXTRA_REQUEST);
        if (hasRequest == 1) {
            request = new StreamingCarSearchRequest(extras);
        } else {
            request = null;
        }

        final int hasPreFilters = extras.getInt(EXTRA_PRE_FILTERING);
        if (hasPreFilters == 1) {
            preFiltering = new CarsFilterSelections(extras, PREFIX_PRE_FILTERING);
        } else {
            preFiltering = null;
        }
    }

    public static void broadcastCurrentState() {
        SEARCH_SERVICE.publishState();
    }

    @NonNull
    public static LiveData<CarSearchViewState> getLiveDetails(String id) {
        return SEARCH_SERVICE.getLiveDetails(id);
    }

    public static LiveData<CarSearchState> getLiveState() {
        return SEARCH_SERVICE.getLiveSearchStateForBackgroundJobs();
    }

    /**
     * Postpone and update jobs carry no request or filters, because the service acts on its
     * current state.
     */
    public static void postponeExpiration() {
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(POSTPONE_JOB_ID, null, null);
        ServiceLocator.get(JobManager.class).submitJob(job);
    }

    public static void startSearch(StreamingCarSearchRequest request, CarsFilterSelections carsFilterSelections) {
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(START_JOB_ID, request, carsFilterSelections);
        ServiceLocator.get(JobManager.class).submitJob(job);
    }

    public static void updateSearch() {
        StreamingCarSearchBackgroundJob job = new StreamingCarSearchBackgroundJob(UPDATE_JOB_ID, null, null);
        ServiceLocator.get(JobManager.class).submitJob(job);
    }

    @Override
    protected boolean isNetworkRequired() {
        return false;
    }


    @Override
    public void storeAttributes(JobBundle persistableBundle) {
        super.storeAttributes(persistableBundle);
        // The job id is saved so the restoring constructor rebuilds the same action.
        persistableBundle.putInt(EXTRA_JOB_ID, getJobId());

        if (request == null) {
            persistableBundle.putInt(EXTRA_REQUEST, 0);
        } else {
            persistableBundle.putInt(EXTRA_REQUEST, 1);
            // The request writes its own fields, unprefixed, into the same bundle, and
            // StreamingCarSearchRequest(extras) reads them back.
            request.writeToPersistableBundle(persistableBundle);
        }

        if (preFiltering == null) {
            persistableBundle.putInt(EXTRA_PRE_FILTERING, 0);
        } else {
            persistableBundle.putInt(EXTRA_PRE_FILTERING, 1);
            preFiltering.writeToPersistableBundle(persistableBundle, PREFIX_PRE_FILTERING);
        }
    }

    @Override
    public final void handleJob(Context context, boolean isDeviceReboot) {
        // Dispatches on the id chosen by the static helper; any other id is ignored.
        switch (getJobId()) {
            case START_JOB_ID:
                SEARCH_SERVICE.startSearchInternal(request, preFiltering);
                break;
            case UPDATE_JOB_ID:
                SEARCH_SERVICE.updateSearch();
                break;
            case POSTPONE_JOB_ID:
                SEARCH_SERVICE.postponeExpiration();
                break;
            default:
                break;
        }
    }

}
