/*
 * Startup step, declared with ASYNC execution mode, that downloads the user profile only while the
 * device is online.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Intent
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import kotlinx.coroutines.rx3.await
import app.network2.NetworkInfoProvider
import app.user2.UserProfileService

class UserProfileInitializer(
    private val userProfileController: UserProfileService,
    private val networkStateManager: NetworkInfoProvider
) : Initializer {
    override val executionMode = Initializer.ExecutionMode.ASYNC

    override suspend fun execute(intent: Intent?) {
        if (networkStateManager.isDeviceOnline) {
            // Offline starts skip the download silently; a failed download surfaces as an
            // exception thrown by await.
            userProfileController.downloadUserProfile().await()
        }
    }
}
