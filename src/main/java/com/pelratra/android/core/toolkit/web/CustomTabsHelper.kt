package com.pelratra.android.core.toolkit.web

import android.content.Intent

/**
 * Picks the browser that shows Custom Tabs, and keeps the app alive while one is shown.
 */
interface CustomTabsHelper {

    /**
     * The package of the browser to open Custom Tabs in; null when no installed browser supports
     * them.
     */
    val packageNameToUse: String?

    /**
     * Adds to a Custom Tabs intent the extra that keeps the app's process alive while the tab is
     * shown.
     */
    fun addKeepAliveExtra(intent: Intent)
}
