/*
 * Tracking payload that writes the selected tab's json string and an event value into a JSON
 * object under the eventObject and eventValue keys.
 */
package tracking.lannenex2

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONObject

data class LannenexBottomNavigationPayload(
    val eventObject: BottomNavigationTab,
    val eventValue: String
) : LannenexPayload {

    override fun toJson(): JSONObject = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject.json)
        put(PROP_EVENT_VALUE, eventValue)
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
    }
}
