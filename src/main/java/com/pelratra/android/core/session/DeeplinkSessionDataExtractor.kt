package com.pelratra.android.core.session

import android.net.Uri

/**
 * Reads the session attribution (affiliate, placement, ad click ids) that a deep link carries.
 */
interface DeeplinkSessionDataExtractor {
    fun extractDeeplinkSessionData(uri: Uri): DeeplinkSessionData
}
