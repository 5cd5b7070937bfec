/*
 * Contract for telling whether a URI is a recognized deep link and turning it into an action, or
 * null when no action results.
 */
package com.pelratra.android.core.deeplink.parser

import android.net.Uri
import com.pelratra.android.core.deeplink.DeepLinkAction

interface DeepLinkParser {
    suspend fun isRecognizedDeepLink(uri: Uri): Boolean

    suspend fun parseDeepLink(uri: Uri): DeepLinkAction?

    fun setDebuggingInterceptor(interceptor: DeepLinkParserDebuggingInterceptor?)
}
