/*
 * Retrofit endpoints for device sessions: reading session info, anonymous or token login with
 * form-encoded fields, and updating the session with passthrough parameters. The login calls
 * return Response so callers can inspect the HTTP status, while the other calls return the body
 * directly.
 */
package com.pelratra.android.core.session

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SessionService {

    @GET("/a/api/device/sessionInfo")
    @Headers("x-kayak-session-error-check: 401")
    suspend fun getSessionInfo(): DeviceSessionInfoResponse

    /**
     * Platform and device type are fixed in the URL query, so the field map only carries the
     * remaining form fields.
     */
    @FormUrlEncoded
    @POST("/a/api/device/session?platform=Android&deviceType=android")
    suspend fun anonymousLogin(@FieldMap fieldMap: Map<String, String>): Response<Session>

    @FormUrlEncoded
    @POST("/a/api/device/session")
    suspend fun tokenLogin(@FieldMap fieldMap: Map<String, String>): Response<Session>

    @FormUrlEncoded
    @POST("/a/api/session/update")
    @Headers(
        "x-kayak-session-error-check: result(com.pelratra.android.core.session.interceptor.endpoint.EndpointResultSessionPatternSession)"
    )
    suspend fun updateSession(@FieldMap passthroughParams: Map<String, String>): Session
}
