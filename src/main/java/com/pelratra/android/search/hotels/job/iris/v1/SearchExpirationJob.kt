/*
 * This delayed job expires a hotel search on the client after a wait. getDelay gives the wait: 60
 * minutes, or 5 when isPostponeExpiration is set. generate then rebuilds the search data with a
 * recomputed status and the refresh-update flag cleared, and wraps it as a plain outcome. A null
 * or idle search produces an empty outcome and nothing is changed.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.DelayedJob
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SearchState
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

class SearchExpirationJob(private val isPostponeExpiration: Boolean = false) : DelayedJob<HotelSearchData, JobContext> {

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        // An idle search has nothing to expire. The enum is compared by identity, which works for
        // enum constants.
        if (subject == null || subject.status === SearchState.IDLE) {
            return Single.just(JobOutcome())
        }

        return Single.fromCallable { HotelSearchState.HotelSearchStateBuilder()
                .withSearchData(subject)
                .withStatus(getNewExpirationStatus(subject))
                .withIsRefreshUpdate(false)
                .build() }
                .map(ExpirationResultMapper)
    }

    /**
     * The subject is ignored. For example, a job built with true yields Pair(5, MINUTES), and the
     * default yields Pair(60, MINUTES).
     */
    override fun getDelay(subject: HotelSearchData?): Pair<Long, TimeUnit> {
        return Pair(getExpirationTimeInMinutes().toLong(), TimeUnit.MINUTES)
    }

    private fun getExpirationTimeInMinutes(): Int {
        return if (isPostponeExpiration) {
            5
        } else {
            60
        }
    }

    // Searches still in progress or finished are marked as expired on the client; other states stay as they are
    private fun getNewExpirationStatus(search: HotelSearchData) = when (search.status) {
        // States not listed, such as SEARCH_CLIENT_EXPIRED itself, fall through and keep their
        // status. This means running the job twice changes nothing more.
        SearchState.SEARCH_REQUESTED, SearchState.SEARCH_FINISHED, SearchState.SEARCH_FIRST_PHASE_FINISHED, SearchState.REPOLL_REQUESTED -> SearchState.SEARCH_CLIENT_EXPIRED
        else -> search.status
    }

    private object ExpirationResultMapper : Function<HotelSearchData, JobOutcome<HotelSearchData, JobContext>> {
        override fun apply(searchData: HotelSearchData) = JobOutcome<HotelSearchData, JobContext>(searchData)
    }
}
