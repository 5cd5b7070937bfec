/*
 * Resolves Hermes links by requesting them without following redirects and taking the redirect
 * location captured by an interceptor. That location is mapped through the application's server
 * URL and wrapped in a RecursiveDeepLinkAction, together with at most one tracking attribute read
 * from the original link. Recognition uses only the path, matched against three prefixes.
 * Resolution runs under a five-second timeout, and any exception ends in a logged error and a null
 * result.
 */
package com.pelratra.android.common.linking.hermes

import android.net.Uri
import android.util.Base64
import androidx.core.net.toUri
import app.settings.ApplicationSettings
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.action.RecursiveDeepLinkAction
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatching
import com.pelratra.android.core.deeplink.parser.firstSegmentsMatchingAny
import com.pelratra.android.core.net.NetworkConfig
import com.pelratra.android.core.net.InterceptorConfig as NetworkInterceptorConfig
import com.pelratra.android.core.util.Logger
import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import java.io.IOException
import kotlin.time.Duration.Companion.seconds

class HermesDeepLinkParserPlugin(
    private val buildConfigHelper: AppConfiguration,
    private val okHttpClientProvider: NetworkConfig,
    private val applicationSettings: ApplicationSettings,
) : RecognizableDeepLinkParser<RecursiveDeepLinkAction> {

    private fun getDecodedHermesV2Uri(uri: Uri): Uri? {
        return uri.path?.run {
            // Skips the first prefix length plus one characters of the path and treats the rest as
            // URL-safe Base64. Malformed input makes Base64.decode throw IllegalArgumentException,
            // which the suspendRunCatching wrapper in parseRecognizedDeepLink turns into a null
            // result.
            val hermesV2EncodedParams = substring(buildConfigHelper.deepLinkHermesV2Prefix.length + 1)
            val base64Decoded = Base64.decode(hermesV2EncodedParams, Base64.URL_SAFE)
            // Converts the bytes with the platform default charset.
            val decodedParams = String(base64Decoded)
            // Sets the decoded text as an already-encoded query so that getQueryParameter can read
            // values from it.
            val decodedUri = Uri.Builder().encodedQuery(decodedParams).build()
            decodedUri
        }
    }

    @Suppress("DuplicateBranchesInSwitch")
    private fun getExtractedTrackingAttrs(uri: Uri): Map<String, String> {
        // Branch order matters. V2 links read xp from the decoded payload, share links read a, and
        // every other recognized link reads xp from its own query. Blank values count as absent.
        return when {
            uri.firstSegmentsMatching(buildConfigHelper.deepLinkHermesV2Prefix) -> {
                getDecodedHermesV2Uri(uri)?.getQueryParameter(QUERY_PARAMETER_XP)?.takeIf { it.isNotBlank() }?.let {
                    "hermes-tracking-parameter:$QUERY_PARAMETER_XP" to it   // use value 'xp' for xp param
                }
            }
            uri.firstSegmentsMatching(buildConfigHelper.deepLinkHermesSharePrefix) -> {
                uri.getQueryParameter(QUERY_PARAMETER_AFFILIATE)?.takeIf { it.isNotBlank() }?.let {
                    "hermes-tracking-parameter:$QUERY_PARAMETER_AFFILIATE" to it    // use value 'a' for a param
                }
            }
            else -> {
                uri.getQueryParameter(QUERY_PARAMETER_XP)?.takeIf { it.isNotBlank() }?.let {
                    "hermes-tracking-parameter:$QUERY_PARAMETER_XP" to it   // use value 'xp'  for xp param
                }
            }
        }.let {
            mapOf(it ?: return@let emptyMap())  // single-entry map, or an empty map when no parameter was found
        }
    }

    /**
     *  Invokes the Hermes link without following redirects and resolves the redirect location
     *  captured by the interceptor against the server url.
     */
    @Suppress("SameReturnValue")
    internal fun getRedirectUri(uri: Uri): Uri? {
        // A new interceptor is made for each call, so the captured location belongs only to this
        // request.
        val redirectLocationInterceptor = RedirectLocationInterceptor()

        // Redirects are turned off so that the 3xx response itself reaches the interceptor instead
        // of being followed.
        val okHttpClient = okHttpClientProvider.provideOkHttpClient(
            interceptors = NetworkInterceptorConfig(interceptors = listOf(redirectLocationInterceptor)),
            isRedirectsFollowed = false,
        )

        okHttpClient.newCall(Request.Builder().url(uri.toString()).build())
            .execute()
            .use { response ->
                if (response.code !in VALID_HTTP_STATUS_RANGE) {
                    throw IOException("Hermes deep link invocation failed with status (${response.code}): ${response.message}")
                }
            }

        // Null when no redirect location was captured or when getServerUrl yields null.
        return redirectLocationInterceptor.redirectLocation?.let {
            applicationSettings.getServerUrl(it)?.toUri()
        }
    }

    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean =
        uri.firstSegmentsMatchingAny(
            buildConfigHelper.deepLinkHermesPrefix,
            buildConfigHelper.deepLinkHermesV2Prefix,
            buildConfigHelper.deepLinkHermesSharePrefix,
        )

    override suspend fun parseRecognizedDeepLink(uri: Uri): RecursiveDeepLinkAction? =
        suspendRunCatching {
            // Any failure here, including the status check and the decoding of a V2 link's
            // tracking part, is logged and turns into null, so no action is produced.
            withTimeout(RESOLUTION_TIMEOUT) {
                getRedirectUri(uri)
            }?.let { newUri ->
                RecursiveDeepLinkAction(newUri, getExtractedTrackingAttrs(uri))
            }
        }
            .onFailure { Logger.error(throwable = it, message = "Error following Hermes deep link redirect") }
            .getOrNull()

    private companion object {
        private const val QUERY_PARAMETER_AFFILIATE = "a"
        private const val QUERY_PARAMETER_XP = "xp"

        private val RESOLUTION_TIMEOUT = 5.seconds
        // The range stops before 400, which is why every 4xx and 5xx status is rejected.
        private val VALID_HTTP_STATUS_RANGE = 200 until 400
    }
}
