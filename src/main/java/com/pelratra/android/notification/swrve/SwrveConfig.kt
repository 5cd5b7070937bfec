/*
 * Holds the app ID, API key and notification settings that SwrveManagerImpl.initialize passes on
 * when it creates the SDK instance.
 */
package com.pelratra.android.notification.swrve

import android.app.Activity
import android.app.NotificationChannel
import com.pelratra.android.notification.common.R

data class SwrveConfig(
    val appId: Int,
    val apiKey: String,
    val notifications: Notifications
) {
    data class Notifications(
        val statusBarDrawableId: Int = R.drawable.ic_notification_bell,
        val channel: NotificationChannel?,
        val defaultActivity: Class<out Activity>
    )
}
