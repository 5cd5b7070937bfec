/*
 * Captures the Location header of redirect responses and returns every response unchanged.
 */
package com.pelratra.android.common.linking.hermes

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Used for intercepting redirect location.
 */
class RedirectLocationInterceptor : Interceptor {
    /**
     * Stays null until a redirect is seen, and non-redirect responses leave it as it is.
     */
    var redirectLocation: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isRedirect) {
            redirectLocation = response.header("Location") ?: response.header("location")
        }
        return response
    }
}
