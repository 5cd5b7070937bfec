/*
 * Applies a new sort to the hotel search state, but only when the subject is an Iris
 * HotelSearchState with a non-null hotelIdList. A builder seeded from the subject is passed to the
 * context's dataMapping.changeSorting and then built. The resulting outcome never names a next
 * job.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState as IrisHotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState.HotelSearchStateBuilder
import io.reactivex.rxjava3.core.Single

class SearchSetSortJob(
    private val newSort: SortType,
) : Job<HotelSearchData, JobContext> {

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        // If the subject already has newSort, no new state is built and the default JobOutcome is
        // returned.
        if (subject != null && (subject.sort != newSort)) {
            if ((subject as? IrisHotelSearchData)?.hotelIdList != null) {
                return Single.fromCallable {
                    return@fromCallable HotelSearchStateBuilder()
                        .withSearchData(subject)
                }.map { builder ->
                    context.dataMapping.changeSorting(newSort, builder)
                    return@map builder.build()
                }.map { JobOutcome(it) }
            }
        }
        return Single.just(JobOutcome())
    }
}
