/*
 * Text roles that Gson maps from camelCase JSON names; the subtitle names spell "subTitle" with a
 * capital T, while the constants use SUBTITLE.
 */
package app.ui.model

import com.google.gson.annotations.SerializedName

enum class TextRole {
    @SerializedName("title")
    TITLE,
    @SerializedName("titleDescription")
    TITLE_DESCRIPTION,
    @SerializedName("titleLabel")
    TITLE_LABEL,
    @SerializedName("subTitle")
    SUBTITLE,
    @SerializedName("subTitleDescription")
    SUBTITLE_DESCRIPTION,
    @SerializedName("subTitleLabel")
    SUBTITLE_LABEL,
}
