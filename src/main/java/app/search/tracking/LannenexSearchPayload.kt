/*
 * Search event payload serialized to JSON with eventObject, an optional eventValue and searchId.
 */
package app.search.tracking

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONObject

data class LannenexSearchPayload(
    val eventObject: String,
    val eventValue: String? = null,
    val searchId: String,
) : LannenexPayload {

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_SEARCH_ID = "searchId"
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            putOpt(PROP_EVENT_OBJECT, eventObject)
            // putOpt skips a null value, so when no value is given eventValue is absent from the
            // JSON rather than null.
            putOpt(PROP_EVENT_VALUE, eventValue)
            putOpt(PROP_SEARCH_ID, searchId)
        }
    }
}
