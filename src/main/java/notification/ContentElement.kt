package notification

import app.notifications.NotificationSource
import com.google.gson.annotations.SerializedName

/**
 * One element of an array unit: a notification button with its style key, its regular content, the content shown
 * once the user is notified, and the notification that a tap subscribes to.
 */
data class ContentElement(
    @SerializedName("style") val style: String? = null,
    @SerializedName("content") val content: ButtonContent = ButtonContent(),
    @SerializedName("notifiedContent") val notifiedContent: ButtonContent? = null,
    @SerializedName("notified") val notified: Boolean = false,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("notification") val notification: Notification2? = null,
    @SerializedName("notificationSource") val notificationSource: NotificationSource? = null,
)
