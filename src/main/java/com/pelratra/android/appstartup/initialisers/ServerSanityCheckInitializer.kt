/*
 * Runs the server sanity check asynchronously at startup, after first completing any pending
 * relogin recovery.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import server.ServerLifecycle
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.user.login.LoginSession
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import kotlinx.coroutines.rx3.await
import server2.ServerSelector
import app.settings.ApplicationSettings

class ServerSanityCheckInitializer(
    private val appStateServerController: ServerLifecycle,
    private val appConfig: AppFeatureConfig,
    private val applicationSettings: ApplicationSettings,
    private val userStorage: LoginSession,
    private val serverRepository: ServerSelector,
) : Initializer {

    override val executionMode: ExecutionMode = ExecutionMode.ASYNC
    override suspend fun execute(intent: Intent?) {
        //used for relogin if the type of login is disabled
        if (userStorage.isLoginTypeDisabledRecoveryActive) {
            // Waits for the switch to personal mode before clearing the flag, so a failed switch
            // throws and leaves recovery active for the next start.
            serverRepository.switchToPersonalModeForRelogin().await()
            userStorage.isLoginTypeDisabledRecoveryActive = false
        }
        // This is true only when the locale override feature is on and geo-IP was not used during
        // the initial server pick.
        val isInitialSanityCheck =
            appConfig.Feature_Mobile_Locale_Override() && !applicationSettings.isGeoIpUsedDuringInitialServerPick()
        // Suspends until the check completes, and an error from it propagates out of execute.
        appStateServerController.onServerSanityCheck(isInitialSanityCheck).await()
    }
}
