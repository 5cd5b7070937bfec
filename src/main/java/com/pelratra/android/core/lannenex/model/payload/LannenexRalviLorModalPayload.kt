/*
 * A modal event payload: a fixed name, an enum value, and optional depart and return dates added
 * to the interface's JSON.
 */
package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

data class LannenexRalviLorModalPayload(
    val eventValue: RalviLorModalEventValue,
    val departDate: String? = null,
    val returnDate: String? = null
) : LannenexRalviLorPayload {

    override val eventName = EVENT_NAME

    override val eventValueJson: String?
        get() = eventValue.json

    override fun toJson(): JSONObject {
        // putOpt ignores null values, so a date that was never set is left out of the object
        // instead of being written as null.
        return super.toJson().apply {
            putOpt(PROP_DEPART, departDate)
            putOpt(PROP_RETURN, returnDate)
        }
    }

    companion object {
        const val EVENT_NAME = "flexdatemodal"

        const val PROP_DEPART = "depart"

        const val PROP_RETURN = "return"
    }
}
