package com.pelratra.android.smarty.net

import com.pelratra.android.smarty.model.Airport
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both coordinates are nullable here. Retrofit leaves out a query parameter whose value is null,
 * so a request may be sent without lat or lon.
 */
interface NearbyAirportsService {

    /**
     * Loads nearby airports for provided location coordinates
     *
     * @param latitude Latitude of location coordinate
     * @param longitude Longitude of location coordinate
     * @param isMetroCodesIgnored Whether metro codes are ignored
     * @return Nearby airports
     */
    @GET("/a/api/airports/v2/airportsByGeoCode?mask=json")
    fun getNearbyAirports(
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("ignoreMetros") isMetroCodesIgnored: Boolean
    ): Single<List<Airport>>
}
