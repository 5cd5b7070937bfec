package com.pelratra.android.trips.models.emailsync

/**
 * A mail provider whose inbox can be connected. subscribeUrl is the server path of the page that
 * starts the provider's sign-in; the page comes back to the app on the "inbox" link whose one path
 * segment is successPath or errorPath. platform is the name the server and the database keep,
 * initiateSubscriptionPlatform the sign-in provider the server exchanges the code with.
 */
enum class ConnectYourInboxPlatform(
    val subscribeUrl: String,
    val platform: String,
    val initiateSubscriptionPlatform: String,
    val successPath: String,
    val errorPath: String,
) {
    GOOGLE("/trips/inbox/google/subscribe", "gmail", "google", "gmail-success", "gmail-error"),
}
