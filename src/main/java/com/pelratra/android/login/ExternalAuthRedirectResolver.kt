/*
 * Finds the server for a business login by requesting a redirect URL without following it and
 * reading its Location header. It also switches the app to a given external auth server through
 * ServerLifecycle. The lookup is a Maybe that runs on the IO scheduler and completes empty when
 * redirect URLs are off in the app configuration, when the response is not a redirect, or when no
 * location header is present.
 */
package com.pelratra.android.login

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.server.ExternalAuthServerInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import okhttp3.OkHttpClient
import okhttp3.Request
import server.ServerLifecycle
import schedulers.SchedulersProvider

class ExternalAuthRedirectResolver(
    private val appStateServerController: ServerLifecycle,
    private val schedulers: SchedulersProvider,
    private val okHttpClientProvider: NetworkConfig,
    private val buildConfigHelper: AppConfiguration,
) : BusinessServerSwitchService {

    override fun extractServerFromBusinessRedirectUrl(businessRedirectUrl: String): Maybe<String> {
        // When redirect URLs aren't used, no request is built and Maybe.empty() is returned.
        return if (buildConfigHelper.isLoginRedirectUrlUsed) {
            // The redirect must not be followed, so that its location header can be read
            val okHttpClient = okHttpClientProvider.provideOkHttpClient(isRedirectsFollowed = false)
            val request = Request.Builder().url(businessRedirectUrl).build()
            // fromCallable defers the network call until subscription, and it completes the Maybe
            // empty when readRedirectLocation returns null.
            Maybe.fromCallable { readRedirectLocation(okHttpClient, request) }
                .subscribeOn(schedulers.io())
        } else {
            Maybe.empty()
        }
    }

    private fun readRedirectLocation(okHttpClient: OkHttpClient, request: Request): String? {
        // use closes the response once the header has been read, whether the block returns
        // normally or throws.
        return FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request)).use { response ->
            if (response.isRedirect) {
                // Names are compared ignoring case, so "Location" and "location" both match, and
                // the first matching name is used.
                val locationHeaderKey = response.headers.names()
                    .firstOrNull { it.equals(LOCATION_HEADER, ignoreCase = true) }

                locationHeaderKey?.let { response.header(it) }
            } else {
                null
            }
        }
    }

    override fun switchHost(serverInfo: ExternalAuthServerInfo): Completable {
        return appStateServerController.onLogin(serverInfo.host, serverInfo.countryCode, serverInfo.countryName)
    }

    companion object {
        private const val LOCATION_HEADER = "location"
    }
}
