package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * What an event carries, sent as the event's "payload" object.
 */
interface LannenexPayload {
    fun toJson(): JSONObject
}
