/*
 * Connects the MoEngage SDK to the app's push flow. initialize() starts the default SDK instance,
 * reports install or update status, stores the current version code and registers the message
 * listener, then releases a latch. Token, permission-attempt and permission-result calls run on
 * the external scope and wait on that latch, so they can arrive before initialization but reach
 * the SDK only after it. Identity changes and logout run on the scope without waiting, and their
 * failures are logged rather than thrown.
 */
package com.pelratra.android.notification.moengage

import core.DataCenter
import core.MoEngageLogoutHelper
import model.AppStatus
import fcm.PushNotificationHandler
import app.config.FcmConfig
import app.config.NotificationIconConfig
import app.settings.ApplicationSettings
import app.user.UserTracker
import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.preferences.MutablePreferences
import com.pelratra.core.coroutines.suspendRunCatching
import com.moengage.core.MoEngage
import com.moengage.pushbase.push.PushMessageListener
import push.MoEngagePushManager
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MoEngageManagerImpl(
    private val app: Application,
    private val applicationSettings: ApplicationSettings,
    private val applicationSettingsRepository: MutablePreferences,
    private val messageListener: Lazy<PushMessageListener>,
    private val externalScope: CoroutineScope,
) : MoEngagePushHandler {

    // Released once initialize() has run; the background calls below wait on it
    private val initializationLatch = CountDownLatch(1)

    /**
     * countDown is the last step, so if any earlier call throws, the latch stays closed and every
     * coroutine waiting on it keeps waiting.
     */
    override fun initialize(config: MoEngageConfig) {
        val moEngageConfig = MoEngage.Builder(app, config.workspaceId, DataCenter.DATA_CENTER_4)
            .configureNotificationMetaData(
                NotificationIconConfig(
                    config.notification.smallIconResId,
                    config.notification.largeIconResId,
                ),
            )
            .configureFcm(FcmConfig(false))
            .build()

        MoEngage.initialiseDefaultInstance(moEngageConfig)

        // A null stored code means no earlier run recorded one, so this is reported as INSTALL;
        // for example, stored 41 with current 42 reports UPDATE, and stored 42 with current 42
        // reports nothing.
        val lastVersionCode = applicationSettings.moEngageLastVersionCode
        when {
            lastVersionCode == null -> {
                Logger.debug(DEBUG_TAG, "Setting app status to INSTALL")
                UserTracker.updatePushStatus(app, AppStatus.INSTALL)
            }

            lastVersionCode != applicationSettings.versionCode -> {
                Logger.debug(DEBUG_TAG, "Setting app status to UPDATE")
                UserTracker.updatePushStatus(app, AppStatus.UPDATE)
            }
        }

        // Written after the comparison so the next launch compares against this run's version;
        // writing it first would make every launch look unchanged.
        applicationSettingsRepository.setMoEngageLastVersionCode(applicationSettings.versionCode)

        MoEngagePushManager.getInstance()
            .registerMessageListener(messageListener.value)

        // Placed after listener registration so waiting calls only proceed once the SDK is fully
        // set up.
        initializationLatch.countDown()
    }

    override fun handleMessage(message: RemoteMessage): Boolean {
        val pushManager = MoEngagePushManager.getInstance()
        val data = message.data
        // Returns true only when MoEngage recognises the data and it has been passed on; any other
        // payload returns false and is left untouched.
        return if (pushManager.isMoEngagePayload(data)) {
            PushNotificationHandler.getInstance().passPushPayload(app, data)
            true
        } else {
            false
        }
    }

    override fun onNewToken(token: String) {
        externalScope.launch {
            // CountDownLatch.await blocks the dispatcher thread rather than suspending, until
            // initialize() has run.
            initializationLatch.await()

            try {
                val pushHandler = PushNotificationHandler.getInstance()
                pushHandler.passPushToken(app, token)
            } catch (throwable: Throwable) {
                Logger.error(null, "Failed to register push token", throwable)
            }
        }
    }

    override fun onUserIdChange(userId: String?) {
        // Null, empty or whitespace-only ids are skipped; unlike the token and permission calls,
        // this does not wait for initialization.
        if (!userId.isNullOrBlank()) {
            externalScope.launch {
                suspendRunCatching {
                    UserTracker.setUniqueId(app, userId)
                    Logger.debug(DEBUG_TAG, "Identifying $userId")
                }.onFailure {
                    Logger.errorWithExtras(null, "Failed to identify user", it) {
                        addExtra("userId", userId)
                    }
                }
            }
        }
    }

    override fun onUserLogout() {
        externalScope.launch {
            suspendRunCatching {
                MoEngageLogoutHelper.logoutUser(app)
                Logger.debug(DEBUG_TAG, "Logout")
            }.onFailure {
                Logger.error(null, "Failed to logout user", it)
            }
        }
    }

    override fun tormeDexAttempt() {
        externalScope.launch {
            initializationLatch.await()

            try {
                // The stored count plus one is saved before the SDK is told, so a stored 2 becomes
                // 3 in both places; if the SDK call fails, the saved count stays raised.
                val attemptCount = applicationSettings.moEngageTormeDexAttemptCount + 1
                applicationSettingsRepository.setMoEngageTormeDexAttemptCount(attemptCount)
                MoEngagePushManager.getInstance().updatePushPermissionRequestCount(app, attemptCount)
            } catch (throwable: Throwable) {
                Logger.error(null, "Failed to notify moEngage of push authorization request attempt", throwable)
            }
        }
    }

    override fun tormeDexResult(authorized: Boolean) {
        externalScope.launch {
            initializationLatch.await()

            try {
                // Also waits on the latch, so a result reported before initialization is delivered
                // only after it.
                MoEngagePushManager.getInstance().onPushPermissionResult(app, authorized)
            } catch (throwable: Throwable) {
                Logger.error(null, "Failed to notify moEngage of push authorization result", throwable)
            }
        }
    }

    companion object {
        private const val DEBUG_TAG = "MoEngage"
    }
}
