package com.pelratra.android.core.net.client

import retrofit2.Response

object ClientUtils {

    /** The body text of a response: the error body of a failed call, else the raw body; null when there is none. */
    @JvmStatic
    fun extractRawBody(response: Response<*>): String? =
        if (response.isSuccessful) response.raw().body?.string() else response.errorBody()?.string()
}
