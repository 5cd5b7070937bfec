package com.pelratra.android.subscriptions.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One kind of message the account can get (deals, price drops, reminders...), under its key, with
 * the name and description the service gives it and whether it is delivered by mail and by push.
 */
@Parcelize
data class Subscription(
    @SerializedName("key") val key: String,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("email") val email: Boolean,
    @SerializedName("pushNotification") val pushNotification: Boolean,
) : Parcelable {

    /** This subscription switched on or off as a whole: its mail and its push delivery alike. */
    fun update(pushNotificationSubscribed: Boolean): Subscription =
        copy(email = pushNotificationSubscribed, pushNotification = pushNotificationSubscribed)
}
