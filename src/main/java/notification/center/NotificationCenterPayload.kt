/*
 * Tracking payload for the notification center that serializes an action and an optional object id
 * into a JSONObject.
 */
package notification.center

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload
import org.json.JSONException
import org.json.JSONObject

data class NotificationCenterPayload(
    private val eventObjectId: String? = null,
    private val eventValue: NotificationAction
) : LannenexPayload {
    @Throws(JSONException::class)
    override fun toJson(): JSONObject = JSONObject().apply {
        // With org.json, putting a null value removes the key, so the object id is left out when
        // eventObjectId is null.
        put(NotificationCenterConstants.EVENT_OBJECT_ID, eventObjectId)
        put(NotificationCenterConstants.EVENT_VALUE, eventValue.json)
    }
}
