/*
 * Declares the Retrofit endpoints for listing, editing, creating, deleting and renewing price
 * alerts, each returned as an RxJava type. Every endpoint sends the same session error check
 * header with the value 401. The list call uses query parameters, edit and create send request
 * bodies, and delete and renew send form-encoded fields.
 */
package com.pelratra.android.pricealerts.repo

import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertCreationRequest
import com.pelratra.android.pricealerts.model.PriceAlertEditRequest
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Price Alerts API service.
 */
interface PriceAlertsRetrofitService {

    /**
     * The fixed query string always asks for expired, hotel and price-drop alerts, and Retrofit
     * omits hermesxp from the URL when it is null.
     */
    @GET("/a/api/alert/list?includeExpired=true&includeHotels=true&includePriceDropAlerts=true")
    @Headers("x-kayak-session-error-check: 401")
    fun fetchPriceAlertsList(
            @Query("curCode") currencyCode: String,
            @Query("udid") deviceId: String,
            @Query("hermesxp") hermesXP: String?
    ): Single<List<PriceAlert>>

    /**
     * @return the edited alert.
     */
    @POST("/a/api/alert/edit")
    @Headers("x-kayak-session-error-check: 401")
    fun editPriceAlert(@Body request: PriceAlertEditRequest): Single<PriceAlert>

    @POST("/a/api/alert/create")
    @Headers("x-kayak-session-error-check: 401")
    fun createPriceAlert(@Body request: PriceAlertCreationRequest): Single<PriceAlert>

    /**
     * Delete yields only completion or an error, with no alert in the response.
     */
    @FormUrlEncoded
    @POST("/a/api/alert/delete")
    @Headers("x-kayak-session-error-check: 401")
    fun removePriceAlert(@Field("alertId") alertId: String): Completable

    @FormUrlEncoded
    @POST("/a/api/alert/renew")
    @Headers("x-kayak-session-error-check: 401")
    fun renewPriceAlert(
            @Field("alertId") alertId: String,
            @Field("currencyCode") currencyCode: String
    ): Single<PriceAlert>

}
