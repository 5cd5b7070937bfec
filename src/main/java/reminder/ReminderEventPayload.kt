/*
 * Serializes a reminder tracking payload into a JSON object with two string fields for Lannenex
 * events: the event object and the enum's wire value.
 */
package reminder

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONObject

internal class ReminderEventPayload(
    val eventObject: String,
    val eventValue: ReminderEventValue,
) : LannenexPayload {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put(PROP_EVENT_OBJECT, eventObject)
            // The enum's json string is written rather than its name, so the value sent is
            // lowercase.
            put(PROP_EVENT_VALUE, eventValue.json)
        }
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
    }
}
