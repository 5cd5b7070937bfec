package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * Payload of the event sent when a location is picked in the location search: the field it fills,
 * the typed text, the picked row (1-based rank, location type and ids) and the form it belongs
 * to. Null values are left out.
 */
data class LannenexSmartyPayload(
    val eventObject: String?,
    val text: String,
    val rank: Int?,
    val locType: String?,
    val includeNearby: Boolean,
    val locId: String?,
    val indexId: String?,
    val custom: String?,
    val componentId: String?,
    val searchFormType: String?,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        putOpt("eventObject", eventObject)
        put("eventValue", JSONObject().apply {
            put("text", text)
            putOpt("rank", rank)
            putOpt("locType", locType)
            put("includeNearby", includeNearby)
            putOpt("locId", locId)
            putOpt("indexId", indexId)
            putOpt("custom", custom)
        })
        putOpt("componentId", componentId)
        putOpt("searchFormType", searchFormType)
    }
}
