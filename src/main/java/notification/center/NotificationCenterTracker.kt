/*
 * Tracking calls for notification-center actions, where only clicks and single deletes take a
 * notification type.
 */
package notification.center

interface NotificationCenterTracker {
    fun trackImpressionNotificationCenter()
    fun trackOptInNotificationCenter()
    fun trackDeleteAllNotifications()
    fun trackMarkReadAllNotification()
    fun trackNotificationClick(notificationType: String)
    fun trackDeleteNotification(notificationType: String)
}
