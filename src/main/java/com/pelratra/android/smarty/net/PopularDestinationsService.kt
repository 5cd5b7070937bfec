package com.pelratra.android.smarty.net

import com.pelratra.android.smarty.net.po.PopularDestinationResult
import com.pelratra.android.smarty.net.po.PopularFlightDestination
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Popular flight and stay destinations from an origin airport, shown in the place autocomplete
 * before anything is typed.
 */
interface PopularDestinationsService {

    @GET("/a/api/popular/flights")
    fun getPopularFlights(@Query("origin") airportCode: String): Single<List<PopularFlightDestination>>

    @GET("/a/api/popular/hotels")
    fun getPopularHotels(
        @Query("origin") airportCode: String,
        @Query("currency") currencyCode: String?,
    ): Single<List<PopularDestinationResult>>
}
