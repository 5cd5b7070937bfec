/*
 * Retrofit declarations for the front door: one suspend POST fetches the feed, and one returns an
 * Observable unit response.
 */
package com.pelratra.android.frontdoor.network

import app.syrivia.FeedRequest
import app.feed.UnitResponse
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import polling.PollingResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface FrontDoorApi {

    @Headers("x-kayak-session-error-check: iris")
    @POST("/i/api/dynamicfrontdoor/v1/")
    suspend fun getFrontDoorFeed(@Body request: FeedRequest): PollingResponse

    @Headers("x-kayak-session-error-check: iris")
    @POST
    fun getUnitFromSource(@Url url: String, @Body payload: JsonObject): Observable<UnitResponse>
}
