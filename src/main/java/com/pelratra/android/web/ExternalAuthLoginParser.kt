/*
 * Parses a deep link URI and reports whether it is this app's external sign-in redirect and, if
 * so, the token and server details it carries. A URI counts as the redirect only when its scheme,
 * authority and path equal the configured scheme followed by "://externalAuthentication". The
 * token and server details are filled in only when all four query parameters are present and
 * non-empty.
 */
package com.pelratra.android.web

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.server.ExternalAuthServerInfo
import com.pelratra.android.core.util.Logger
import java.util.Locale

class ExternalAuthLoginParser(
    private val buildConfigHelper: AppConfiguration
) {
    companion object {
        const val SIGN_IN_PATH = "externalAuthentication"
        const val KEY_TOKEN = "token"
        const val KEY_HOST = "host"
        const val KEY_COUNTRY_CODE = "countryCode"
        const val KEY_COUNTRY_NAME = "countryName"
    }

    /**
     * Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs such as
     * "mailto:x", so that case is logged and treated as a missing parameter.
     */
    private fun Uri.getParam(key: String): String? {
        return try {
            getQueryParameter(key)
        } catch (e: UnsupportedOperationException) {
            Logger.crashlytics(e)
            null
        }
    }

    fun parseExternalAuthLogin(uriToParse: String): UriParseResponse {
        val uri = Uri.parse(uriToParse)
        // Query and fragment are left out, so only scheme, authority and path take part in the
        // match below.
        val uriBase = "${uri.scheme}://${uri.authority}${uri.path}"
        // Exact string equality, so any extra path segment or a different scheme makes the URI not
        // a redirect.
        val isExternalAuth = buildConfigHelper.externalAuthScheme + "://" + SIGN_IN_PATH == uriBase
        var uriInfo: ExternalAuthLoginInfo? = null

        if (isExternalAuth) {
            val token = uri.getParam(KEY_TOKEN)
            val host = uri.getParam(KEY_HOST)
            val countryCode = uri.getParam(KEY_COUNTRY_CODE)
            val countryName = uri.getParam(KEY_COUNTRY_NAME)
            // If any value is null or empty, uriInfo stays null while isExternalAuth stays true,
            // so the redirect is recognised but carries no login data.
            if (!(token.isNullOrEmpty() ||
                    host.isNullOrEmpty() ||
                    countryCode.isNullOrEmpty() ||
                    countryName.isNullOrEmpty())
            ) {
                // The country code is lowercased with the root locale, e.g. "KR" becomes "kr", and
                // passed on as the server's locale.
                val locale = countryCode.lowercase(Locale.ROOT)
                val server = ExternalAuthServerInfo(host, locale, countryName)
                uriInfo = ExternalAuthLoginInfo(token, server)
            }
        }
        return UriParseResponse(isExternalAuth, uriInfo)
    }
}
