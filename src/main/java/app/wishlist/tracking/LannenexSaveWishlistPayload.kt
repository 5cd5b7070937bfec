/*
 * Holds optional string fields for a wishlist tracking event and turns them into a JSONObject when
 * toJson is called. Fields left null are omitted from the result rather than written as JSON null.
 */
package app.wishlist.tracking

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONException
import org.json.JSONObject

internal data class LannenexSaveWishlistPayload(
        val eventObject: String? = null,
        val eventValue: String? = null,
        val eventObjectId: String? = null,
        val eventSource: String? = null,
        val destination: String? = null,
) : LannenexPayload {

    @Throws(JSONException::class)
    override fun toJson(): JSONObject =
            JSONObject().apply {
                // putOpt skips null values, so a payload with some fields unset yields a smaller
                // object. For example, with no destination set the output has no destination key.
                putOpt(PROP_EVENT_OBJECT, eventObject)
                putOpt(PROP_EVENT_VALUE, eventValue)
                putOpt(PROP_EVENT_OBJECT_ID, eventObjectId)
                putOpt(PROP_EVENT_SOURCE, eventSource)
                putOpt(PROP_EVENT_DESTINATION, destination)
            }

    /**
     * These are the key names written into the JSON, so renaming one changes the keys that every
     * emitted event carries.
     */
    companion object {
        private const val PROP_EVENT_OBJECT = "eventObject"
        private const val PROP_EVENT_VALUE = "eventValue"
        private const val PROP_EVENT_OBJECT_ID = "eventObjectId"
        private const val PROP_EVENT_SOURCE = "eventSource"
        private const val PROP_EVENT_DESTINATION = "destination"
    }
}
