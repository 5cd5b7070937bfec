/*
 * RxJava mapper that pairs each received list of nearby cities with a LatLng built from the
 * coordinates given at construction, giving the pair that the non-empty filter and first-city
 * mapper take.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.functions.Function

private class NearbyCitiesPairMapper(
    private val latitude: Double,
    private val longitude: Double
) : Function<List<NearbyCity>, Pair<LatLng, List<NearbyCity>>> {

    override fun apply(nearbyCities: List<NearbyCity>) =
        LatLng(latitude, longitude) to nearbyCities
}
