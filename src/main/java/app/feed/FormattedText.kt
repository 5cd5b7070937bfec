/*
 * Gson-mapped light and dark texts, plus the format that StyleResolver uses to decide whether to
 * parse them as HTML.
 */
package app.feed

import app.ui.model.TextFormat
import com.google.gson.annotations.SerializedName

data class FormattedText(
    @SerializedName("texts")
    val texts: Text? = null,
    @SerializedName("type")
    val type: TextFormat? = null,
)
