/*
 * Emits each airport code in a set as one Observable item, in the set's iteration order, for
 * flatMapObservable.
 */
package com.pelratra.android.linking

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

internal object AirportCodesFlattener : Function<Set<String>, ObservableSource<out String>> {
    override fun apply(t: Set<String>): ObservableSource<out String> {
        return Observable.fromIterable(t)
    }
}
