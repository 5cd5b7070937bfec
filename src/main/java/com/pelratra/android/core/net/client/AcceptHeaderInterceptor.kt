package com.pelratra.android.core.net.client

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds an accept header when absent to all http requests
 */
class AcceptHeaderInterceptor : Interceptor {

    companion object {
        private const val ACCEPT_HEADER = "Accept"
        private const val ACCEPT_ALL = "*/*"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Only a missing header triggers the rewrite; a request that already has Accept with any
        // value goes on unchanged.
        val modifiedRequest = if (originalRequest.header(ACCEPT_HEADER) == null) {
            originalRequest.newBuilder()
                    .addHeader(ACCEPT_HEADER, ACCEPT_ALL)
                    .build()
        } else {
            originalRequest
        }
        return chain.proceed(modifiedRequest)
    }

}
