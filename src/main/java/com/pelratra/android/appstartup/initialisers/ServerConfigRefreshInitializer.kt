/*
 * Starts a one-time server config refresh at startup, but only when the last recorded refresh is
 * at least 36 hours old.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.core.server.business.impl.ServerConfigRefreshWorkerManager
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.preferences.ReadablePreferences
import java.time.Duration
import java.time.LocalDateTime

class ServerConfigRefreshInitializer(
    private val coreSettings: ReadablePreferences,
    private val serverConfigRefreshWorkerManager: ServerConfigRefreshWorkerManager,
) : Initializer {

    companion object {
        private const val SERVER_CONFIG_REFRESH_MIN_INTERVAL_HOURS = 36L
    }
    
    /**
     * Returns the whole hours since the last refresh, truncated. With no stored time it returns 0,
     * so a missing record never triggers the refresh here.
     */
    private fun getServerConfigRefreshInterval(): Long {
        val lastServerConfigRefreshTime = coreSettings.getLastServerConfigRefreshTime()
        if (lastServerConfigRefreshTime != null) {
            return Duration.between(lastServerConfigRefreshTime, LocalDateTime.now()).toHours()
        }
        return 0
    }
    
    override suspend fun execute(intent: Intent?) {
        val serverConfigRefreshInterval = getServerConfigRefreshInterval()
        // For example, a refresh 40 hours ago gives 40 and launches the work, while one 35 hours
        // 59 minutes ago gives 35 and does nothing.
        if (serverConfigRefreshInterval >= SERVER_CONFIG_REFRESH_MIN_INTERVAL_HOURS) {
            serverConfigRefreshWorkerManager.launchOneTimeRefreshWork()
        }
    }
}
