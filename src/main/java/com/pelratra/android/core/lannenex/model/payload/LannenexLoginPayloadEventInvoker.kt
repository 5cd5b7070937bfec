package com.pelratra.android.core.lannenex.model.payload

/**
 * What made the login screen open; its name is sent as the login events' invoker.
 */
enum class LannenexLoginPayloadEventInvoker {
    APP_LAUNCH,
    AUTO_LOGIN,
    ONBOARDING,
    PASSKEYS,
    PRICE_ALERTS,
    PRIVATE_DEALS,
    PROFILE,
    REAUTHENTICATION,
    SAVING,
    SESSION_INVALID,
    SMARTY,
    TRIPS,
    UNDEFINED,
    WHISKY,
    WISHLIST
}
