/*
 * Notification-center actions, each carrying the string that is written into tracking payloads.
 */
package notification.center

enum class NotificationAction(val json: String) {
    READ_ALL("read-all"),
    DELETE("delete"),
    DELETE_ALL("delete-all"),
    IMPRESSION("impression"),
    CLICK("click"),
    OPT_IN("opt-in")
}
