/*
 * Pairs a fixed location, set at construction, with each nearby-city list it receives, building
 * the pair that NonEmptyResultsFilter and LocationFirstResultMapper take.
 */
package com.pelratra.android.frontdoor.searchforms.car

import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.functions.Function

private class WithLocationMapper(private val location: Pair<Double, Double>) :
    Function<List<NearbyCity>, Pair<Pair<Double, Double>, List<NearbyCity>>> {
    override fun apply(t: List<NearbyCity>) = location to t
}
