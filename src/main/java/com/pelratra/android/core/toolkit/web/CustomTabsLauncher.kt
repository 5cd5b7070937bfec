/*
 * Binds to the custom tabs service, exposes the current session, which may be null, and launches a
 * prepared intent, calling fallback when it cannot.
 */
package com.pelratra.android.core.toolkit.web

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession

interface CustomTabsLauncher {
    fun bindCustomTabsService(context: Context)
    fun unbindCustomTabsService(context: Context)
    val session : CustomTabsSession?
    fun launchCustomTab(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri, fallback: (() -> Unit)? = null)
}
