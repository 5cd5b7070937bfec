/*
 * Sends notification-center user actions to the tracker as action events. Each public method
 * builds a NotificationCenterPayload with a fixed NotificationAction and passes it to
 * trackActionEvent. That method wraps the payload in a LannenexEvent with one shared event name, a
 * notification-center reference under the unknown vertical, the domain from settings and a client
 * context. Click and delete events also carry the notification type as the object id.
 */
package notification.center

import app.settings.ApplicationSettings
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContext
import com.pelratra.android.core.lannenex.model.LannenexEventReference
import com.pelratra.android.core.lannenex.model.LannenexEventType
import tracking.lannenex.LannenexTracker
import java.time.ZonedDateTime

class NotificationCenterTrackerImpl(
    private val applicationSettings: ApplicationSettings,
    private val lannenexTracker: LannenexTracker
) : NotificationCenterTracker {
    /**
     * Every event uses the same name, and the payload's action value tells them apart: a click on
     * type X sends eventObjectId X with eventValue click.
     */
    private fun trackActionEvent(payload: NotificationCenterPayload) {
        // The domain, client context and timestamp are all taken at call time for each event.
        lannenexTracker.trackEvent(
            LannenexEvent(
                type = LannenexEventType.ACTION,
                name = NotificationCenterConstants.EVENT_NAME,
                payload = payload,
                context = LannenexEventContext(
                    reference = LannenexEventReference(
                        Vertical.UNKNOWN.trackingName,
                        "notification-center",
                    ),
                    domain = applicationSettings.domain,
                    client = lannenexTracker.createContextClient()
                ),
                timestamp = ZonedDateTime.now()
            )
        )
    }

    /**
     * Screen-level and bulk actions send no object id, so their payloads leave that key out.
     */
    override fun trackImpressionNotificationCenter() {
        trackActionEvent(
            NotificationCenterPayload(
                eventValue = NotificationAction.IMPRESSION
            )
        )
    }

    override fun trackOptInNotificationCenter() {
        trackActionEvent(
            NotificationCenterPayload(
                eventValue = NotificationAction.OPT_IN
            )
        )
    }

    override fun trackDeleteAllNotifications() {
        trackActionEvent(
            NotificationCenterPayload(
                eventValue = NotificationAction.DELETE_ALL
            )
        )
    }

    override fun trackMarkReadAllNotification() {
        trackActionEvent(
            NotificationCenterPayload(
                eventValue = NotificationAction.READ_ALL
            )
        )
    }

    /**
     * notificationType becomes the event object id, and single deletes below use the same mapping.
     */
    override fun trackNotificationClick(notificationType: String) {
        trackActionEvent(
            NotificationCenterPayload(
                eventObjectId = notificationType,
                eventValue = NotificationAction.CLICK
            )
        )
    }

    override fun trackDeleteNotification(notificationType: String) {
        trackActionEvent(
            NotificationCenterPayload(
                eventObjectId = notificationType,
                eventValue = NotificationAction.DELETE
            )
        )
    }
}
