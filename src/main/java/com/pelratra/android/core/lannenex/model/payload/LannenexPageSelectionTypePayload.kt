package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * An option of a page's list chosen, such as a sort order: the part of the page, the value and
 * the option chosen.
 */
data class LannenexPageSelectionTypePayload(
    val eventObject: String,
    val eventValue: String,
    val type: String,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject()
        .put(PROP_EVENT_OBJECT, eventObject)
        .put(PROP_EVENT_VALUE, eventValue)
        .put(PROP_TYPE, type)

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_TYPE = "type"
    }
}
