package com.pelratra.android.frontdoor.searchforms.car

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

// Retry handler: every error is answered with a two second delay before resubscribing.
private object RetryDelayFactory : Function<Flowable<Throwable>, Publisher<*>> {
    /**
     * Each error maps to its own timer, and that timer's single tick triggers the resubscribe.
     */
    override fun apply(it: Flowable<Throwable>) = it.flatMap(TwoSecondRetryDelay)
}
