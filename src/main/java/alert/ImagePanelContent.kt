package alert

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.google.gson.annotations.SerializedName
import unit.Content

/**
 * Content for an image panel.
 */
data class ImagePanelContent(
    /**
     * Image for the panel.
     */
    @SerializedName(
        value = "image"
    )
    val image: UnitImage = UnitImage(),
    /**
     * Localized description
     */
    @SerializedName(
        value = "localizedDescription"
    )
    val localizedDescription: FormattedText? = null,
    /**
     * Header Localized
     */
    @SerializedName(
        value = "localizedHeader"
    )
    val localizedHeader: String? = null,
    /**
     * The [PanelStyle] of the panel.
     */
    @SerializedName(
        value = "style"
    )
    val style: PanelStyle? = PanelStyle.MYSD_HEADER,
) : Content
