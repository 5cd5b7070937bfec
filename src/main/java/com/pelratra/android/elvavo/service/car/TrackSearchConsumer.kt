/*
 * Adapts CarSearchTracker to an RxJava Consumer by passing every poll response unchanged to
 * trackSearch.
 */
package com.pelratra.android.elvavo.service.car

import com.pelratra.android.elvavo.model.car.CarPollResponse
import io.reactivex.rxjava3.functions.Consumer

internal class TrackSearchConsumer(tracker: CarSearchTracker) : Consumer<CarPollResponse> {
    private val tracker: CarSearchTracker

    init {
        this.tracker = tracker
    }

    override fun accept(response: CarPollResponse) {
        tracker.trackSearch(response)
    }
}
