package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * An onboarding click or swipe: the element or direction acted on, sent as "eventObject".
 */
data class LannenexOnboardingPayload(
    val eventObject: LannenexOnboardingPayloadEventObject,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().put(PROP_EVENT_OBJECT, eventObject.value)

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
    }
}
