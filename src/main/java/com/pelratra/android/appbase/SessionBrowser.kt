package com.pelratra.android.appbase

import android.content.Context

/**
 * Opens a web page of the service in a browser that carries the app's session.
 */
interface SessionBrowser {
    fun openSessionBrowser(context: Context, url: String)
}
