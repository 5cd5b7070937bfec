/*
 * The contract for a MoEngage push integration: configuration, incoming messages and new tokens.
 * It also listens for notification permission and login state changes.
 */
package com.pelratra.android.notification.moengage

import app.notifications.NotificationPermissionListener
import com.google.firebase.messaging.RemoteMessage
import com.pelratra.android.core.user.login.LoginStateListener

interface MoEngagePushHandler : NotificationPermissionListener, LoginStateListener {

    fun handleMessage(message: RemoteMessage): Boolean

    fun initialize(config: MoEngageConfig)

    fun onNewToken(token: String)
}
