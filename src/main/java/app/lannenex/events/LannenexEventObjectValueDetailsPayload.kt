/*
 * Holds the three strings of an object/value/details event payload and turns them into a JSON
 * object keyed eventObject, eventValue and eventDetails.
 */
package app.lannenex.events

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONObject

data class LannenexEventObjectValueDetailsPayload(
    val eventObject: String,
    val eventValue: String,
    val eventDetails: String
) : LannenexPayload {

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_EVENT_DETAILS = "eventDetails"
    }

    /**
     * Builds a new JSONObject on each call, so a caller may change the result without affecting
     * later calls.
     */
    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        put(PROP_EVENT_VALUE, eventValue)
        put(PROP_EVENT_DETAILS, eventDetails)
    }
}
