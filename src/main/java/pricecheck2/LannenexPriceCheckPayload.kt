/*
 * Serializes a price-check event for the Lannenex payload, and eventObject is always written.
 */
package pricecheck2

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONObject

data class LannenexPriceCheckPayload(
    val eventObject: String,
    val eventValue: PriceCheckEventValue? = null
) : LannenexPayload {

    override fun toJson() = JSONObject().apply {
        put(PROP_EVENT_OBJECT, eventObject)
        // putOpt skips a null value, so eventValue is left out of the JSON entirely when it is
        // absent.
        putOpt(PROP_EVENT_VALUE, eventValue?.json)
    }

    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
    }
}
