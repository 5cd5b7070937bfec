package tripdetails.tracking

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONException
import org.json.JSONObject

/**
 * The payload of a trip details screen view.
 */
data class LannenexTripDetailsViewPayload(private val tripId: String) : LannenexPayload {

    companion object {

        /**
         * The key of the [tripId] in the payload.
         */
        private const val TRIP_ID = "tripId"
    }

    /**
     * Builds a one-field object such as {"tripId":"123"} as the event payload.
     */
    @Throws(JSONException::class)
    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(TRIP_ID, tripId)
        return json
    }
}
