package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A filter of a page's list chosen or cleared: the part of the page, the value, the filter type
 * and whether it was selected or unselected.
 */
data class LannenexFilterSelectionPayload(
    val eventObject: String,
    val eventValue: String,
    val type: String,
    val action: String,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject()
        .put(PROP_EVENT_OBJECT, eventObject)
        .put(PROP_EVENT_VALUE, eventValue)
        .put(PROP_TYPE, type)
        .put(PROP_ACTION, action)

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_TYPE = "type"
        const val PROP_ACTION = "action"
    }
}
