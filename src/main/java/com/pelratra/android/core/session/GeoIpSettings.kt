/*
 * Holds Gson-mapped locale settings, where absent fields fall back to empty strings or false;
 * toString spells the class name as GeoIPSettings rather than the Kotlin name.
 */
package com.pelratra.android.core.session

import com.google.gson.annotations.SerializedName

data class GeoIpSettings(
    @SerializedName("bestMatchLocale")
    val bestMatchLocale: String = "",
    @SerializedName("isLocaleMatchingSupported")
    val isLocaleMatchingSupported: Boolean = false,
    @SerializedName("locale")
    val locale: String = ""
) {
    override fun toString(): String = "GeoIPSettings(bestMatchLocale=$bestMatchLocale, " +
            "isLocaleMatchingSupported=$isLocaleMatchingSupported, locale=$locale)"
}
