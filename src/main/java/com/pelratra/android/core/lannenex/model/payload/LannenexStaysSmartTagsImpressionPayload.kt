package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A stays result row shown with its smart tags: the tags, the stay and its position in the
 * results list (left out when unknown).
 */
data class LannenexStaysSmartTagsImpressionPayload(
    val smartTags: String,
    val stayId: String,
    val resultPosition: Int?,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_SMART_TAGS, smartTags)
        put(PROP_STAY_ID, stayId)
        putOpt(PROP_RESULT_POSITION, resultPosition)
    }

    private companion object {
        const val PROP_SMART_TAGS = "smartTags"
        const val PROP_STAY_ID = "stayId"
        const val PROP_RESULT_POSITION = "resultPosition"
    }
}
