// Stand-in for the MoEngage marketing and push SDK's entry point (no registry serves the SDK): it
// keeps the configuration the app builds and the default instance; it sends nothing anywhere.
package com.moengage.core

import android.app.Application
import app.config.FcmConfig
import app.config.NotificationIconConfig
import core.DataCenter

class MoEngage private constructor(
    val application: Application,
    val workspaceId: String,
    val dataCenter: DataCenter,
    val notificationIconConfig: NotificationIconConfig?,
    internal val fcmConfig: FcmConfig?,
) {
    class Builder(
        private val application: Application,
        private val workspaceId: String,
        private val dataCenter: DataCenter,
    ) {
        private var notificationIconConfig: NotificationIconConfig? = null
        private var fcmConfig: FcmConfig? = null

        fun configureNotificationMetaData(config: NotificationIconConfig) = apply { notificationIconConfig = config }

        internal fun configureFcm(config: FcmConfig) = apply { fcmConfig = config }

        fun build() = MoEngage(application, workspaceId, dataCenter, notificationIconConfig, fcmConfig)
    }

    companion object {
        /** The instance set up by [initialiseDefaultInstance]; null until then. */
        @Volatile
        var defaultInstance: MoEngage? = null
            private set

        fun initialiseDefaultInstance(moEngage: MoEngage) {
            defaultInstance = moEngage
        }
    }
}
