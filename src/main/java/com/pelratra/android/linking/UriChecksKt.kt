/*
 * Small checks on deep-link URIs, placed in a Java class named UriChecksKt. One check looks for a
 * path segment, and the other reads a query flag without letting an exception escape.
 */
@file:JvmName("UriChecksKt")

package com.pelratra.android.linking

import android.net.Uri
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

fun Uri.isHermes(): Boolean {
    // The match is exact and case-sensitive; a segment such as "Hermes" or "hermes2" does not
    // count.
    return pathSegments.any { it == "hermes" }
}

fun Uri.isSkipApp(): Boolean {
    // getQueryParameter throws UnsupportedOperationException on opaque URIs such as mailto:x,
    // which is logged here and treated as false.
    return try {
        // A missing parameter gives null, and values like "TRUE" or "1" also give false.
        getQueryParameter("skipapp") == "true"
    } catch (e: UnsupportedOperationException) {
        Logger.errorWithExtras(message = "Can't get query parameter from URI", throwable = e) {
            addExtra("uri", this@isSkipApp.toString())
        }
        false
    }
}
