/*
 * Records whether the notifications-permission banner has been dismissed.
 */
package com.pelratra.android.notification.center.network.database

interface NotificationDismissedStorage {
    fun hasDismissedNotificationsPermissionsBanner(): Boolean

    fun setDismissedNotificationsPermissionsBanner(didDismiss: Boolean)
}
