package com.pelratra.android.core.util

import android.content.Context

/**
 * Opens a web page for the user (the app's web view screen), under the given title.
 */
interface UrlOpener {
    fun openURL(context: Context, url: String, title: String)
}
