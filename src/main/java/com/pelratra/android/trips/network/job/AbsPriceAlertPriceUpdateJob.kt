package com.pelratra.android.trips.network.job

import com.pelratra.android.core.jobs.stateful.StatefulBackgroundJob
import com.pelratra.android.trips.network.TripsSaveForLaterService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A base class meant to embed common behavior of worker jobs related to updating the price
 * data associated with a trip.
 */
abstract class AbsPriceAlertPriceUpdateJob(jobId: Int) : StatefulBackgroundJob<PriceUpdateState>(jobId), KoinComponent {

    /**
     * Resolved through Koin on every read, so the job never holds a service instance as its own
     * state.
     */
    val retrofitService: TripsSaveForLaterService
        get() = get()
}
