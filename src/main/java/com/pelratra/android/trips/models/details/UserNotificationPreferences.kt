package com.pelratra.android.trips.models.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Whether the current user gets notifications (flight status, changes) for a trip. */
@Parcelize
data class UserNotificationPreferences(
    @SerializedName("notificationsEnabled") val isNotificationsEnabled: Boolean = false
) : Parcelable
