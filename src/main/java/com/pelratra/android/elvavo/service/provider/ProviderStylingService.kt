/*
 * Retrofit endpoints for the styling script map at a fixed path and for the raw body at any URL.
 */
package com.pelratra.android.elvavo.service.provider

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ProviderStylingService {

    @get:GET("/i/api/stylingScriptUrls/v1/")
    @get:Headers("x-kayak-session-error-check: iris")
    val stylingScriptMap: Single<ProviderStylingResponse>

    @GET
    fun getStylingScript(@Url url: String): Single<ResponseBody>
}
