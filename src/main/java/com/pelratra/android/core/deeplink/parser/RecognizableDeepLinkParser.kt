package com.pelratra.android.core.deeplink.parser

import android.net.Uri
import com.pelratra.android.core.deeplink.DeepLinkAction

interface RecognizableDeepLinkParser<T : DeepLinkAction> {
    suspend fun isRecognizedDeepLink(uri: Uri): Boolean

    /**
     * May return null even for a recognized link, when no action can be built.
     */
    suspend fun parseRecognizedDeepLink(uri: Uri): T?
}
