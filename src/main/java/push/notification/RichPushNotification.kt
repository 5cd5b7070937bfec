/*
 * Groups a payload and notification builder with a click Intent kept private.
 */
package push.notification

import android.content.Intent
import androidx.core.app.NotificationCompat
import payload.NotificationPayload

class RichPushNotification(
    val payload: NotificationPayload,
    val notificationBuilder: NotificationCompat.Builder,
    private val clickIntent: Intent
)
