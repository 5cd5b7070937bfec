package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A paged list scrolled: the part of the page, the value, the highest rank seen, the number of
 * scrolls and the number of items in the list, as the caller counts them.
 */
data class LannenexPageScrollPayload(
    val eventObject: String,
    val eventValue: String,
    val maxRank: Int,
    val scrollNum: Int,
    val totalNum: Int,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject()
        .put(PROP_EVENT_OBJECT, eventObject)
        .put(PROP_EVENT_VALUE, eventValue)
        .put(PROP_MAX_RANK, maxRank)
        .put(PROP_SCROLL_NUM, scrollNum)
        .put(PROP_TOTAL_NUM, totalNum)

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_MAX_RANK = "maxRank"
        const val PROP_SCROLL_NUM = "scrollNum"
        const val PROP_TOTAL_NUM = "totalNum"
    }
}
