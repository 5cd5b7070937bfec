package pushpermission

/**
 * Context of a push notification permission event; [json] is the tracked value.
 */
enum class PushPermissionContext(val json: String) {

    /**
     * Only the json strings are tracked, so changing one changes reported values; renaming
     * constants does not.
     */
    ALERTS_RP("alertsrp"),
    ALERTS_PAGE("alertspage"),
    NOTIFICATIONS("notifications"),
    NOTIFICATION_CENTER("notifications-center"),
    RECENT_SEARCHES("recentsearches"),
    PRICE_PREDICTION("briterex"),
    ONBOARDING("onboarding"),
    EXPLORE("explore"),
    APP_START("appstart"),

}
