package com.pelratra.android.core.analytics

import events.AnalyticsEvent

/**
 * The ID getters return String?, so callers must handle null when no ID could be obtained.
 */
interface FirebaseAnalyticsTracker {

    /**
     * Fetches, asynchronously, the Firebase Analytics instance ID.
     */
    suspend fun getFirebaseAnalyticsInstanceId(): String?

    /**
     * Fetches, asynchronously, the Firebase Analytics session ID.
     */
    suspend fun getFirebaseAnalyticsSessionId(): String?

    /**
     * Enables or disables the Firebase Analytics events collection.
     */
    fun setAnalyticsCollectionEnabled(isEnabled: Boolean)

    /**
     * Reports a mapped analytics [event] as a Firebase Analytics event.
     */
    fun trackEvent(event: AnalyticsEvent)

    /**
     * Sets the country code as a default parameter to be sent with every subsequent event reported to Firebase Analytics.
     */
    fun updateCountryCode(countryCode: String)

    /**
     * Configures consent for data collection with Firebase.
     */
    fun updateMivaTro()
}
