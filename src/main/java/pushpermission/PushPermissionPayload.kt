/*
 * Builds the JSON payload for push permission events from an action value and an optional context.
 */
package pushpermission

import com.pelratra.android.core.lannenex.model.payload.LannenexPayload

import org.json.JSONObject

private const val EVENT_VALUE = "eventValue"
private const val EVENT_CONTEXT = "eventContext"

internal data class PushNotificationPermissionPayload(
    private val eventValue: PushPermissionEventValue,
    private val eventContext: PushPermissionContext?
) : LannenexPayload {

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put(EVENT_VALUE, eventValue.json)
        // putOpt drops a null context: OPTIN without a context gives only eventValue optin, and
        // with ALERTS_PAGE it adds eventContext alertspage.
        json.putOpt(EVENT_CONTEXT, eventContext?.json)
        return json
    }

}

internal typealias PushPermissionPayload = PushNotificationPermissionPayload
