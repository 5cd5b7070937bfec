/*
 * Contract for deriving a map of string values from a deep link URI.
 */
package com.pelratra.android.core.deeplink.parser

import android.net.Uri

interface DeepLinkDecorator {
    suspend fun decorate(uri: Uri): Map<String, String>
}
