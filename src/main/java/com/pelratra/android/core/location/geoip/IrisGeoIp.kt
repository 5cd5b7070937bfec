/*
 * Gson model of the location response, where the JSON keys differ from the property names; absent
 * fields default to null or false.
 */
package com.pelratra.android.core.location.geoip

import com.google.gson.annotations.SerializedName

data class IrisGeoIp(

        @SerializedName("bestMatchLocale")
        val countryCode: String? = null,

        @SerializedName("fallbackLocale")
        val fallbackServerCountryCode: String? = null,

        @SerializedName("localeMatchingSupported")
        val isLocaleMatchingUIPromptEnabled: Boolean = false
)
