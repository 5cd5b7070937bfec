package app.feed

import app.ui.model.LayoutType
import app.ui.model.TextRole
import com.google.gson.annotations.SerializedName
import com.pelratra.android.lorrazo.actions.OpenLinkAction
import unit.Content

/**
 * Properties for unit to extract
 *
 * @property header optional model for the header
 * @property style [LayoutType] for the view
 * @property content [Content] for the view
 */
data class DynamicUnit(
    @SerializedName("header") val header: Header? = null,
    @SerializedName("style") val style: LayoutType? = null,
    @SerializedName("content") var content: Content? = null
) {

    /**
     * Declarative model for unit header
     *
     * @property style defines what style should be used
     * @property content content of the header
     */
    data class Header(
        @SerializedName("style") val style: TextRole = TextRole.TITLE,
        @SerializedName("content") val content: HeaderContent = HeaderContent()
    ) {

        /**
         * Content for the model that describe the header
         *
         * @property title text of the header
         * @property label text above the title
         * @property description text under the title
         * @property action action related to the header
         */
        data class HeaderContent(
            @SerializedName("title") var title: String? = null,
            @SerializedName("label") val label: String? = null,
            @SerializedName("description") val description: String? = null,
            @SerializedName("action") val action: OpenLinkAction? = null
        )
    }
}
