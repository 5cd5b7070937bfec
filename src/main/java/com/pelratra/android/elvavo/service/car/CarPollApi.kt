/*
 * Declares the two Retrofit GET calls of the V8 car poll endpoint, each returning a Single of
 * CarPollResponse. startCarSearch sends the trip itself (pickup and dropoff city, location, date
 * and hour) to open a search. pollCarSearch sends the searchid of a running search. Both calls
 * share most of the fixed query flags in the path and the same session error-check header. Both
 * also take currency, price mode, encoded filters, badges, filter history version, location and a
 * cross-sell link id.
 */
package com.pelratra.android.elvavo.service.car

import com.pelratra.android.elvavo.model.ApiVersion
import com.pelratra.android.elvavo.model.car.CarPollResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * API for Car Poll WS v8
 */
interface CarPollApi {

    /**
     * Retrofit leaves a query out of the URL when its value is null, so lat and long are only sent
     * when known.
     */
    @GET("/api/search/V8/car/poll?c=4000&nc=4000&includeopaques=true&includeTeldaVo=true&includeFilters=true&getsort=true&cheapestProviderData=true")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternSearch)")
    fun pollCarSearch(
        @Query("searchid") searchId: String,
        @Query("currency") currencyCode: String,
        @Query("filterPriceMode") filterPriceMode: String,
        @Query("fs") encodedInitialFilterState: String,
        @Query("lat") latitude: Double?,
        @Query("long") longitude: Double?,
        @Query("displayBadges") displayBadges: String,
        @Query("filterHistory") filterHistory: ApiVersion,
        @Query("draleVikTypes") draleVikTypes: String,
        @Query("xsLinkId") crossSellLinkId: String
    ): Single<CarPollResponse>


    /**
     * The fixed query matches the poll call's query plus one extra flag. driverAge, like lat and
     * long, is dropped from the URL when null.
     */
    @GET("/api/search/V8/car/poll?c=4000&nc=4000&includeopaques=true&includeTeldaVo=true&includeFilters=true&getsort=true&whiskyOptimized=true&cheapestProviderData=true")
    @Headers("x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternSearch)")
    fun startCarSearch(
        @Query("originCtid") pickupCityId: String,
        @Query("originLocation") originLocation: String,
        @Query("pickup_date_canon") pickupDatestamp: String,
        @Query("pickup_hour") pickupHourOfDay: Int,
        @Query("destinationCtid") dropoffCityId: String,
        @Query("destinationLocation") dropoffLocation: String,
        @Query("dropoff_date_canon") dropoffDatestamp: String,
        @Query("dropoff_hour") dropoffHourOfDay: Int,
        @Query("driverAge") driverAge: Int?,
        @Query("currency") currencyCode: String,
        @Query("filterPriceMode") filterPriceMode: String,
        @Query("fs") encodedInitialFilterState: String,
        @Query("xsLinkId") crossSellId: String,
        @Query("lat") latitude: Double?,
        @Query("long") longitude: Double?,
        @Query("pageType") pageType: String,
        @Query("displayBadges") displayBadges: String,
        @Query("filterHistory") filterHistory: ApiVersion,
        @Query("draleVikTypes") draleVikTypes: String
    ): Single<CarPollResponse>
}
