/*
 * Turns a stream of errors into a stream that emits two seconds after each one, so each error
 * leads to a delayed retry with no limit.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

private object RetryOnErrorFunction : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(it: Flowable<Throwable>) = it.flatMap(RetryDelayFunction)
}
