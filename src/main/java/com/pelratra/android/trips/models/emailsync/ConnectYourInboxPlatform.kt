package com.pelratra.android.trips.models.emailsync

/**
 * A mail provider whose inbox can be connected. subscribeUrl is the server path of the page that
 * starts the provider's sign-in.
 */
enum class ConnectYourInboxPlatform(val subscribeUrl: String) {
    GOOGLE("/trips/inbox/google/subscribe"),
}
