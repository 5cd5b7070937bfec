/*
 * Defines a Retrofit endpoint that posts one multipart file part and emits the decoded price check
 * response through an RxJava Single.
 */
package com.pelratra.android.pricecheck

import io.reactivex.rxjava3.core.Single
import pricecheckmodel.PriceCheckResponse
import okhttp3.MultipartBody
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit API for Price Check
 */
interface PriceCheckApi {

    /**
     * This fixed header is sent on every upload call.
     */
    @Headers("x-kayak-session-error-check: iris")
    @Multipart
    @POST("/i/api/pricecheck/v1/flights")
    fun uploadPicturePriceCheck(@Part file: MultipartBody.Part): Single<PriceCheckResponse>

}
