/*
 * Builds a fresh, empty search state without reading the context or the subject. It wraps that
 * state in an outcome whose second constructor argument is true.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class EmptySearchJob : Job<HotelSearchData, JobContext> {

    override fun generate(context: JobContext,
                          subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        return Single.fromCallable { HotelSearchState.HotelSearchStateBuilder().build() }
                .map(EmptyResultMapper)
    }

    private object EmptyResultMapper : Function<HotelSearchData, JobOutcome<HotelSearchData, JobContext>> {
        /**
         * The approval and expiration mappers leave out the second argument, but this one passes
         * true, as the error mapper in ThrowableSearchJob does.
         */
        override fun apply(searchData: HotelSearchData) = JobOutcome<HotelSearchData, JobContext>(searchData, true)
    }
}
