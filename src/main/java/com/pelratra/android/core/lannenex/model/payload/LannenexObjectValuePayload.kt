package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * The common payload: the object acted on, the value, and where the action came from. Null
 * values are left out.
 */
data class LannenexObjectValuePayload(
    val eventObject: String? = null,
    val eventValue: String? = null,
    val eventSource: String? = null,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        putOpt(PROP_EVENT_OBJECT, eventObject)
        putOpt(PROP_EVENT_VALUE, eventValue)
        putOpt(PROP_EVENT_SOURCE, eventSource)
    }

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_EVENT_SOURCE = "eventSource"
    }
}
