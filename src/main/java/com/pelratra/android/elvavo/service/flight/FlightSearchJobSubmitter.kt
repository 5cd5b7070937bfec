package com.pelratra.android.elvavo.service.flight

import com.pelratra.android.core.jobs.JobManager
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.elvavo.filterreapply.FlightsFilterSelections
import java.util.UUID

/**
 * Every public method wraps a fixed numeric code in a StreamingFlightSearchBackgroundJob and tags
 * it with its own method name as the log source.
 */
class FlightSearchJobSubmitter(private val backgroundJobController: JobManager) {
    /**
     * Submits the given job to the background job controller.
     * Additionally it attaches the source under JOB_OBJECT_KEY to the next log message, so that it is possible to track the source of this job call.
     *
     * @param job the job to submit.
     * @param source the source call of the job containing the [StreamingFlightSearchBackgroundJob] instance.
     */
    private fun submitJob(job: StreamingFlightSearchBackgroundJob, source: String) {
        // This must run before submitJob, because the source is attached only to the next log
        // message.
        Logger.attachToNextMessage(JOB_OBJECT_KEY, source)
        backgroundJobController.submitJob(job)
    }

    fun broadcastCurrentState() {
        submitJob(
            job = StreamingFlightSearchBackgroundJob(774, null, null, false, null, null),
            source = "broadcastCurrentState",
        )
    }

    fun postponeExpiration() {
        submitJob(
            job = StreamingFlightSearchBackgroundJob(773, null, null, false, null, null),
            source = "postponeExpiration",
        )
    }

    /**
     * This is the only call that passes a caller-supplied handleExpiredOrFailedSearch; all others
     * pass false.
     */
    fun repollCurrentSearch(
        handleExpiredOrFailedSearch: Boolean,
        trackingSearchId: UUID,
    ) {
        submitJob(
            job = StreamingFlightSearchBackgroundJob(
                772,
                null,
                null,
                handleExpiredOrFailedSearch,
                trackingSearchId,
                null,
            ),
            source = "repollCurrentSearch",
        )
    }

    fun resetFilters() {
        submitJob(
            job = StreamingFlightSearchBackgroundJob(775, null, null, false, null, null),
            source = "resetFilters",
        )
    }

    /**
     * This is the only job that carries a request, pre-filtering selections and a price-check
     * search id; every other job passes null for these.
     */
    fun startSearch(
        request: StreamingFlightSearchRequest,
        preFiltering: FlightsFilterSelections? = null,
        trackingSearchId: UUID,
        priceCheckSearchId: String? = null,
    ) {
        submitJob(
            job = StreamingFlightSearchBackgroundJob(
                770,
                request,
                preFiltering,
                false,
                trackingSearchId,
                priceCheckSearchId,
            ),
            source = "startSearch",
        )
    }

    fun updateSearch() {
        submitJob(
            job = StreamingFlightSearchBackgroundJob(771, null, null, false, null, null),
            source = "updateSearch",
        )
    }

    companion object {
        private const val JOB_OBJECT_KEY = "FlightSearchJobSource"
    }
}
