package com.pelratra.android.core.net.client

import app.settings.ApplicationSettings
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's user agent from its settings on every request, in place of OkHttp's default.
 */
class AppSettingsInterceptor(private val applicationSettings: ApplicationSettings) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", applicationSettings.userAgent)
                .build())
    }
}
