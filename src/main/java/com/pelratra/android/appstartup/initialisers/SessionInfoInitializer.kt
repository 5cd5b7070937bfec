/*
 * Startup step, declared with ASYNC execution mode, that refreshes session info under the checked
 * conditions and suspends until the Rx refresh completes.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.core.server.model.business.BusinessType
import com.pelratra.android.core.session.SessionManager2 as SessionManager
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import kotlinx.coroutines.rx3.await
import app.network2.NetworkInfoProvider
import prompts.UserPromptTracking
import server.ServerConfigProvider

class SessionInfoInitializer(
    private val userPromptTracking: UserPromptTracking,
    private val sessionManager: SessionManager,
    private val networkStateManager: NetworkInfoProvider,
    private val serverMonitor: ServerConfigProvider
) : Initializer {
    override val executionMode = Initializer.ExecutionMode.ASYNC

    override suspend fun execute(intent: Intent?) {
        // only refresh session info if the device is online, the launch count is positive
        // and the selected server belongs to an enterprise business
        if (networkStateManager.isDeviceOnline && userPromptTracking.currentLaunchCount() > 0) {
            // The selected server is looked up only after the online and launch-count checks pass,
            // so an offline start never reads it.
            val businessType = serverMonitor.selectedServer().type
            if (businessType is BusinessType.EnterpriseBusiness) {
                // await turns the Rx call into a suspension; if the refresh errors, the exception
                // is thrown out of execute rather than caught here.
                sessionManager.refreshSessionInfo().await()
            }
        }
    }
}
