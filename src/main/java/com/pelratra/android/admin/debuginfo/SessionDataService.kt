package com.pelratra.android.admin.debuginfo

import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * Reads the device session as the server holds it, for the debug information screen.
 */
interface SessionDataService {

    /**
     * The raw answer body, shown as it comes.
     */
    @GET("/a/api/device/sessionInfo")
    suspend fun getSessionData(): ResponseBody
}
