package com.pelratra.android.smarty.net

import com.pelratra.android.smarty.model.NearbyCity
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Unlike the airport lookup, both coordinates are non-null, so every request carries lat and lon.
 */
interface NearbyCitiesService {

    /**
     * Loads nearby cities for provided location coordinates
     *
     * @param latitude Latitude of location coordinate
     * @param longitude Longitude of location coordinate
     * @return Nearby cities
     */
    @GET("/h/mobileapis/misc/citiesByGeoCode?mask=json")
    fun getNearbyCities(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double
    ): Single<List<NearbyCity>>
}
