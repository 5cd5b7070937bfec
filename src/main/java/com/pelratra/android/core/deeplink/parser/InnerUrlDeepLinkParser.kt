/*
 * Handles links whose path starts with the configured inbound prefix. It takes the inner link from
 * the 'url' query parameter and wraps it in a recursive action. The other query parameters go into
 * the action as session entries.
 */
package com.pelratra.android.core.deeplink.parser

import android.net.Uri
import android.net.UrlQuerySanitizer
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.action.RecursiveDeepLinkAction
import com.pelratra.android.preferences.ReadablePreferences

/**
 * Parses any link that has a inner 'url' in it, and recursively process that inner link.
 * Also detects lingering session parameters.
 */
internal class InnerUrlDeepLinkParser(
    private val buildConfigHelper: AppConfiguration,
    private val coreSettings: ReadablePreferences,
) : RecognizableDeepLinkParser<RecursiveDeepLinkAction> {
    /**
     * A URI without a path, such as an opaque one, is never recognized.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean = uri.path?.startsWith(buildConfigHelper.deepLinkInPrefix) ?: false

    /**
     * A recognized link without a 'url' parameter yields null rather than an action.
     */
    override suspend fun parseRecognizedDeepLink(uri: Uri): RecursiveDeepLinkAction? = buildRedirectUri(uri)?.let {
        RecursiveDeepLinkAction(it, extractSessionParameters(uri))
    }

    private fun buildRedirectUri(uri: Uri) = uri.getQueryParameter(INNER_URI_PARAM)?.let { parseInnerUri(it) }

    /**
     * This code extracts any session parameters from the deep link and creates a map of them.
     */
    private fun extractSessionParameters(uri: Uri): Map<String, String> = UrlQuerySanitizer(uri.toString()).parameterList
        .filter { parameterValuePair -> parameterValuePair.mParameter != INNER_URI_PARAM }
        .associateBy(
            keySelector = { parameterValuePair -> "session-parameter:${parameterValuePair.mParameter}" },
            valueTransform = { parameterValuePair -> parameterValuePair.mValue },
        )
        .toMap()

    private fun parseInnerUri(uriString: String): Uri {
        // Decoding before parsing accepts a percent-encoded inner link. For example, '%2Fhelp'
        // becomes '/help', which has neither scheme nor authority. Both defaults below therefore
        // apply, giving https with the configured authority and path /help.
        val rawUri = Uri.parse(Uri.decode(uriString).trim())
        return rawUri.buildUpon().apply {
            // Each part is filled in only when missing or empty, so an inner link that is already
            // absolute keeps its own host and scheme.
            if (rawUri.authority.isNullOrEmpty()) {
                authority(coreSettings.authority)
            }

            if (rawUri.scheme.isNullOrEmpty()) {
                scheme("https")
            }
        }.build()
    }

    companion object {
        /**
         * Also excluded from the session parameters, so the inner link is not copied into them.
         */
        const val INNER_URI_PARAM = "url"
    }
}
