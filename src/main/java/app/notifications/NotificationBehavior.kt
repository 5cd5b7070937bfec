package app.notifications

/**
 * How a feed notification is shown: staying until dismissed, or briefly as a toaster.
 */
enum class NotificationBehavior {
    STATIC,
    TOASTER,
}
