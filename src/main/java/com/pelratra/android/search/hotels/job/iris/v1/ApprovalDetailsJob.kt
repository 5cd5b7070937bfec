/*
 * Attaches trip approval details to the one kind of hotel result whose id equals stayId and leaves
 * every other result as it was. The builder is seeded with the incoming search data. Its result
 * list is swapped for a mapped copy, then built, and the built state is wrapped as a plain outcome
 * by the mapper object.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.hotels.model.HotelSearchResult2
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ApprovalDetailsJob(
    private val stayId: String,
    private val approvalDetails: TripApprovalDetails?
) : Job<HotelSearchData, JobContext> {

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        if (subject == null) {
            // With no subject there is nothing to rebuild, so an outcome from the no-argument
            // constructor is returned at once.
            return Single.just(JobOutcome())
        }

        return Single
            .fromCallable { HotelSearchState.HotelSearchStateBuilder().withSearchData(subject) }
            .map { updateApprovalDetails(it) }
            .map(ApprovalResultMapper)
    }

    private fun updateApprovalDetails(builder: HotelSearchState.HotelSearchStateBuilder) = builder
        .withAllResults(builder.allResults.map { setApprovalDetails(it) })
        .build()

    private fun setApprovalDetails(hotelSearchResult: HotelSearchResult2) =
        if (hotelSearchResult.hotelId == stayId && hotelSearchResult is IrisHotelResult) {
            IrisHotelResult(
                hotelSearchResult,
                hotelSearchResult.watchState,
                approvalDetails
            )
        } else {
            hotelSearchResult
        }

    private object ApprovalResultMapper : Function<HotelSearchData, JobOutcome<HotelSearchData, JobContext>> {
        override fun apply(searchData: HotelSearchData) = JobOutcome<HotelSearchData, JobContext>(searchData)
    }
}
