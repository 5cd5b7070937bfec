package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A section of a result's details page seen: the section, the result and, for a long
 * impression, how long it was seen. Null values are left out.
 */
data class LannenexImpressionPayload(
    val eventObject: String,
    val resultId: String?,
    val duration: Long?,
) : LannenexPayload {

    /** A plain impression: the result first, then the section, and no duration. */
    constructor(resultId: String?, eventObject: String) : this(eventObject, resultId, null)

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        putOpt(PROP_RESULT_ID, resultId)
        putOpt(PROP_DURATION, duration)
    }

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_RESULT_ID = "resultId"
        const val PROP_DURATION = "duration"
    }
}
