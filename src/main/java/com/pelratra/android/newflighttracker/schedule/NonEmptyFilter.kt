/*
 * Rx predicate that passes only non-empty airport lists, so ClosestAirportMapper after it never
 * reads an empty one.
 */
package com.pelratra.android.newflighttracker.schedule

import io.reactivex.rxjava3.functions.Predicate
import com.pelratra.android.smarty.model.Airport

internal object NonEmptyFilter:Predicate<List<Airport>> {
    override fun test(t: List<Airport>): Boolean = !t.isEmpty()
}
