/*
 * Describes the body of the second token-update call; Gson uses each SerializedName, so
 * userDeviceId travels as udid.
 */
package com.pelratra.android.push

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so callers can name just the fields they set.
 */
data class UpdatePushTokenV2Request constructor(
    @SerializedName("udid")
    val userDeviceId: String = "",
    @SerializedName("deviceType")
    val deviceType: String = "",
    @SerializedName("secureHash")
    val secureHash: String = "",
    @SerializedName("appId")
    val applicationId: String = "",
    @SerializedName("appDist")
    val distributionType: String = "",
    @SerializedName("pushToken")
    val pushToken: String? = null,
    @SerializedName("liveActivityPushToStartToken")
    val liveActivityPushToStartToken: String? = null,
    @SerializedName("swrveUserId")
    val swrveUserId: String? = null,
    @SerializedName("swrveDeviceId")
    val swrveDeviceId: String? = null,
    @SerializedName("tokenType")
    val tokenType: PushTokenType = PushTokenType.FIREBASE_INSTANCE_ID
)
