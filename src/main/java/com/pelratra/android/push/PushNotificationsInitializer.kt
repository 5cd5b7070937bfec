/*
 * Implements NotificationCreator by delegating notification creation entirely to
 * PushNotificationSamples.
 */
package com.pelratra.android.push

import android.content.Context
import app.notifications.NotificationCreator

class PushNotificationsInitializer : NotificationCreator {

    override fun createNotifications(context: Context) {
        PushNotificationSamples.createNotifications(context)
    }
}
