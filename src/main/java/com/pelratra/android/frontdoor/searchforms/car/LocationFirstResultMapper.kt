/*
 * Turns a location paired with nearby cities into the location plus the first city, or null when
 * the list is empty.
 */
package com.pelratra.android.frontdoor.searchforms.car

import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.functions.Function

private object LocationFirstResultMapper :
    Function<Pair<Pair<Double, Double>, List<NearbyCity>>, Pair<Pair<Double, Double>, NearbyCity?>> {
    override fun apply(t: Pair<Pair<Double, Double>, List<NearbyCity>>) =
        t.first to t.second.firstOrNull()
}
