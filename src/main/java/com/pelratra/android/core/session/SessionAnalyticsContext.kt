package com.pelratra.android.core.session

import com.google.gson.annotations.SerializedName

/**
 * Instance used for Firebase Analytics tracking
 */
data class SessionAnalyticsContext(
    @SerializedName("obfuscatedUid")
    val obfuscatedUid: String? = null
)
