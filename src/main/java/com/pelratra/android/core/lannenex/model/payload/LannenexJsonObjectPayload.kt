package com.pelratra.android.core.lannenex.model.payload

import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * A payload handed over as a ready JSON object (such as a feed unit's tracking payload), sent as is.
 */
data class LannenexJsonObjectPayload(val payload: JsonObject) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject(payload.toString())
}
