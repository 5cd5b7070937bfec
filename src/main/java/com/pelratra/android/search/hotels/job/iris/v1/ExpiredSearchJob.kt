/*
 * Rebuilds a search whose status is SEARCH_CLIENT_EXPIRED as a finished search, then hands off to
 * SearchExpirationJob; any other subject yields an empty outcome.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import io.reactivex.rxjava3.core.Single

class ExpiredSearchJob : Job<HotelSearchData, JobContext> {

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        if (subject != null && subject.status == SearchState.SEARCH_CLIENT_EXPIRED) {
            // Built lazily on subscription: the subject's data is copied and only the status is
            // replaced.
            return Single.fromSupplier {
                HotelSearchState.HotelSearchStateBuilder()
                    .withSearchData(subject)
                    .withStatus(getNewNonExpiredStatus(subject))
                    .build()
            }.map { JobOutcome(it, false, SearchExpirationJob(true)) }
        }
        return Single.just(JobOutcome())
    }

    /**
     * Called only for expired subjects, so it returns SEARCH_FINISHED there; other statuses would
     * pass through unchanged.
     */
    private fun getNewNonExpiredStatus(subject: HotelSearchData): SearchState {
        return if (subject.status == SearchState.SEARCH_CLIENT_EXPIRED
        ) SearchState.SEARCH_FINISHED else subject.status
    }
}
