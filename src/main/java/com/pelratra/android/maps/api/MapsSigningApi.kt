/*
 * Retrofit endpoint that posts a SignedUrlRequest body and emits a single SignedUrlResponse.
 */
package com.pelratra.android.maps.api

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface MapsSigningApi {

    @POST("/i/api/signing/v1/maps")
    fun getSignedUrl(@Body request: SignedUrlRequest): Single<SignedUrlResponse>
}
