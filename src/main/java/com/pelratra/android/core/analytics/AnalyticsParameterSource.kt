package com.pelratra.android.core.analytics

/**
 * The values sent as default parameters with every analytics event.
 */
interface AnalyticsParameterSource {

    /** The signed-in user's obfuscated id, or null. */
    val obfuscatedUserId: String?

    val deviceLanguage: String

    val brandParameterValue: String

    /** Whether a user is signed in, as text. */
    val loggedInParameterValue: String

    /** Whether push notifications are allowed, in the form the analytics service expects. */
    val pushNotificationStatus: String
}
