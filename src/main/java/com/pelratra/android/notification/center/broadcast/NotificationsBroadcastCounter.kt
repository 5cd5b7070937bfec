package com.pelratra.android.notification.center.broadcast

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.pelratra.android.notification.center.network.NotificationRepository

/**
 * Counts the notification center's unread notifications for the badge on the account button.
 */
class NotificationsBroadcastCounter(private val notificationRepository: NotificationRepository) {

    /**
     * Follows the stored notifications: a notification not marked read counts, and no stored
     * list counts as none.
     */
    fun getNotificationsCounter(): LiveData<Int> =
        notificationRepository.retrieveNotifications().map { notifications ->
            notifications.orEmpty().count { it.isRead != true }
        }
}
