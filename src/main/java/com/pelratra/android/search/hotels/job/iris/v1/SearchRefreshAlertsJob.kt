/*
 * Refreshes price alerts as a side effect and emits an outcome carrying no search data, leading to
 * the optional next job; the subject is ignored.
 */
package com.pelratra.android.search.hotels.job.iris.v1

import com.pelratra.android.core.executor.Job
import com.pelratra.android.core.executor.JobOutcome
import com.pelratra.android.search.hotels.model.HotelSearchData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

class SearchRefreshAlertsJob constructor(private val next: Job<HotelSearchData, JobContext>? = null) : Job<HotelSearchData, JobContext> {

    override fun generate(context: JobContext, subject: HotelSearchData?): Single<JobOutcome<HotelSearchData, JobContext>> {
        // The flag is read when generate is called; when set, the refresh runs as a coroutine on
        // the context's IO dispatcher, otherwise fetchPriceAlerts runs synchronously on
        // subscription.
        return if (context.appConfig.Feature_Price_Alerts_Iris_V2()) {
            rxSingle(context.dispatcher.io) { context.priceAlertsV2Repository.refreshPriceAlerts() }
                .map { JobOutcome<HotelSearchData, JobContext>(purgeBeforeNext = false, next = next) }
        } else {
            Completable.fromAction { context.priceAlertsRepository.fetchPriceAlerts() }
                .andThen(Single.just(JobOutcome<HotelSearchData, JobContext>(purgeBeforeNext = false, next = next)))
        }
    }
}
