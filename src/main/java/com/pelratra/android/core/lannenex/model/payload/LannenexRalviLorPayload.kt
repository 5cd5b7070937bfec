package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

private const val PROP_EVENT_OBJECT = "eventObject"
private const val PROP_EVENT_VALUE = "eventValue"

/**
 * A payload of the flexible-dates events: the event name as the object, and its value.
 */
interface LannenexRalviLorPayload : LannenexPayload {

    val eventName: String

    val eventValueJson: String?

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventName)
        putOpt(PROP_EVENT_VALUE, eventValueJson)
    }
}
