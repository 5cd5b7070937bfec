package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A member-rate event: what showed the rate, whether it was shown or opened, and the stay.
 */
data class LannenexMemberRatePayload(
    val eventObject: LannenexMemberRatePayloadEventObject,
    val eventValue: LannenexMemberRatePayloadEventValue,
    val stayId: String,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject()
        .put(PROP_EVENT_OBJECT, eventObject.value)
        .put(PROP_EVENT_VALUE, eventValue.value)
        .put(PROP_STAY_ID, stayId)

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_STAY_ID = "stayId"
    }
}
