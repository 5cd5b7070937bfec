/*
 * Connects the app to the Swrve SDK through SwrveSdkWrapper. initialize builds the SDK
 * configuration from SwrveConfig, creates the instance and then releases initializationLatch.
 * handleMessage, identifyUser and onNewToken block their calling thread on that latch, so they
 * reach the SDK only after initialization and wait forever if it never runs. A successful identify
 * requests a push token update and saves the uid. Payloads given to the configured lambda go to
 * attributeSession, which updates session attribution in a coroutine.
 */
package com.pelratra.android.notification.swrve

import Ej.a_2
import Ej.e_2
import android.app.Application
import android.content.Context
import app.settings.ApplicationSettings
import com.google.firebase.messaging.RemoteMessage
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.session.SessionManager2
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.core.coroutines.CoroutineDispatchers
import com.swrve.sdk.F0_2
import com.swrve.sdk.e0_2
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import org.json.JSONObject

class SwrveManagerImpl(
    private val context: Context,
    private val buildConfigHelper: AppConfiguration,
    private val updatePushTokenBackgroundJobFacade: PushTokenJobFacade,
    private val appSettings: ApplicationSettings,
    private val appSettingsRepository: MutablePreferences,
    private val swrveSdkWrapper: SwrveSdkWrapper,
    private val sessionManager: SessionManager2,
    private val coroutineScope: CoroutineScope,
    private val coroutineDispatchers: CoroutineDispatchers
) : SwrveManager {

    /**
     * Keeps the uid because neither callback receives it from the SDK.
     */
    private class IdentifyCallback(
        private val uid: String,
        private val manager: SwrveManagerImpl
    ) : e0_2 {

        override fun onError(responseCode: Int, errorMessage: String?) {
            Logger.errorWithExtras(TAG, "SwrveSDK.identify error") {
                addExtra("uid", uid)
                addExtra("code", responseCode)
                addExtra("message", errorMessage)
            }
        }

        /**
         * Only success records anything; onError just logs, leaving the token and stored uid
         * untouched.
         */
        override fun onSuccess(status: String?, swrveId: String?) {
            Logger.debug(TAG,
                "SwrveSDK.identify success: status=" + status +
                        ", uid=" + uid +
                        ", swrveId=" + swrveId
            )
            manager.updatePushTokenBackgroundJobFacade.updatePushToken()
            manager.appSettingsRepository.setSessionUid(uid)
        }
    }

    // Released once the Swrve SDK instance has been created; SDK calls wait on it.
    private val initializationLatch = CountDownLatch(1)

    /**
     * Does not wait on the latch; any exception is logged and turned into null, so null can mean
     * no ID or a failure.
     */
    override val userId: String?
        get() {
            return try {
                swrveSdkWrapper.getUserId()
            } catch (e: Exception) {
                Logger.error(TAG, "Failed to get Swrve user ID", e)
                null
            }
        }

    /**
     * Returns the wrapper's result unchanged, after blocking until initialize has run.
     */
    override fun handleMessage(message: RemoteMessage): Boolean {
        initializationLatch.await()
        return swrveSdkWrapper.handlePush(
            context = context,
            data = message.data,
            messageId = message.messageId,
            sentTime = message.sentTime
        )
    }

    override fun identifyUser(id: String) {
        initializationLatch.await()
        val callback = IdentifyCallback(id, this)
        swrveSdkWrapper.identify(id, callback)
    }

    /**
     * Does nothing when appSettings has no session uid; otherwise it goes through identifyUser,
     * including its latch wait.
     */
    override fun identifyUserWithLastKnownId() {
        appSettings.getSessionUid()?.let { id ->
            Logger.debug(TAG, "Re-identifying with last known ID=$id")
            identifyUser(id)
        }
    }

    /**
     * context must be an Application, or the cast below throws. A second call creates another
     * instance, and its countDown has no effect because the latch is already at zero.
     */
    override fun initialize(config: SwrveConfig) {
        val sdkConfig = a_2().apply {
            I(
                F0_2
                    .b_2(
                        config.notifications.statusBarDrawableId,
                        config.notifications.statusBarDrawableId,
                        config.notifications.channel
                    )
                    .k(config.notifications.defaultActivity)
                    .l()
            )
            K(e_2.US)
            H(buildConfigHelper.isDebugBuild)
            // The lambda returns attributeSession's Job, so attribution runs asynchronously in
            // coroutineScope.
            J { pushData -> attributeSession(pushData) }
        }
        swrveSdkWrapper.createInstance(
            context as Application,
            config.appId,
            config.apiKey,
            sdkConfig
        )
        // Released only after createInstance returns; if that throws, the latch stays closed.
        initializationLatch.countDown()
    }

    override fun onNewToken(token: String) {
        initializationLatch.await()
        swrveSdkWrapper.setRegistrationId(token)
    }

    /**
     * Example: a payload with campaign "spring" and no affiliate updates the session with (null,
     * "spring"). A payload with neither key launches a job that does nothing.
     */
    private fun attributeSession(pushData: JSONObject): Job {
        return coroutineScope.launch(coroutineDispatchers.default) {
            val affiliate = pushData.getOptionalString("affiliate")
            val campaign = pushData.getOptionalString("campaign")
            if (affiliate != null || campaign != null) {
                sessionManager.updateSessionForAffiliateAndPlacement(affiliate, campaign).await()
            }
        }
    }

}
