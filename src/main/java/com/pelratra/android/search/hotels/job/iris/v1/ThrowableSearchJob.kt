/*
 * Turns the stored throwable into an error search state and ignores the subject. Inside
 * fromCallable, it reads whether the device is offline and logs the throwable to crashlytics. It
 * then asks the context's data mapping for an error and builds a state that holds the error and
 * the offline flag. The outcome passes true as its second argument, as EmptySearchJob does.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.hotels.model.HotelSearchData
import com.pelratra.android.search.iris.v1.hotels.model.HotelSearchState
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ThrowableSearchJob(private val throwable: Throwable) : Job<HotelSearchData, JobContext> {

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        // fromCallable defers the offline check and the logging until subscription, so each
        // subscription repeats them.
        return Single.fromCallable { map(throwable, context) }.map(ErrorResultMapper)
    }

    private fun isOffline(context: JobContext) = context.networkStateManager.isDeviceOffline

    private fun map(throwable: Throwable, context: JobContext): HotelSearchData {
        // The flag is read once, so the mapped error and the built state see the same value.
        val isOffline = isOffline(context)
        Logger.crashlytics(throwable)
        val error = context.dataMapping.mapThrowable(isOffline, throwable)
        return HotelSearchState.HotelSearchStateBuilder().withError(error, isOffline).build()
    }

    private object ErrorResultMapper : Function<HotelSearchData, JobOutcome<HotelSearchData, JobContext>> {
        override fun apply(searchData: HotelSearchData) = JobOutcome<HotelSearchData, JobContext>(searchData, true)
    }
}
