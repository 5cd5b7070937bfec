package com.pelratra.android.core.net.client

import com.pelratra.android.preferences.ReadablePreferences
import okhttp3.Interceptor
import okhttp3.Response
import server.ServerConfigProvider

/**
 * Adds the selected server's country code as a header to each request while business trip mode is enabled.
 */
class BusinessTripCountryInterceptor(private val coreSettings: ReadablePreferences, private val serverMonitor: ServerConfigProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The setting is read on every request, so toggling business trip mode takes effect
        // without rebuilding the client. The country code is lowercased, e.g. "US" is sent as
        // "us".
        return if (coreSettings.isBusinessTripMode) {
            chain.proceed(chain.request().newBuilder()
                    .addHeader("X-Kayak-Country-Code", serverMonitor.selectedServer().countryCode.lowercase())
                    .build())
        } else {
            chain.proceed(chain.request())
        }
    }

}
