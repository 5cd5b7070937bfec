/*
 * Declares the business cart endpoints as Retrofit calls, each returning an RxJava Single with the
 * parsed response. All of them share one fixed header and the base path below.
 */
package com.pelratra.android.trips.savetotrips.repository

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit Service interface for Cart operations
 */
interface CartApiService {

    @Headers("x-kayak-session-error-check: iris")
    @POST("$BASE_PATH/addItem")
    fun addItemToCart(
        @Body request: AddItemRequest
    ): Single<AddItemResponse>

    /**
     * A POST with no body: the trip to clear is sent only as a query parameter.
     */
    @Headers("x-kayak-session-error-check: iris")
    @POST("$BASE_PATH/removeItems")
    fun deleteCartItems(
        @Query("encodedTripId") tripId: String
    ): Single<CartItemRemovalResponse>

    @Headers("x-kayak-session-error-check: iris")
    @DELETE("$BASE_PATH/removeItem")
    fun deleteCartItem(
        @Query("tripEventId") tripEventId: Int
    ): Single<CartItemRemovalResponse>

    /**
     * Retrofit drops a null query value, so passing null sends the request without
     * loadMostRecentlyOnly.
     */
    @Headers("x-kayak-session-error-check: iris")
    @GET("$BASE_PATH/findActiveCarts")
    fun findActiveCarts(
        @Query("loadMostRecentlyOnly") loadRecentOnly: Boolean?
    ): Single<ActiveCartsResponse>

    @Headers("x-kayak-session-error-check: iris")
    @POST("$BASE_PATH/moveItems")
    fun moveItems(
        @Body request: MoveItemsRequest
    ): Single<MoveItemsResponse>

    companion object {
        // This must be a compile-time constant so it can be interpolated into the annotation paths
        // above.
        private const val BASE_PATH = "/i/api/business/cart/v1"
    }
}
