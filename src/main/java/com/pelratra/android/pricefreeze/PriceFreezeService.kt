package com.pelratra.android.pricefreeze

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The travel service's price freeze lookup: a purchased freeze, found by its id and the email
 * address it was bought with.
 */
interface PriceFreezeService {

    @GET("/a/api/pricefreeze/v1/lookup")
    suspend fun lookUpPriceFreeze(
        @Query("priceFreezeId") priceFreezeId: String,
        @Query("email") email: String,
    ): PurchasedPriceFreeze
}
