/*
 * RxJava mapper returning the first airport; an empty list makes first() throw
 * NoSuchElementException.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.smarty.model.Airport

internal object FirstSmartyItemMapper : Function<List<Airport>, Airport> {
    override fun apply(t: List<Airport>) = t.first()
}
