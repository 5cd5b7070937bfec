package com.pelratra.android.serverselection

import android.content.Context

/**
 * Opens the server selection screen.
 */
interface ServerSelectionLauncher {
    fun launchServerSelection(context: Context)
}
