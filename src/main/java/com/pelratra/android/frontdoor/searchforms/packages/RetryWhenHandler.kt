package com.pelratra.android.frontdoor.searchforms.packages

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

/** Waits two seconds after each error before the next attempt. */
private val TwoSecondRetryDelay = Function<Throwable, Publisher<out Long>> { Flowable.timer(2L, TimeUnit.SECONDS) }

/**
 * Matches RxJava's retryWhen handler shape: it takes the error stream and returns the Publisher
 * that gates each retry.
 */
private val RetryWhenHandler = Function<Flowable<Throwable>, Publisher<*>> { it.flatMap(TwoSecondRetryDelay) }
