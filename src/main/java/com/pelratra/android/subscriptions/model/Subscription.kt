package com.pelratra.android.subscriptions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One mail and notification subscription of the signed-in account, as the subscriptions service
 * gives it: [email] says whether the account is subscribed to it (the switch the screen shows),
 * [push] whether its push notifications are on, which only [pushNotificationsSupported]
 * subscriptions offer (the push settings screen shows those).
 */
@Parcelize
data class Subscription(
    val key: String,
    val displayName: String?,
    val description: String?,
    val email: Boolean,
    val push: Boolean? = null,
    val pushNotificationsSupported: Boolean = false,
) : Parcelable {

    /** A copy subscribed or unsubscribed as given (the screen's switches send this). */
    fun update(pushNotificationSubscribed: Boolean): Subscription = copy(email = pushNotificationSubscribed)
}
