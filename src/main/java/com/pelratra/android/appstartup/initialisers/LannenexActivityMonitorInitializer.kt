/*
 * Startup step that clears the stored last paused activity each time it runs; the launch intent is
 * not used.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import com.pelratra.android.initialization.Initializer

class LannenexActivityMonitorInitializer(
    private val lannenexActivityMonitor: LannenexSessionState
) : Initializer {
    override suspend fun execute(intent: Intent?) {
        lannenexActivityMonitor.clearLastPausedActivity()
    }
}
