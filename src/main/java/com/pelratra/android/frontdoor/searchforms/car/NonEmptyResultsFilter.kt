/*
 * Rx predicate that lets a location-and-cities pair through only when its nearby city list has
 * entries.
 */
package com.pelratra.android.frontdoor.searchforms.car

import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.functions.Predicate

private object NonEmptyResultsFilter :
    Predicate<Pair<Pair<Double, Double>, List<NearbyCity>>> {
    override fun test(it: Pair<Pair<Double, Double>, List<NearbyCity>>) = it.second.isNotEmpty()
}
