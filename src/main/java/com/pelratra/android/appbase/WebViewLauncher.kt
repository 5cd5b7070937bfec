/*
 * Opens a web page from a URL, with a title and menu options.
 */
package com.pelratra.android.appbase

import android.content.Context

interface WebViewLauncher {
    fun openWebView(context: Context, title: String?, url: String?, showMenu: Boolean, redirectToNative: Boolean = false)
}
