package alert

import app.ui.model.NavigationPresentation
import app.ui.model.OverlayType
import com.google.gson.annotations.SerializedName
import notification.Notification2

/**
 * Child units within a section of an Alert Unit.
 */
class UnitSection(
    @SerializedName(
        value = "headerStyle"
    )
    val headerStyle: OverlayType? = null,

    @SerializedName(
        value = "header"
    )
    val header: ImageOverlay? = null,

    @SerializedName(
        value = "localizedTitle"
    )
    val localizedTitle: String? = null,

    @SerializedName(
        value = "unitIds"
    )
    val unitIds: List<String>? = null,

    @SerializedName(
        value = "notification"
    )
    val notifications: List<Notification2>? = null,

    /**
     * Navigation presentation style of this section.
     */
    @SerializedName(
        value = "presentationStyle"
    )
    val presentationStyle: NavigationPresentation? = null,
)
