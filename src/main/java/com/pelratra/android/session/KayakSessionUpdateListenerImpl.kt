/*
 * Feeds each session refresh into the experiment and config-override machinery and then starts a
 * background Fullstory lease check. A lighter device-info response carries only experiments and
 * overrides. A full Session also drives user-side work: optional remote logging of the user id, a
 * silent logout when auth is disabled in settings, Swrve user identification, and Play Integrity
 * attestation when that feature flag is on. Both callbacks persist the assigned experiments on
 * every call, so the stored set follows the latest update.
 */
package com.pelratra.android.session

import android.content.Context
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.analytics.DataCollectionHelper
import com.pelratra.android.core.experiments.ClientExperimentManager
import com.pelratra.android.core.experiments.ExperimentStore
import com.pelratra.android.core.session.ConfigOverridesListener
import com.pelratra.android.core.session.DeviceSessionInfoResponse
import com.pelratra.android.core.session.Session
import com.pelratra.android.core.session.SessionInitializer
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.Logger
import com.pelratra.android.fullstory.data.FullstoryRepository
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.preferences.ReadablePreferences
import com.pelratra.core.attestation.DeviceAttestationWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class KayakSessionUpdateListenerImpl(
    private val applicationContext: Context,
    private val clientExperimentManager: ClientExperimentManager,
    private val loginController: LoginController,
    private val coreSettings: ReadablePreferences,
    private val appConfig: AppFeatureConfig,
    private val dataCollectionHelper: DataCollectionHelper,
    private val swrveManager: Lazy<SwrveManager>,
    private val configOverridesManager: ConfigOverridesListener,
    private val externalScope: CoroutineScope,
    private val fullstoryRepository: FullstoryRepository,
) : SessionInitializer {

    private fun checkFullstoryLease() {
        // The check runs in the injected scope, so both callbacks return without waiting for it to
        // finish.
        externalScope.launch {
            fullstoryRepository.checkLease()
        }
    }

    override fun onSessionInfoUpdated(response: DeviceSessionInfoResponse) {
        clientExperimentManager.update(response)
        ExperimentStore.storeAssignedExperiments(applicationContext, response.experiments)
        configOverridesManager.onNewConfigOverrides(response.configOverrides)
        checkFullstoryLease()
    }

    override fun onSessionUpdated(session: Session) {
        clientExperimentManager.update(session)
        ExperimentStore.storeAssignedExperiments(applicationContext, session.experiments)
        // A null override map is passed on as empty, so the listener is still called and receives
        // no overrides.
        configOverridesManager.onNewConfigOverrides(session.configOverrides ?: emptyMap())
        val currentUser = loginController.currentUser
        // The id is logged only when a user with a non-null id exists and PII remote logging is
        // allowed; otherwise nothing is logged.
        currentUser?.userId?.let { userId ->
            if (dataCollectionHelper.isPersonIdentifiableInformationRemoteLoggingAllowed) {
                Logger.remoteLogNavigation("UserId, $userId")
            }
        }

        // A signed-in user is logged out when auth is disabled in settings, without the logout
        // notification (as a login does while auth is disabled).
        if (currentUser?.isSignedIn == true && coreSettings.isAuthDisabled) {
            loginController.logout(false)
        }

        // Because the manager is a Kotlin Lazy, it is first resolved here only when the session
        // carries a uid; with no uid, Swrve is never touched.
        session.uid?.let(swrveManager.value::identifyUser)
        // Attestation is launched on every full session update while the flag is on, not just the
        // first.
        if (appConfig.Feature_PlayIntegrity()) {
            DeviceAttestationWorker.launch(applicationContext)
        }
        checkFullstoryLease()
    }
}
