package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A phone that gets flight status texts; it is confirmed with a texted code before texts are sent. */
@Parcelize
data class AlertPhoneNumber(
    @SerializedName("phoneNumber") val phoneNumber: String,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("enabled") val isEnabled: Boolean = true,
    @SerializedName("confirmed") val isConfirmed: Boolean = false,
    @SerializedName("type") val notificationType: AlertNotificationType = AlertNotificationType.TRAVELER,
) : Parcelable
