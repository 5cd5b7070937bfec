/*
 * An event payload with a fixed event name whose value string comes from the enum constant; toJson
 * just reuses the interface default.
 */
package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

data class LannenexRalviLorCTAPayload(val eventValue: RalviLorCTAEventValue) : LannenexRalviLorPayload {

    override val eventName = EVENT_NAME

    override val eventValueJson: String?
        get() = eventValue.json

    override fun toJson(): JSONObject {
        return super.toJson()
    }

    companion object {
        const val EVENT_NAME = "flexdatecta"
    }
}
