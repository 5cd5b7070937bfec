/*
 * Declares Retrofit endpoints for the static country data and the user's payment management info,
 * both as GETs. A form POST marks a card as preferred by its pciId, which is sent as ccID and
 * answered with a Boolean.
 */
package com.pelratra.android.profile.payments.edit

import com.pelratra.android.profile.models.PaymentManagementInfo
import com.pelratra.android.whisky.common.model.api.WhiskyStaticInfoResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface PaymentInfoApi {

    @Headers("x-kayak-session-error-check: 401")
    @GET("/api/staticdata/whiskyStaticInfo/v1")
    fun fetchCountriesList(): Single<WhiskyStaticInfoResponse>

    @Headers("x-kayak-session-error-check: 401")
    @GET("/api/whisky/V1/userPaymentData")
    fun fetchPaymentManagementInfo(): Single<PaymentManagementInfo>

    @Headers("x-kayak-session-error-check: 401")
    @POST("/api/whisky/V1/cc/savePreferred")
    @FormUrlEncoded
    fun setCardPreferred(@Field("ccID") pciId: String): Single<Boolean>
}
