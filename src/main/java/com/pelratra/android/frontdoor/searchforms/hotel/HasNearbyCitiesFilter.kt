/*
 * RxJava predicate that passes a location with its nearby cities only when the city list is
 * non-empty.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.functions.Predicate

private object HasNearbyCitiesFilter : Predicate<Pair<LatLng, List<NearbyCity>>> {

    override fun test(pair: Pair<LatLng, List<NearbyCity>>) =
        pair.second.isNotEmpty()
}
