package com.pelratra.android.core.lannenex.model.payload

import org.json.JSONObject

/**
 * A sign-in, sign-up or sign-out event: what the user acted on, what happened, the way they
 * signed in and what opened the login screen. Null values are left out.
 */
data class LannenexLoginPayload(
    val eventObject: LannenexLoginPayloadEventObject,
    val eventValue: LannenexLoginPayloadEventValue? = null,
    val context: LannenexLoginPayloadContinueContext? = null,
    val invoker: LannenexLoginPayloadEventInvoker? = null,
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject()
        .put(PROP_EVENT_OBJECT, eventObject.value)
        .putOpt(PROP_EVENT_VALUE, eventValue?.value)
        .putOpt(PROP_CONTEXT, context?.value)
        .putOpt(PROP_INVOKER, invoker?.name)

    private companion object {
        const val PROP_EVENT_OBJECT = "eventObject"
        const val PROP_EVENT_VALUE = "eventValue"
        const val PROP_CONTEXT = "context"
        const val PROP_INVOKER = "invoker"
    }
}
