package com.pelratra.android.core.session

import com.google.gson.annotations.SerializedName

/**
 * Instance used for Firebase Analytics tracking
 */
data class SessionAnalyticsSettings(
    @SerializedName("isFirebaseEnabled")
    val isFirebaseEnabled: Boolean = false
)
