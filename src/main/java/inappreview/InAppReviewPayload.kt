/*
 * Serializes an in-app review outcome and an optional context string into the JSON body of a
 * Lannenex event.
 */
package inappreview

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload

import org.json.JSONObject

data class InAppReviewPayload(
    val eventValue: InAppReviewOutcome,
    val eventContext: String? = null
) : LannenexPayload {

    /**
     * The outcome is written as its json string, not its enum name; putOpt skips a null context,
     * leaving the key out, but still writes an empty string.
     */
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(PROP_EVENT_VALUE, eventValue.json)
        json.putOpt(PROP_EVENT_CONTEXT, eventContext)
        return json
    }

    override fun toString(): String {
        return "LannenexInAppReviewPayload(eventValue=$eventValue, eventContext=$eventContext)"
    }

    companion object {
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_EVENT_CONTEXT = "eventContext"
    }
}
