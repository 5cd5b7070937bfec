package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * Payload of the event sent when a location search opens: the field it fills (origin or
 * destination), the form it belongs to and the location it was pre-filled with.
 */
data class LannenexSmartyInputPayload(
    val eventObject: String?,
    val trackingData: SmartyInputTrackingData,
    val componentId: String?,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        putOpt("eventObject", eventObject)
        put("eventValue", trackingData.toJson())
        putOpt("componentId", componentId)
    }
}
