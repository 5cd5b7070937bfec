/*
 * Sends push notification permission actions to the Lannenex tracker. Each public method pairs a
 * fixed action value with the caller's optional context in a payload. It then passes the payload
 * to one private method. That method wraps it in an EVENT named notificationCenter, with a context
 * built from the app domain and a new client per call.
 */
package pushpermission

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import tracking.lannenex.LannenexTracker

import java.time.ZonedDateTime

internal class PushPermissionLannenexTracker(
    private val applicationSettings: ApplicationSettings,
    private val lannenexTracker: LannenexTracker
) : PushPermissionTracker {

    /**
     * The reference always uses the unknown vertical and a fixed page, so events differ only by
     * payload and timestamp, whatever screen the context names.
     */
    private fun trackEvent(payload: PushPermissionPayload) {
        lannenexTracker.trackEvent(
            LannenexEvent(
                LannenexEventType.EVENT,
                "notificationCenter",
                payload,
                LannenexEventContext(
                    LannenexEventReference(Vertical.UNKNOWN.trackingName, "notification-center"),
                    applicationSettings.domain,
                    lannenexTracker.createContextClient()
                ),
                ZonedDateTime.now()
            )
        )
    }

    override fun trackCloseEvent(context: PushPermissionContext?) {
        // A null context is passed through unchanged, and the payload then leaves out
        // eventContext.
        trackEvent(PushPermissionPayload(PushPermissionEventValue.CLOSE, context))
    }

    override fun trackOptOutEvent(context: PushPermissionContext?) {
        trackEvent(PushPermissionPayload(PushPermissionEventValue.OPTOUT, context))
    }

    override fun trackShowEvent(context: PushPermissionContext?) {
        trackEvent(PushPermissionPayload(PushPermissionEventValue.SHOW, context))
    }

    override fun trackOptInEvent(context: PushPermissionContext?) {
        trackEvent(PushPermissionPayload(PushPermissionEventValue.OPTIN, context))
    }

}
