/*
 * Declares the Retrofit endpoints that send a device's push token to the backend: a form-encoded
 * call returning a parsed response, and a JSON-body call that only reports completion or error.
 */
package com.pelratra.android.push

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface PushTokenApi {

    /**
     * The custom header value differs between the two calls: 401 here, iris below.
     */
    @Headers("x-kayak-session-error-check: 401")
    @FormUrlEncoded
    @POST("/a/api/device/updatepushtoken?deviceType=android")
    fun updatePushToken(
            @Field("udid") deviceUDID: String,
            @Field("secureHash") secureHash: String,
            @Field("appId") appId: String,
            @Field("appDist") appDistribution: String,
            @Field("pushToken") pushToken: String,
            @Field("swrveUserId") swrveUserId: String
    ): Single<PushTokenResponse>

    @POST("/i/api/device/pushtoken/v1/updateToken")
    @Headers("x-kayak-session-error-check: iris")
    fun updatePushTokenV2(@Body request: UpdatePushTokenV2Request): Completable
}
