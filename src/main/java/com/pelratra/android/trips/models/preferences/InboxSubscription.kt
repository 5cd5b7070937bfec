package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A mailbox connected to the account for reading bookings; [type] names its mail service. */
@Parcelize
data class InboxSubscription(
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String,
    @SerializedName("expired") val isExpired: Boolean = false,
    @SerializedName("unsubscribable") val isUnsubscribable: Boolean = false,
    @SerializedName("type") val type: EmailProvider? = null,
    @SerializedName("activePreExpirationCTA") val activePreExpirationCTA: InboxSubscriptionCTA? = null,
    @SerializedName("activePostExpirationCTA") val activePostExpirationCTA: InboxSubscriptionCTA? = null,
) : Parcelable
