package com.pelratra.android.subscriptions.model

/**
 * The account's subscriptions as the service keeps them. Sent to it, [unsubscribeAll] switches
 * every subscription's mails off, else the given [subscriptions] replace the ones with their keys.
 */
data class SubscriptionServerState(
    val unsubscribeAll: Boolean,
    val subscriptions: List<Subscription>,
)
