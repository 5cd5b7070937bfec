package com.pelratra.android.push

import com.google.gson.annotations.SerializedName

/** What the legacy push token registration answers: the registration as the service stored it. */
data class PushTokenResponse(
    @SerializedName("udid") val deviceUDID: String? = null,
    @SerializedName("pushToken") val pushToken: String? = null,
    @SerializedName("deviceType") val deviceType: String? = null
)
