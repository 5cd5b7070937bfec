package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * The location a location search was opened with, and its type. Null values are left out.
 */
data class SmartyInputTrackingData(
    val preFilledLocation: String?,
    val preFilledLocationType: String?,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        putOpt("preFilledLocation", preFilledLocation)
        putOpt("preFilledLocationType", preFilledLocationType)
    }
}
