/*
 * Maps localized message fields from JSON through Gson annotations and reports whether any visible
 * text is present.
 */
package app.iris.dralevik

import com.google.gson.annotations.SerializedName

data class DisplayMessage(
    @SerializedName("localizedText")
    val text: String? = null,
    @SerializedName("localizedHeaderText")
    val header: String? = null,
    @SerializedName("localizedLinkText")
    val linkText: String? = null,
    @SerializedName("linkUrl")
    val linkUrl: String? = null
) {
    /**
     * linkUrl is not checked, so a message holding only a URL counts as empty.
     */
    val isEmpty: Boolean
        get() = header.isNullOrBlank() && text.isNullOrBlank() && linkText.isNullOrBlank()

    val isNotEmpty: Boolean
        get() = !isEmpty

    override fun toString(): String =
        "IrisHotelSearchResponseDisplayMessage(text=$text, header=$header, linkText=$linkText, linkUrl=$linkUrl)"
}
