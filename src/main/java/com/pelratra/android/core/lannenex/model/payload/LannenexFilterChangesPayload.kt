/*
 * Serialises one filter change to JSON so that all eight keys are always present, giving the
 * receiver a fixed shape.
 */
package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * One filter change of a results screen. Fields left null are sent as JSON null.
 */
data class LannenexFilterChangesPayload(
    val type: String,
    val value: String,
    val action: String? = null,
    val context: String? = null,
    val differentDropOff: String? = null,
    val hid: String? = null,
    val bid: String? = null,
    val nhid: String? = null,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put("type", type)
        put("value", value)
        // Passing a null value to JSONObject.put would remove the key, so JSONObject.NULL keeps it
        // as an explicit null. For example, action = null gives "action":null.
        put("action", action ?: JSONObject.NULL)
        put("context", context ?: JSONObject.NULL)
        put("differentDropOff", differentDropOff ?: JSONObject.NULL)
        put("hid", hid ?: JSONObject.NULL)
        put("bid", bid ?: JSONObject.NULL)
        put("nhid", nhid ?: JSONObject.NULL)
    }
}
