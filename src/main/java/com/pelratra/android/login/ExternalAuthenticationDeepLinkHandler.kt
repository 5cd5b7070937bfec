/*
 * Recognizes and parses the external sign-in deep link that arrives after an external
 * authentication challenge has been started. isRecognizedDeepLink accepts a URI only while a
 * stored challenge exists whose timeout has not passed, and only when the URI has the configured
 * scheme, the expected host, no path segments and all four query parameters non-blank.
 * parseRecognizedDeepLink then consumes the stored challenge and merges its fields with the query
 * parameters into one action. Recognition must be checked first, because parsing fails when no
 * challenge is stored.
 */
package com.pelratra.android.login

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.parser.GenericDeepLinkParser
import com.pelratra.android.core.server.ExternalAuthServerInfo
import com.pelratra.android.preferences.MutablePreferences
import app.settings.ApplicationSettings
import com.pelratra.android.web.ExternalAuthLoginInfo
import java.time.LocalDateTime

class ExternalAuthenticationDeepLinkHandler(
    private val buildConfigHelper: AppConfiguration,
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences
) : GenericDeepLinkParser<ExternalAuthenticationDeepLinkAction> {

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean {
        // Comparing with false rejects a missing challenge or a missing timeout, since either
        // yields null; with a timeout of 10:05, a link at 10:00 passes and one at 10:06 is
        // rejected.
        return applicationSettings.getExternalAuthChallenge()?.timeout?.isBefore(LocalDateTime.now()) == false &&
                uri.scheme == buildConfigHelper.externalAuthScheme &&
                uri.host == SIGN_IN_PATH &&
                uri.pathSegments.isEmpty() &&
                uri.getQueryParameter(KEY_TOKEN)?.isNotBlank() == true &&
                uri.getQueryParameter(KEY_HOST)?.isNotBlank() == true &&
                uri.getQueryParameter(KEY_COUNTRY_CODE)?.isNotBlank() == true &&
                uri.getQueryParameter(KEY_COUNTRY_NAME)?.isNotBlank() == true
    }

    override suspend fun parseRecognizedDeepLink(uri: Uri): ExternalAuthenticationDeepLinkAction {
        val externalAuthChallenge = applicationSettings.getExternalAuthChallenge()
        // Throws IllegalArgumentException if the challenge was cleared after recognition, for
        // example by an earlier link.
        requireNotNull(externalAuthChallenge)
        // Clearing the challenge before building the action lets it be consumed once, so a
        // repeated link is no longer recognized.
        applicationSettingsRepository.setExternalAuthChallenge(null)
        return ExternalAuthenticationDeepLinkAction(
            email = externalAuthChallenge.email,
            eventInvoker = externalAuthChallenge.eventInvoker,
            codeVerifier = externalAuthChallenge.codeVerifier,
            externalAuthLoginInfo = ExternalAuthLoginInfo(
                token = uri.getQueryParameter(KEY_TOKEN) ?: "",
                server = ExternalAuthServerInfo(
                    host = uri.getQueryParameter(KEY_HOST) ?: "",
                    countryCode = uri.getQueryParameter(KEY_COUNTRY_CODE) ?: "",
                    countryName = uri.getQueryParameter(KEY_COUNTRY_NAME) ?: "",
                )
            ),
            isLaunchedFromOnboarding = externalAuthChallenge.isLaunchedFromOnboarding,
        )
    }


    companion object {
        internal const val SIGN_IN_PATH = "externalAuthentication"

        internal const val KEY_TOKEN = "token"
        internal const val KEY_HOST = "host"
        internal const val KEY_COUNTRY_CODE = "countryCode"
        internal const val KEY_COUNTRY_NAME = "countryName"
    }
}
