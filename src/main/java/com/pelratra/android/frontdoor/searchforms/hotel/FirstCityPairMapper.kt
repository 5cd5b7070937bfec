/*
 * RxJava mapper that keeps the location and replaces its nearby-city list with that list's first
 * city.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.functions.Function

private object FirstCityPairMapper : Function<Pair<LatLng, List<NearbyCity>>, Pair<LatLng, NearbyCity>> {

    /**
     * first() throws NoSuchElementException on an empty list, so the list must be non-empty.
     */
    override fun apply(pair: Pair<LatLng, List<NearbyCity>>) =
        pair.first to pair.second.first()
}
