package notification

import app.feed.FormattedText
import com.google.gson.annotations.SerializedName

/**
 * Title and description of a notification, each a formatted text.
 */
data class NotificationContent(
    @SerializedName("title") val title: FormattedText? = null,
    @SerializedName("description") val description: FormattedText? = null,
)
