/*
 * Opens a URL in a custom tab with an optional fallback; the bind calls manage the service.
 */
package com.pelratra.android.core.toolkit.web

import android.content.Context

interface CustomTabOpener {
    fun openCustomTab(url: String, customTabConfig: CustomTabConfig, fallback: (() -> Unit)? = null)
    fun bindCustomTabsService(context: Context)
    fun unbindCustomTabsService(context: Context)
}
