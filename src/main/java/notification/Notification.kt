package notification

import app.notifications.NotificationBehavior
import com.google.gson.annotations.SerializedName

/**
 * A notification that a dynamic unit or action shows: its content, how it is shown, and whether
 * the user can dismiss it.
 */
data class Notification(
    @SerializedName("content") val content: NotificationContent? = null,
    @SerializedName("behavior") val behavior: NotificationBehavior = NotificationBehavior.TOASTER,
    @SerializedName("dismissible") val isDismissible: Boolean = true,
)

/** The same notification under the name the unit sections use. */
typealias Notification2 = Notification
