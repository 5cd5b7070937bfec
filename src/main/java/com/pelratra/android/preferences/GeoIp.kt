package com.pelratra.android.preferences

/**
 * What the geo-IP service told about the device's location, as stored in the preferences: the
 * locale that best matches it, the locale to fall back to, and whether the app may offer the user
 * to switch to the matching locale.
 */
data class GeoIp(
    val countryCode: String?,
    val fallbackServerCountryCode: String?,
    val isLocaleMatchingUIPromptEnabled: Boolean,
)
