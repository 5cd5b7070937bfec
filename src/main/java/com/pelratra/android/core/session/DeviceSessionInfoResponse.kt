/*
 * Models a device session response read with Gson, where @SerializedName maps JSON keys such as
 * loggedIn and authenticated onto isLoggedIn and isAuthenticated.
 */
package com.pelratra.android.core.session

import com.google.gson.annotations.SerializedName

/**
 * With a default on every parameter, Kotlin also emits a no-argument constructor, so keys missing
 * from the JSON keep these defaults: empty collections, a default SessionAnalyticsSettings, null
 * flags.
 */
data class DeviceSessionInfoResponse(
    @SerializedName("experiments")
    val experiments: List<String> = listOf(),
    @SerializedName("geoIPSettings")
    val geoIPSettings: GeoIpSettings? = null,
    @SerializedName("configOverrides")
    val configOverrides: Map<String, Any> = mapOf(),
    @SerializedName("analyticsSettings")
    val analyticsSettings: SessionAnalyticsSettings = SessionAnalyticsSettings(),
    @SerializedName("loggedIn")
    val isLoggedIn: Boolean? = null,
    @SerializedName("authenticated")
    val isAuthenticated: Boolean? = null
)
