/*
 * Maps any throwable to a Flowable.timer that emits one value after two seconds, which gives a
 * fixed retry delay whatever the error.
 */
package com.pelratra.android.frontdoor.searchforms.car

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal object TwoSecondRetryDelay :
    Function<Throwable, Publisher<out Long>> {
    override fun apply(it: Throwable) = Flowable.timer(2, TimeUnit.SECONDS)
}
