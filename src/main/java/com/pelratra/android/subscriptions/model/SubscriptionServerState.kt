package com.pelratra.android.subscriptions.model

import com.google.gson.annotations.SerializedName

/**
 * The account's subscriptions as the service keeps them. Sent, it changes the subscriptions it
 * lists (or, with [unsubscribeAll], switches every one off); the answer is the whole list.
 */
data class SubscriptionServerState(
    @SerializedName("unsubscribeAll") val unsubscribeAll: Boolean,
    @SerializedName("subscriptions") val subscriptions: List<Subscription>,
)
