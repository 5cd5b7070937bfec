package alert

import app.feed.FormattedText
import app.ui.model.MessageType
import com.google.gson.annotations.SerializedName
import unit.Content

/**
 * Text to be shown in a Notification.
 */
data class TextContainer(
    /**
     * Localized text of the alert
     */
    @SerializedName(
        value = "localizedMessage"
    )
    val message: FormattedText? = null,
    /**
     * The style of the text as a [MessageType].
     */
    @SerializedName(
        value = "style"
    )
    val style: MessageType? = null,
) : Content
