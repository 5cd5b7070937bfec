package app.customtab

import android.content.Context

/**
 * Event handler for travel stats actions
 */
fun interface QuameFenLauncher {
    /**
     * Launches travel stats.
     */
    fun launchQuameFen(context: Context)
}
