/*
 * Opens the web view screen by starting the intent that WebViewActivity builds, passing through
 * the caller's title, menu and redirect flags.
 */
package com.pelratra.android.web

import android.content.Context
import com.pelratra.android.appbase.WebViewLauncher

class WebViewNavigator : WebViewLauncher {
    override fun openWebView(
        context: Context,
        title: String?,
        url: String?,
        showMenu: Boolean,
        redirectToNative: Boolean
    ) {
        // A null URL is sent as an empty string, and the remaining literal arguments are the same
        // on every call.
        context.startActivity(
            WebViewActivity.getIntent(
                context,
                title, url ?: "", showMenu, false, false, null, redirectToNative, true
            )
        )
    }
}
