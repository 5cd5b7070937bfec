/*
 * Expands short links on the configured tiny URL host through the remote service and wraps the
 * full link in a recursive action. A failed or blank expansion is logged with the original link
 * and yields null.
 */
package com.pelratra.android.core.deeplink.parser

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.deeplink.action.RecursiveDeepLinkAction
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

/**
 * Detects tiny URIs (a single path segment on the tiny URL host, without query parameters)
 * that need to be expanded into their full URL.
 */
internal class TinyUrlParserPlugin(
    private val buildConfigHelper: AppConfiguration,
    private val tinyUrlService: TinyUrlService,
) : RecognizableDeepLinkParser<RecursiveDeepLinkAction> {
    /**
     * Example: /abc123 on the tiny host passes, while /abc/123 or /abc123?x=1 does not.
     */
    override suspend fun isRecognizedDeepLink(uri: Uri): Boolean = uri.host == buildConfigHelper.tinyUrlHost &&
            uri.pathSegments.size == 1 &&
            uri.queryParameterNames.isEmpty()

    override suspend fun parseRecognizedDeepLink(uri: Uri): RecursiveDeepLinkAction? {
        val tinyUrlHash = uri.pathSegments.last()
        // No exception is caught here, so a failing network call propagates to the caller.
        val expansionResult = tinyUrlService.expandTinyUrl(tinyUrlHash)
        // A success flag paired with a blank URL is still treated as a failure.
        return if (expansionResult.isSuccess && expansionResult.fullUrl.isNotBlank()) {
            RecursiveDeepLinkAction(Uri.parse(expansionResult.fullUrl.trim()))
        } else {
            Logger.errorWithExtras(message = "Expansion of tiny URL failed") {
                addExtra("tinyUrl", uri.toString())
            }
            null
        }
    }
}
