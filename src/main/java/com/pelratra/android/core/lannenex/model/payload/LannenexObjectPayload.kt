package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A payload naming only the object acted on, e.g. the onboarding button tapped.
 */
data class LannenexObjectPayload(
    val eventObject: String,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().put("eventObject", eventObject)
}
