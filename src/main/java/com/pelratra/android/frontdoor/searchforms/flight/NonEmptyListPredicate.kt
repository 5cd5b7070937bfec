/*
 * RxJava predicate passing only airport lists that contain at least one element.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import io.reactivex.rxjava3.functions.Predicate
import com.pelratra.android.smarty.model.Airport

internal object NonEmptyListPredicate : Predicate<List<Airport>> {
    override fun test(t: List<Airport>) = t.isNotEmpty()
}
