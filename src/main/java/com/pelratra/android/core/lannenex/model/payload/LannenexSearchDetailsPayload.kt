package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A result details page's action: the part acted on and how, the result it concerns, its
 * position in the results list, and where the user came from. Null values are left out.
 */
data class LannenexSearchDetailsPayload(
    val eventObject: String,
    val eventValue: String? = null,
    val resultId: String? = null,
    val resultPosition: Int? = null,
    val eventSource: String? = null,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        putOpt(PROP_EVENT_VALUE, eventValue)
        putOpt(PROP_RESULT_ID, resultId)
        putOpt(PROP_RESULT_POSITION, resultPosition)
        putOpt(PROP_EVENT_SOURCE, eventSource)
    }

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_RESULT_ID = "resultId"
        const val PROP_RESULT_POSITION = "resultPosition"
        const val PROP_EVENT_SOURCE = "eventSource"
    }
}
