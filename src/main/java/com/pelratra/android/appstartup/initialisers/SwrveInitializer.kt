/*
 * Startup step, declared with ASYNC execution mode, that builds a Swrve configuration from bundled
 * resources and hands it to the manager. It then identifies the user with the last known id.
 * Within execute, identification always runs after initialize has received the config.
 */
package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.content.Intent
import com.pelratra.android.AppResources
import com.pelratra.android.initialization.Initializer
import com.pelratra.android.initialization.Initializer.ExecutionMode
import com.pelratra.android.notification.swrve.SwrveConfig
import com.pelratra.android.notification.swrve.SwrveConfig.Notifications as NotificationsConfig
import com.pelratra.android.notification.swrve.SwrveManager
import com.pelratra.android.push.NotificationChannels
import com.pelratra.android.push.toAndroidChannelSafe
import com.pelratra.android.splash.SplashActivity

class SwrveInitializer(
    private val context: Context,
    private val swrveManager: SwrveManager
) : Initializer {
    override val executionMode = Initializer.ExecutionMode.ASYNC

    override suspend fun execute(intent: Intent?) {
        // The app id and API key are read from resources; a missing resource throws
        // Resources.NotFoundException and ends this step before the manager is touched.
        val appId = context.resources.getInteger(AppResources.IntegerIds.swrve_app_id)
        val apiKey = context.resources.getString(AppResources.StringResources.swrve_api_key)

        // The notification settings pair the Swrve channel, converted by toAndroidChannelSafe for
        // this context, with SplashActivity as the default activity.
        val swrveConfig = SwrveConfig(
            appId = appId,
            apiKey = apiKey,
            notifications = NotificationsConfig(
                channel = NotificationChannels.CHANNEL_SWRVE.toAndroidChannelSafe(context),
                defaultActivity = SplashActivity::class.java,
            )
        )

        swrveManager.initialize(swrveConfig)
        swrveManager.identifyUserWithLastKnownId()
    }
}
