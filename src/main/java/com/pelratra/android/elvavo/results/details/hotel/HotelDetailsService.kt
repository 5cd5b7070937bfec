/*
 * Retrofit interface that loads one hotel's details within an existing search and returns them as
 * a single-emission Rx stream. The path already carries showlogos=true, and the remaining options
 * are appended as query parameters. A header names the session error check to apply to the result.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.elvavo.model.hotel.HotelDetailsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HotelDetailsService {

    @GET("/api/search/V8/hotel/detail?showlogos=true")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternSearch)")
    fun fetchHotelDetails(
        @Query("searchid") searchId: String?,
        @Query("resultid") hotelId: String?,
        @Query("currency") currency: String?,
        @Query("sortpricemode") sortPriceMode: String?,
        @Query("explodedBookingOptions") explodedBookingOptions: Boolean,
        @Query("includeRoomGroups") includeRoomGroups: Boolean,
        @Query("privateLockedBookingOptions") requestPrivateLockedBookingOptions: Boolean
    ): Single<HotelDetailsResponse>
}
