package com.pelratra.android.subscriptions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One mail and notification subscription of the signed-in account, as the subscriptions service
 * gives it: [email] says whether its mails are sent, [push] whether its push notifications are,
 * which only [pushNotificationsSupported] subscriptions offer.
 */
@Parcelize
data class Subscription(
    val key: String,
    val displayName: String?,
    val description: String?,
    val email: Boolean,
    val push: Boolean?,
    val pushNotificationsSupported: Boolean,
) : Parcelable {

    /** A copy with the mails and push notifications switched as given; what is not given stays. */
    fun update(email: Boolean = this.email, pushNotificationSubscribed: Boolean? = push): Subscription =
        copy(email = email, push = pushNotificationSubscribed)
}
