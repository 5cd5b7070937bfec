package com.pelratra.android.dateselector.calendar.net

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The car price heat map beside the buzz calendars: per date, a price colour and average price.
 */
interface CarPriceHeatMapService {

    @GET("/api/search/buzzCalendar/cars/{pickupLocId}")
    fun getCarPriceHeatMapData(
        @Path("pickupLocId") pickupLocId: String,
        @Query("dropoffLocId") dropoffLocId: String?,
        @Query("carClass") carClass: String?,
        @Query("currency") currency: String?,
        @Query("locale") locale: String?,
    ): Single<CarPriceHeatMapResponse>
}
