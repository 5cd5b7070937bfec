package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A click on a filter reset of the no- or low-results notice; filter is set only for a single
 * filter's reset.
 */
data class LannenexNoOrLowResultsPayload(
    val eventValue: LannenexNoOrLowResultsPayloadEventValue,
    val filter: String? = null,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put("eventValue", eventValue.json)
        put("filter", filter ?: JSONObject.NULL)
    }
}
