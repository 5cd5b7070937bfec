package com.pelratra.android.core.lannenex.service

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's tracking endpoint: takes a batch of events, {"headers":{...},"events":[...]}.
 */
interface LannenexTrackingApi {
    @POST("/i/api/tracking/v1/events")
    suspend fun recordTracking(@Body body: RequestBody)
}
