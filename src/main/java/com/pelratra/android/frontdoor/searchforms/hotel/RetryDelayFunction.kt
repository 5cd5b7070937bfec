/*
 * Maps any error to a Flowable that emits once after two seconds; the throwable is ignored, so
 * every error gets the same delay.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher

internal object RetryDelayFunction : Function<Throwable, Publisher<out Long>> {

    override fun apply(it: Throwable) = Flowable.timer(2, TimeUnit.SECONDS)
}
