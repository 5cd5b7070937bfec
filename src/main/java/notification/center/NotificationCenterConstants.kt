/*
 * Shared event name and payload key names for notification-center tracking events.
 */
package notification.center

object NotificationCenterConstants {
    const val EVENT_NAME = "notificationCenter"
    const val EVENT_OBJECT_ID = "eventObjectId"
    const val EVENT_VALUE = "eventValue"
}
